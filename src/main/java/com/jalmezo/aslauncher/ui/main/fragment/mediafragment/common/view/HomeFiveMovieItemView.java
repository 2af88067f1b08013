/*
 * A poster card, 220 wide and 320 high, built on the shared item view; focus and click behaviour
 * come from BaseItemView.
 */
package com.jalmezo.aslauncher.ui.main.fragment.mediafragment.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Card of a film: an upright poster, one of five in a media row.
 */
public class HomeFiveMovieItemView extends BaseItemView {

    public HomeFiveMovieItemView(Context context) {
        super(context);
    }

    public HomeFiveMovieItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getImageWidth() {
        return 220;
    }

    @Override
    protected int getImageHeight() {
        // At focus the poster scales to about 261 by 380.
        return 320;
    }
}
