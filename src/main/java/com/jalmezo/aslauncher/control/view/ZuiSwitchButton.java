/*
 * A GonSwitchButton subclass whose three constructors only pass their arguments on to the matching
 * superclass constructors, with no state or overrides added.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalmezo.support.gonzalez.view.GonSwitchButton;

public class ZuiSwitchButton extends GonSwitchButton {

    public ZuiSwitchButton(Context context) {
        super(context);
    }

    public ZuiSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
