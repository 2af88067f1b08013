/*
 * Feed entry backed by a local resource identified by a boxed integer.
 */
package app.screensaver.feed;

/**
 * 本地资源
 */
public class ResourceFeedItem extends BaseFeedItem {
    private Integer resourceID;

    /**
     * Returns the resource id as content; null when no id was set.
     */
    @Override
    public Object getContent() {
        return getResourceID();
    }

    public Integer getResourceID() {
        return resourceID;
    }

    public void setResourceID(Integer resourceID) {
        this.resourceID = resourceID;
    }
}
