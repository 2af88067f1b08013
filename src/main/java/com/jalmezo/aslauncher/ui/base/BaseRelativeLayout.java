package com.jalmezo.aslauncher.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;

/**
 * Base of the full-screen page views that build their content in code.
 */
public class BaseRelativeLayout extends ZuiRelativeLayout {
    public BaseRelativeLayout(Context context) {
        super(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
