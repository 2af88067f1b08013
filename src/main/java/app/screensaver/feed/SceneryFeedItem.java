/*
 * Scenery feed entry shaped like the media entry: id, title and picture, mapped by Gson from
 * same-named keys.
 */
package app.screensaver.feed;

public class SceneryFeedItem extends BaseFeedItem {
    private Integer id;

    private String title;

    private String pic;

    /**
     * Content is the picture string, so this item is shown by its pic value; null if it was never
     * set.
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
        return "ScreenSaverScenery{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }
}
