/*
 * Turns ZuiTextView into a one-line label whose text scrolls as a marquee, repeating without end.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ZuiMarqueeTextView extends ZuiTextView {

    public ZuiMarqueeTextView(Context context) {
        super(context);
        initGonHelper();

    }

    public ZuiMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGonHelper();

    }

    public ZuiMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGonHelper();

    }
    /**
     * Runs in every constructor after ZuiTextView's own setup; a marquee repeat limit of -1 makes
     * the scrolling repeat indefinitely.
     */
    private void initGonHelper() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * Always reports focus so the marquee keeps running.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
