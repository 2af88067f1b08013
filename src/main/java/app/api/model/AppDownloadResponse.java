/*
 * Holds the parsed reply of an app download query: the inherited code and message plus one
 * AppDownloadInfo in data. AppDownloadInfo is a flat bean of numeric ids, display strings and
 * several URL strings, reached only through paired getters and setters that do no checking or
 * conversion. Both classes print their fields in toString, and the outer text nests the inner one.
 */
package app.api.model;

import java.io.Serializable;

/**
 * <p>
 * javabean/api模型/app下载响应
 * </p>
 *
 */
public class AppDownloadResponse extends BaseResponse {

    /**
     * Stays null until setData is called or a mapper fills it.
     */
    private AppDownloadInfo data;

    public AppDownloadInfo getData() {
        return data;
    }

    public void setData(AppDownloadInfo data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // String concatenation prints a null data, code or message as the text null, so this never
        // throws on missing fields.
        return "AppDownloadResponse{" +
                "data=" + data +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * No constructor sets anything, so a fresh instance holds 0, 0.0f and null everywhere.
     * Accessor names are camel case while fields keep names such as content_length and tag_desc,
     * so a field-based serializer reads and writes the underscored keys, not the accessor names.
     */
    public static class AppDownloadInfo implements Serializable {

        /**
         * An unset id reads 0, which callers cannot tell apart from a real zero.
         */
        private int appcode;
        private int appid;
        private int content_length;
        private String apptitle;
        /**
         * Size and download count stay as text exactly as given; callers must parse them if they
         * need numbers.
         */
        private String appsize;
        private String downnum;
        /**
         * score is the only float; when unset it reads 0.0f.
         */
        private float score;

        /**
         * tag, tag_desc and tag_color are separate strings with no link enforced, so any may be
         * null while the others are set.
         */
        private String tag;
        private String tag_desc;
        private String tag_color;
        private String appico;
        private String packname;
        private String downurl;
        private String banben;
        private String md5v;
        private String reurl;
        private String reurl2;
        private String dburl;

        /**
         * Setters store the argument as given, including null; none checks URLs, sizes or
         * checksums.
         */
        public void setAppIco(String appico) {
            this.appico = appico;
        }

        public void setAppId(int appid) {
            this.appid = appid;
        }

        public void setAppSize(String appsize) {
            this.appsize = appsize;
        }

        public void setAppTitle(String apptitle) {
            this.apptitle = apptitle;
        }

        public void setBanben(String banben) {
            this.banben = banben;
        }

        public void setContentLength(int content_length) {
            this.content_length = content_length;
        }

        public void setDbUrl(String dburl) {
            this.dburl = dburl;
        }

        public void setDownNum(String downnum) {
            this.downnum = downnum;
        }

        public void setDownUrl(String downurl) {
            this.downurl = downurl;
        }

        public void setMd5v(String md5v) {
            this.md5v = md5v;
        }

        public void setPackName(String packname) {
            this.packname = packname;
        }

        public void setReUrl(String reurl) {
            this.reurl = reurl;
        }

        public void setReUrl2(String reurl2) {
            this.reurl2 = reurl2;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * getAppCode and setAppCode sit far apart but read and write the same appcode field.
         */
        public int getAppCode() {
            return appcode;
        }

        public void setTagColor(String tag_color) {
            this.tag_color = tag_color;
        }

        public String getAppIco() {
            return appico;
        }

        public int getAppId() {
            return appid;
        }

        public void setTagDesc(String tag_desc) {
            this.tag_desc = tag_desc;
        }

        public String getAppSize() {
            return appsize;
        }

        public String getAppTitle() {
            return apptitle;
        }

        public String getBanben() {
            return banben;
        }

        public int getContentLength() {
            return content_length;
        }

        public String getDbUrl() {
            return dburl;
        }

        public String getDownNum() {
            return downnum;
        }

        public String getDownUrl() {
            return downurl;
        }

        public String getMd5v() {
            return md5v;
        }

        public String getPackName() {
            return packname;
        }

        public String getReUrl() {
            return reurl;
        }

        public String getReUrl2() {
            return reurl2;
        }

        public float getScore() {
            return score;
        }

        public String getTag() {
            return tag;
        }

        @Override
        public String toString() {
            // Uses the label DataBean and quotes string fields, so a null apptitle prints as
            // apptitle='null', the same as the literal text null.
            return "DataBean{" +
                    "appid=" + appid +
                    ", apptitle='" + apptitle + '\'' +
                    ", appico='" + appico + '\'' +
                    ", appsize='" + appsize + '\'' +
                    ", packname='" + packname + '\'' +
                    ", banben='" + banben + '\'' +
                    ", appcode=" + appcode +
                    ", downnum='" + downnum + '\'' +
                    ", score=" + score +
                    ", tag='" + tag + '\'' +
                    ", tag_desc='" + tag_desc + '\'' +
                    ", tag_color='" + tag_color + '\'' +
                    ", downurl='" + downurl + '\'' +
                    ", reurl='" + reurl + '\'' +
                    ", reurl2='" + reurl2 + '\'' +
                    ", content_length=" + content_length +
                    ", md5v='" + md5v + '\'' +
                    ", dburl='" + dburl + '\'' +
                    '}';
        }

        public String getTagColor() {
            return tag_color;
        }

        public String getTagDesc() {
            return tag_desc;
        }

        public void setAppCode(int appcode) {
            this.appcode = appcode;
        }
    }
}
