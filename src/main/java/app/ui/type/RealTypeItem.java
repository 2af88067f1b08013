/*
 * Wraps a BaseFeedItem in a ModelHolder and reports the feed item's type as the status code.
 */
package app.ui.type;

import androidx.annotation.NonNull;

import app.model.ModelHolder;
import app.screensaver.feed.BaseFeedItem;
import app.screensaver.feed.FeedItemType;

public class RealTypeItem extends ModelHolder<BaseFeedItem> {

    public RealTypeItem(@NonNull BaseFeedItem model) {
        super(model);
    }

    @Override
    public int getStatusCode() {
        // Falls back to the code of FeedItemType.TYPE_UNKNOWN when the model or its type is null,
        // which also avoids unboxing a null.
        return getModel() != null && getModel().getType() != null ? getModel().getType() : FeedItemType.TYPE_UNKNOWN.getCode();
    }

    /**
     * Starts at 0 until setRealType is called, and getStatusCode never reads it.
     */
    private int realType;

    public int getRealType() {
        return realType;
    }

    public void setRealType(int realType) {
        this.realType = realType;
    }
}
