/*
 * Linear layout built on GonLinearLayout that adds only the three standard view constructors, so
 * it can be inflated from XML or created in code.
 */
package com.jalmezo.aslauncher.control.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.jalmezo.support.gonzalez.layout.GonLinearLayout;

public class ZuiLinearLayout extends GonLinearLayout {
    public ZuiLinearLayout(Context context) {
        super(context);
    }

    public ZuiLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
