/*
 * Local-content item that adds nothing to the base view: it uses the inherited single-image layout
 * and loadImage, and its distinct type marks local entries.
 */
package com.jalmezo.aslauncher.ui.screensaver.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * item：本地
 */

public class ScreenSaverLocalItemView extends ScreenSaverBaseItemView {
    public ScreenSaverLocalItemView(Context context) {
        super(context);
    }

    public ScreenSaverLocalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenSaverLocalItemView(Context context, AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
