/*
 * A GonImageView that adds the round-corner contract: rounding calls go to RoundCornerUtil and the
 * reported radius is a public field set through setRoundRadius.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.util.AttributeSet;

import app.base.launcher.ui.widget.round.RoundCornerView;
import app.base.launcher.ui.widget.round.util.RoundCornerUtil;

import com.jalmezo.support.gonzalez.view.GonImageView;

public class ZuiImageView extends GonImageView implements RoundCornerView {

    /**
     * Stays -1 until setRoundRadius is called; neither roundCorner overload writes it.
     */
    public int roundRadius = -1;

    public ZuiImageView(Context context) {
        super(context);
    }

    public ZuiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

	@Override
	public boolean isRoundCorner() {
		return false;
	}

	@Override
	public int getRoundRadius() {
		return this.roundRadius;
	}

	@Override
	public void roundCorner() {
		RoundCornerUtil.roundDefault(this);
	}

	@Override
	public void roundCorner(int radius) {
		// The radius goes only to RoundCornerUtil, so getRoundRadius still returns the stored
		// field.
		RoundCornerUtil.roundWithRadius(this, radius);
	}

	public void setRoundRadius(int roundRadius) {
		this.roundRadius = roundRadius;
	}
}
