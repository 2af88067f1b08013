/*
 * Turns a list row's bind position into a tag and reports through the callback, synchronously,
 * whether the click is allowed.
 */
package app.common.click;

import app.sectionlist.BindInfo;
import app.util.FastClickUtil;

import base.callback.ItemCallback;

/**
 * Click tracking of list items, keyed by the slot the holder is bound to.
 */
public class ClickUtils {

    /**
     * Records a click on the bound slot and tells the callback whether it passes: false when the
     * same slot was clicked again too quickly.
     */
    public static void track(BindInfo position, ItemCallback<Boolean> callback) {
        // For example, section 2 at adapter position 5 gives "2:5". Header and footer rows carry
        // section -1, as in "-1:0".
        String tag = position.getSectionIndex() + ":" + position.getAdapterPosition();
        callback.onItem(!FastClickUtil.isFastClickForTag(tag));
    }
}
