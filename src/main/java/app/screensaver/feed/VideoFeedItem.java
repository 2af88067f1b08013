/*
 * Video feed entry holding an id, title and three URL strings. Only the main URL is renamed, read
 * from JSON key "video"; the rest use their field names. It does not override getContent, so its
 * content stays the null inherited from BaseFeedItem.
 */
package app.screensaver.feed;

import com.google.gson.annotations.SerializedName;

public class VideoFeedItem extends BaseFeedItem {
    private Integer id;

    private String title;
    /**
     * JSON supplies this under "video", not "videoUrl"; renaming the field alone will not change
     * the key.
     */
    @SerializedName("video")
    private String videoUrl;

    private String defaultVideoUrl;

    private String keyUrl;

    public String getDefaultVideoUrl() {
        return defaultVideoUrl;
    }

    public Integer getId() {
        return id;
    }

    public String getKeyUrl() {
        return keyUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setDefaultVideoUrl(String defaultVideoUrl) {
        this.defaultVideoUrl = defaultVideoUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setKeyUrl(String keyUrl) {
        this.keyUrl = keyUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Leaves out defaultVideoUrl and keyUrl, so log output does not show those two URLs.
     */
    @Override
    public String toString() {
        return "ScreenSaverVideo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                '}';
    }
}
