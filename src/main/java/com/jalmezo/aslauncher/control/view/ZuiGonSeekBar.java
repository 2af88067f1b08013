/*
 * A GonSeekBar subclass whose three constructors only pass their arguments to the matching
 * superclass constructors, adding no state or behaviour of its own.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalmezo.support.gonzalez.view.GonSeekBar;

public class ZuiGonSeekBar extends GonSeekBar {

    public ZuiGonSeekBar(Context context) {
        super(context);
    }

    public ZuiGonSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiGonSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
