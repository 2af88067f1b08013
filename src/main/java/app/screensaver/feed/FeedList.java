/*
 * Wrapper for a feed's entries, read and written under the JSON key "items" and typed only as the
 * base item.
 */
package app.screensaver.feed;

import app.json.exclusion.SerializeControl;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FeedList implements Serializable {

    @SerializeControl(deserialize = false)
    @SerializedName("items")
    private List<BaseFeedItem> items;

    public List<BaseFeedItem> getItems() {
        return items;
    }

    public void setItems(List<BaseFeedItem> items) {
        this.items = items;
    }
}
