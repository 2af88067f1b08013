/*
 * Media feed entry with id, title and picture, mapped by Gson from keys named like its fields.
 */
package app.screensaver.feed;

public class MediaFeedItem extends BaseFeedItem {
    private Integer id;

    private String title;

    private String pic;

    /**
     * Content is the picture string itself, or null when "pic" was absent, so the displayable
     * value for this item is its pic.
     */
    @Override
    public Object getContent() {
        return getPic();
    }

    public Integer getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ScreenSaverMedia{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }
}
