/*
 * Describes one wallpaper as a table row. @Column fields hold its URLs, sizes, title and tag, and
 * unannotated fields hold in-memory values such as the int resBackground and a target activity
 * class. The tag decides where the image comes from: getDownloadSource and getThumbSource branch
 * on it and return resBackground, a File or a URL string. The other methods only get or set single
 * fields.
 */
package app.ad.data;

import app.db.annotation.Column;
import app.db.annotation.Table;
import java.io.File;
import java.io.Serializable;

@Table
public class WallpaperBean implements Serializable {
    @Column
    public String category;
    public String categoryId;
    public Class goActivityClass;

    @Column(primaryKey = true)
    public String id;
    public int localId;
    @Column
    public String thumbnailUrl;
    @Column
    public String thumbnailHeight;
    @Column
    public String thumbnailWidth;

    @Column
    public String downloadUrl;
    @Column
    public String imageHeight;
    @Column
    public String imageWidth;
    @Column
    public String thumbLargeUrl;
    @Column
    public String thumbLargeHeight;
    @Column
    public String thumbLargeWidth;
    @Column
    public String thumbLargeTnUrl;
    @Column
    public String thumbLargeTnHeight;
    @Column
    public String thumbLargeTnWidth;
    @Column
    public String title;//名称
    /**
     * Defaults to IMAGE, so a new bean resolves to resBackground until setTag changes it. The tag
     * must stay non-null, because both source methods call equals on it.
     */
    @Column
    public String tag = "image";
    public int resBackground;
    public int localFoucsId;
    public String localSubscriptText;
    public String subscript;

    /**
     * Tag values. IMAGE_URL and FUNCTION have no branch of their own in either source method and
     * fall to the final else.
     */
    public static final String IMAGE = "image";
    public static final String IMAGE_URL = "image_url";
    public static final String FUNCTION = "function";
    public static final String IMAGE_FILE = "image_file";
    public static final String IMAGE_USB = "image_usb";

    /**
     * Starts with every field at its default and the tag set to IMAGE.
     */
    public WallpaperBean() {
    }

    /**
     * Shows only downloadUrl and resBackground.
     */
    @Override
    public String toString() {
        return "WallpaperBean{" +
                "downloadUrl='" + downloadUrl + '\'' +
                "resBackground='" + resBackground + '\'' +
                '}';
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public Class getGoActivityClass() {
        return goActivityClass;
    }

    public String getId() {
        return id;
    }

    public int getLocalId() {
        return localId;
    }

    /**
     * For IMAGE it returns resBackground boxed as an Integer. For IMAGE_FILE or IMAGE_USB it wraps
     * downloadUrl in a File, which throws NullPointerException when downloadUrl is null. Any other
     * tag returns downloadUrl as a String. Callers receive an Object and must check its type.
     */
    public Object getDownloadSource() {
        if (tag.equals(IMAGE)) {
            return resBackground;
        } else if (tag.equals(IMAGE_FILE) || tag.equals(IMAGE_USB)) {
            return new File(downloadUrl);
        } else {
            return downloadUrl;
        }
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Branches the same way as getDownloadSource, except that the final case returns thumbLargeUrl
     * instead of downloadUrl; the file tags still build the File from downloadUrl, so the full
     * file doubles as its own thumbnail.
     */
    public Object getThumbSource() {
        if (tag.equals(IMAGE)) {
            return resBackground;
        } else if (tag.equals(IMAGE_FILE) || tag.equals(IMAGE_USB)) {
            return new File(downloadUrl);
        } else {
            return thumbLargeUrl;
        }
    }

    public String getSubscript() {
        return subscript;
    }

    public String getTag() {
        return tag;
    }

    public String getThumbLargeHeight() {
        return thumbLargeHeight;
    }

    public String getThumbLargeTnHeight() {
        return thumbLargeTnHeight;
    }

    public String getThumbLargeTnUrl() {
        return thumbLargeTnUrl;
    }

    public String getThumbLargeTnWidth() {
        return thumbLargeTnWidth;
    }

    public String getThumbLargeUrl() {
        return thumbLargeUrl;
    }

    public String getThumbLargeWidth() {
        return thumbLargeWidth;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setGoActivityClass(Class goActivityClass) {
        this.goActivityClass = goActivityClass;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public void setSubscript(String subscript) {
        this.subscript = subscript;
    }

    /**
     * Changing the tag changes which branch both source methods take; passing null makes them
     * throw.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setThumbLargeHeight(String thumbLargeHeight) {
        this.thumbLargeHeight = thumbLargeHeight;
    }

    public void setThumbLargeTnHeight(String thumbLargeTnHeight) {
        this.thumbLargeTnHeight = thumbLargeTnHeight;
    }

    public void setThumbLargeTnUrl(String thumbLargeTnUrl) {
        this.thumbLargeTnUrl = thumbLargeTnUrl;
    }

    public void setThumbLargeTnWidth(String thumbLargeTnWidth) {
        this.thumbLargeTnWidth = thumbLargeTnWidth;
    }

    public void setThumbLargeUrl(String thumbLargeUrl) {
        this.thumbLargeUrl = thumbLargeUrl;
    }

    public void setThumbLargeWidth(String thumbLargeWidth) {
        this.thumbLargeWidth = thumbLargeWidth;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
