/*
 * A square card, 220 by 220, built on the shared item view; focus and click behaviour come from
 * BaseItemView.
 */
package com.jalmezo.aslauncher.ui.main.fragment.mediafragment.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Card of an app: a square icon, one of five in a media row.
 */
public class HomeFiveAppItemView extends BaseItemView {

    public HomeFiveAppItemView(Context context) {
        super(context);
    }

    public HomeFiveAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getImageWidth() {
        // Returned during the base constructor, so a constant is what works here.
        return 220;
    }

    @Override
    protected int getImageHeight() {
        return 220;
    }
}
