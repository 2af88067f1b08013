/*
 * Data object for a multi-image wallpaper, filled from JSON by Gson. The keys "pic",
 * "pic_thumbnail", "img_num" and "img" map to the poster URLs, the count and the item list. id,
 * cateid and ids have no annotation, so under Gson's default naming they read keys equal to their
 * field names. Nothing here keeps count equal to the size of imgList.
 */
package app.model.image;

import app.ad.data.GlobalWallpaperItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 多图壁纸
 */
public class MultiWallpaper implements Serializable{

    /**
     * Two fixed id values, 998 and 999; this class never compares id against them.
     */
    public static final int SENTINEL_ID_PREV = 998;
    public static final int SENTINEL_ID_LAST = 999;

    private long id;
    private long cateid;
    @SerializedName("pic")
    private String posterUrl;
    @SerializedName("pic_thumbnail")
    private String posterThumbUrl;
    /**
     * Taken as reported by the "img_num" key, not computed from imgList, so it can differ from the
     * list's size.
     */
    @SerializedName("img_num")
    private long count;
    private String ids;
    /**
     * Null when the JSON has no "img" key.
     */
    @SerializedName("img")
    private List<GlobalWallpaperItem> imgList;

    public long getCateid() {
        return cateid;
    }

    public long getCount() {
        return count;
    }

    public long getId() {
        return id;
    }

    public String getIds() {
        return ids;
    }

    public List<GlobalWallpaperItem> getImgList() {
        return imgList;
    }

    public String getPosterThumbUrl() {
        return posterThumbUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setCateid(long cateid) {
        this.cateid = cateid;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setImgList(List<GlobalWallpaperItem> imgList) {
        this.imgList = imgList;
    }

    public void setPosterThumbUrl(String posterThumbUrl) {
        this.posterThumbUrl = posterThumbUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    /**
     * Prints every field except ids.
     */
    @Override
    public String toString() {
        return "MultiWallpaperEntity{" +
                "id=" + id +
                ", cateid=" + cateid +
                ", posterUrl='" + posterUrl + '\'' +
                ", posterThumbUrl='" + posterThumbUrl + '\'' +
                ", count=" + count +
                ", imgList=" + imgList +
                '}';
    }
}
