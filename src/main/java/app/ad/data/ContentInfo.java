/*
 * Serializable description of one content item: ids, display text, icon, three download links, a
 * checksum, rating numbers, an optional author and a jump configuration. Field-based mappers such
 * as Gson match by default on the snake_case field names, not the accessor names, so block_id is
 * read from a key named block_id. The nested Author holds the creator's id, nickname and avatar.
 */
package app.ad.data;

import app.jump.config.model.JumpConfig;
import java.io.Serializable;

public class ContentInfo implements Serializable {

    private Author author;
    /**
     * block_id, col_id and row_id are primitives and read as 0 when never set.
     */
    private int block_id;
    private int col_id;
    private long contentLength;
    /**
     * The three download links are kept independent; this class never falls back from one to
     * another.
     */
    private String download_url;
    private String download_url1;
    private String download_url2;
    /**
     * downloads and size are text, not numbers, and contentLength is kept separately from size.
     */
    private String downloads;
    private int duration;
    private String icon;
    private int id;
    private JumpConfig jump;
    private String md5;
    private String name;
    /**
     * Gson maps the JSON key package here, since package is a Java keyword and cannot be a field
     * name.
     */
    @com.google.gson.annotations.SerializedName("package")
    private String packageX;
    private int row_id;
    /**
     * score and star have no range check and read as 0.0 when unset.
     */
    private double score;
    private String size;
    private double star;
    private String sub_name;
    private int source;
    private int tracks;
    private String version;

    public int getTracks() {
        return tracks;
    }

    public String getVersion() {
        return version;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setBlockId(int blockId) {
        this.block_id = blockId;
    }

    public void setColId(int colId) {
        this.col_id = colId;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.download_url = downloadUrl;
    }

    public void setDownloadUrl1(String downloadUrl1) {
        this.download_url1 = downloadUrl1;
    }

    public void setDownloadUrl2(String downloadUrl2) {
        this.download_url2 = downloadUrl2;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setId(int id) {
        this.id = id;
    }

   public void setJump(JumpConfig jump) {
        this.jump = jump;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Author getAuthor() {
        return author;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public int getBlockId() {
        return block_id;
    }

    public int getColId() {
        return col_id;
    }

    public void setRowId(int rowId) {
        this.row_id = rowId;
    }

    public long getContentLength() {
        return contentLength;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getDownloadUrl() {
        return download_url;
    }

    public String getDownloadUrl1() {
        return download_url1;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDownloadUrl2() {
        return download_url2;
    }

    public String getName() {
        return name;
    }

    public String getDownloads() {
        return downloads;
    }

    public int getDuration() {
        return duration;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getIcon() {
        return icon;
    }

    public void setStar(double star) {
        this.star = star;
    }

    public void setSubName(String sub_name) {
        this.sub_name = sub_name;
    }

    public int getId() {
        return id;
    }

    public void setTracks(int tracks) {
        this.tracks = tracks;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public JumpConfig getJump() {
        return jump;
    }

    public String getPackageX() {
        return packageX;
    }

    public int getRowId() {
        return row_id;
    }

    public double getScore() {
        return score;
    }

    public String getSize() {
        return size;
    }

    /**
     * Covers id, name, icon, duration, jump and author only; links, md5 and counters are left out.
     */
    @Override
    public String toString() {
        return "ContentInfo{" + "id=" + id + ", name='" + name + '\'' + ", icon='" + icon + '\'' + ", duration=" + duration  + ", jump=" + jump + ", author=" + author +'}';
    }

    public int getSource() {
        return source;
    }

    public double getStar() {
        return star;
    }

    public String getMd5() {
        return md5;
    }

    public String getSubName() {
        return sub_name;
    }

    /**
     * Static, so it can be created without an enclosing ContentInfo. It implements Serializable
     * because it is stored in a field of a Serializable class. Its id is a String, unlike the
     * outer int id.
     */
    public static class Author implements Serializable {
        private String avatar;
        private String id;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @Override
        public String toString() {
            return "AuthorBean{" +
                    "id='" + id + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    '}';
        }
    }
}
