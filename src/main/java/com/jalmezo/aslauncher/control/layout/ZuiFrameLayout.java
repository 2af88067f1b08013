/*
 * A thin subclass of GonFrameLayout that adds no behaviour. Its three constructors pass straight
 * through, so it can be built in code or inflated from XML, with or without a default style
 * attribute.
 */
package com.jalmezo.aslauncher.control.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.jalmezo.support.gonzalez.layout.GonFrameLayout;

/**
 * The Zui name of GonFrameLayout, used by layouts and the frame-based widgets.
 */
public class ZuiFrameLayout extends GonFrameLayout {
    public ZuiFrameLayout(Context context) {
        super(context);
    }

    public ZuiFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
