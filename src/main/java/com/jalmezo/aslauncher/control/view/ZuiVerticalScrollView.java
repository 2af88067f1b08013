/*
 * A GonScrollView that reports each change of scroll position to one optional listener, after the
 * base class has handled it.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmezo.support.gonzalez.view.GonScrollView;

public class ZuiVerticalScrollView extends GonScrollView {

    /**
     * At most one listener; null, the initial value, means changes are not reported.
     */
    private ScrollListener scrollListener;

    public interface ScrollListener {
        void onScrolled(int left, int top, int oldLeft, int oldTop);
    }

    public ZuiVerticalScrollView(Context context) {
        super(context);
    }

    public ZuiVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiVerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZuiVerticalScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * super runs first, so the listener sees the new (l, t) and previous (oldl, oldt) offsets
     * after the base scroll handling.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnScrollChanged(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
}
