/*
 * Describes one stored wallpaper setting: a string id as primary key, an int mode code, a second
 * mode code for the set, a thumbnail URL, the stored list text and an update time. The TYPE_
 * constants are the codes held in type and wallpaperSetType, and getTypeName turns type into a
 * short name. The annotated fields are the ones GlobalWallpaperTable writes and reads.
 */
package app.model.image;

import app.ad.data.GlobalWallpaperItem;
import app.db.annotation.Column;
import app.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * Marks the class for the database layer; the table itself is named GlobalWallpaperEntity in
 * GlobalWallpaperTable.
 */
@Table
public class GlobalWallpaper implements Serializable {

    /**
     * 上传模式
     */
    public static final int TYPE_UPLOAD = 1;
    /**
     * 同为上传模式
     */
    public static final int TYPE_UPLOAD_ALT = 17;
    /**
     * 静态模式
     */
    public static final int TYPE_STATIC = 2;
    /**
     * 合成模式
     */
    public static final int TYPE_COMBINE = 3;
    /**
     * 实时模式
     */
    public static final int TYPE_REALTIME = 4;
    /**
     * 默认值（未设置）
     */
    public static final int TYPE_NONE = -1;
    /**
     * No case in getTypeName covers this code, so a type of 5 is named "default".
     */
    public static final int TYPE_RESERVED = 5;
    /**
     * 视频模式
     */
    public static final int TYPE_VIDEO = 6;

    /**
     * Primary key; GlobalWallpaperTable binds it as NULL when it is null.
     */
    @Column(primaryKey = true)
    public String id;
    /**
     * Starts at TYPE_NONE (-1), but a row whose type column is NULL is read back as 0, not -1.
     */
    @Column
    public int type = TYPE_NONE;

    /**
     * Has no Column and is never stored; after a database read it stays null, and the
     * stored list exists only as wallpaperListJson.
     */
    public List<GlobalWallpaperItem> imageList;

    /**
     * Uses the same TYPE_ codes and the same -1 start value as type, and is also read back as 0
     * from NULL.
     */
    @Column
    public int wallpaperSetType = TYPE_NONE;

    /**
     * 缩略图
     */
    @Column
    public String thumbnailUrl;
    /**
     * Stored form of the wallpaper list; persisting an object writes this text and never
     * imageList.
     */
    @Column
    public String wallpaperListJson;
    /**
     * Read back as 0 when the column is NULL.
     */
    @Column
    public long updateTime;

    public String getId() {
        return id;
    }

    public List<GlobalWallpaperItem> getImageList() {
        return imageList;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getType() {
        return type;
    }

    /**
     * Two codes share one name: type 1 and type 17 both give "upload". Any code without a case,
     * such as TYPE_NONE (-1), TYPE_RESERVED (5) or 0, falls through to "default".
     */
    public String getTypeName(){
        switch (type) {
            case TYPE_STATIC:
                return "static";
            case TYPE_COMBINE:
                return "combine";
            case TYPE_REALTIME:
                return "realtime";
            case TYPE_UPLOAD:
            case TYPE_UPLOAD_ALT:
                return "upload";
            case TYPE_VIDEO:
                return "video";
        }
        return "default";
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getWallpaperListJson() {
        return wallpaperListJson;
    }

    public int getWallpaperSetType() {
        return wallpaperSetType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageList(List<GlobalWallpaperItem> imageList) {
        this.imageList = imageList;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWallpaperListJson(String wallpaperListJson) {
        this.wallpaperListJson = wallpaperListJson;
    }

    public void setWallpaperSetType(int wallpaperSetType) {
        this.wallpaperSetType = wallpaperSetType;
    }

    @Override
    public String toString() {
        return "GlobalWallpaperEntity{" +
                "type=" + type +
                ", imageList=" + imageList +
                ", wallpaperSetType=" + wallpaperSetType +
                ", thumbnailUrl='" + thumbnailUrl + '\'' +
                ", wallpaperListJson='" + wallpaperListJson + '\'' +
                ", id=" + id +
                '}';
    }
}
