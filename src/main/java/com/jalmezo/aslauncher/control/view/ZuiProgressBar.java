/*
 * A GonProgressBar subclass whose three constructors only hand their arguments to the matching
 * superclass constructors; it keeps no state and overrides nothing.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalmezo.support.gonzalez.view.GonProgressBar;

public class ZuiProgressBar extends GonProgressBar {
    public ZuiProgressBar(Context context) {
        super(context);
    }

    public ZuiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
