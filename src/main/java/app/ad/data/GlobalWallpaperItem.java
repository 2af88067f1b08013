/*
 * Carries one wallpaper entry parsed from JSON by Gson, with several fields renamed from their
 * JSON keys through @SerializedName. As a KeyValuePair it gives the full image URL as the key and
 * the thumbnail URL as the value. Because it is Serializable, it can be written whole with Java
 * serialization. Apart from that pairing and toString, its methods only get and set single fields.
 */
package app.ad.data;

import app.model.image.KeyValuePair;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Arrays;

public class GlobalWallpaperItem implements Serializable, KeyValuePair {

    public int id;
    public String ids;
    public String img;
    public String img_thumbnail;
    /**
     * Gson fills this field from the JSON key start, and the annotated fields below map the same
     * way from end, video, md5, size and content_length.
     */
    @SerializedName("start")
    public long startTime;
    @SerializedName("end")
    public long endTime;
    public int cateid;
    public String name;
    @SerializedName("video")
    public String videoUrl;
    @SerializedName("md5")
    public String videoDownMd5;
    /**
     * Kept as a string, separate from the numeric videoLength.
     */
    @SerializedName("size")
    public String videoSize;
    @SerializedName("content_length")
    public long videoLength;
    public int decorate;
    /**
     * getEggshell and setEggshell pass this same array reference, so changes to the array through
     * either one show up in this item.
     */
    public String[] eggshell;

    /**
     * The key is img, so items with the same image URL give equal keys, and the key is null if img
     * was never set.
     */
    @Override
    public Object getKey() {
        return getImg();
    }

    /**
     * The thumbnail URL is the paired value, which is null if it was never set.
     */
    @Override
    public Object getValue() {
        return getImgThumbnail();
    }


    public int getCateid() {
        return cateid;
    }

    public int getDecorate() {
        return decorate;
    }

    public String[] getEggshell() {
        return eggshell;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIds() {
        return ids;
    }

    public String getImg() {
        return img;
    }

    public String getImgThumbnail() {
        return img_thumbnail;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getVideoDownMd5() {
        return videoDownMd5;
    }

    public long getVideoLength() {
        return videoLength;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setCateid(int cateid) {
        this.cateid = cateid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setImgThumbnail(String img_thumbnail) {
        this.img_thumbnail = img_thumbnail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setVideoDownMd5(String videoDownMd5) {
        this.videoDownMd5 = videoDownMd5;
    }

    public void setVideoLength(long videoLength) {
        this.videoLength = videoLength;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Uses Arrays.toString so eggshell prints its elements instead of the array's identity hash.
     */
    @Override
    public String toString() {
        return "GlobalWallpaperItemEntity{" +
                "id=" + id +
                ", ids='" + ids + '\'' +
                ", img='" + img + '\'' +
                ", img_thumbnail='" + img_thumbnail + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", cateid=" + cateid +
                ", name='" + name + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoDownMd5='" + videoDownMd5 + '\'' +
                ", videoSize='" + videoSize + '\'' +
                ", videoLength=" + videoLength +
                ", decorate=" + decorate +
                ", eggshell=" + Arrays.toString(eggshell) +
                '}';
    }

    public void setDecorate(int decorate) {
        this.decorate = decorate;
    }

    public void setEggshell(String[] eggshell) {
        this.eggshell = eggshell;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
