/*
 * A ConstraintLayout that also implements the round-corner and Gon sizing contracts. Every Gon
 * getter and setter forwards to one GonViewHelper built in each constructor, and the two
 * constructors that receive an AttributeSet then let the helper read XML attributes. Round-corner
 * calls go to RoundCornerUtil, while the reported radius is a separate field changed only through
 * setRoundRadius. setLayoutParams notifies the helper after every layout-params change.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.launcher.ui.widget.round.RoundCornerView;
import app.base.launcher.ui.widget.round.util.RoundCornerUtil;
import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonViewHelper;

public class ZuiConstraintLayout extends ConstraintLayout implements RoundCornerView, GonComponent {
    /**
     * Created for this view in every constructor before any other use; all Gon reads and writes go
     * through it, so it must be set before the first Gon call.
     */
    private GonViewHelper gonHelper;
	/**
	 * Stays -1 until setRoundRadius is called; neither roundCorner overload writes it, so
	 * getRoundRadius returns the last value given to setRoundRadius.
	 */
	public int roundRadius = -1;

	public ZuiConstraintLayout(Context context) {
		super(context);
		initGonHelper();
	}

	public ZuiConstraintLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The helper has to exist before initAttributes runs on it; swapping these two lines would
		// dereference a null field.
		initGonHelper();
		gonHelper.initAttributes(context, attrs);
	}

	public ZuiConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initGonHelper();
		gonHelper.initAttributes(context, attrs);
	}

    private void initGonHelper() {
        gonHelper = new GonViewHelper(this);
    }

    /**
     * Declared public, which widens the protected ViewGroup method so outside code can detach a
     * child by index; the behaviour itself is the superclass's.
     */
    @Override
    public void detachViewFromParent(int index) {
        super.detachViewFromParent(index);
    }

    @Override
	public int getRoundRadius() {
		return this.roundRadius;
	}

	@Override
	public boolean isRoundCorner() {
		// Returns false whatever roundRadius holds and whether or not roundCorner was called.
		return false;
	}

	@Override
	public void roundCorner() {
		RoundCornerUtil.roundDefault(this);
	}

	@Override
	public void roundCorner(int radius) {
		// The radius goes only to RoundCornerUtil and is not stored in roundRadius.
		RoundCornerUtil.roundWithRadius(this, radius);
	}

    @Override
    public int getGonHeight() {
        // Gon getters return whatever the helper holds, including any values initAttributes loaded
        // from XML.
        return gonHelper.getGonHeight();
    }

    @Override
    public int getGonMarginBottom() {
        return gonHelper.getGonMarginBottom();
    }

    @Override
    public int getGonMarginLeft() {
        return gonHelper.getGonMarginLeft();
    }

    @Override
    public int getGonMarginRight() {
        return gonHelper.getGonMarginRight();
    }

    @Override
    public int getGonMarginTop() {
        return gonHelper.getGonMarginTop();
    }

    @Override
    public int getGonPaddingBottom() {
        return gonHelper.getGonPaddingBottom();
    }

    @Override
    public int getGonPaddingLeft() {
        return gonHelper.getGonPaddingLeft();
    }

    @Override
    public int getGonPaddingRight() {
        return gonHelper.getGonPaddingRight();
    }

    @Override
    public int getGonPaddingTop() {
        return gonHelper.getGonPaddingTop();
    }

    @Override
    public int getGonWidth() {
        return gonHelper.getGonWidth();
    }

    @Override
    public void setGonHeight(int height) {
        gonHelper.setGonHeight(height);
    }

    @Override
    public void setGonMargin(int margin) {
        gonHelper.setGonMargin(margin);
    }

    @Override
    public void setGonMargin(int left, int top, int right, int bottom) {
        gonHelper.setGonMargin(left, top, right, bottom);
    }

    @Override
    public void setGonMarginBottom(int margin) {
        gonHelper.setGonMarginBottom(margin);
    }

    @Override
    public void setGonMarginLeft(int margin) {
        gonHelper.setGonMarginLeft(margin);
    }

    @Override
    public void setGonMarginRight(int margin) {
        gonHelper.setGonMarginRight(margin);
    }

    @Override
    public void setGonMarginTop(int margin) {
        gonHelper.setGonMarginTop(margin);
    }

    @Override
    public void setGonPadding(int padding) {
        gonHelper.setGonPadding(padding);
    }

    @Override
    public void setGonPadding(int left, int top, int right, int bottom) {
        gonHelper.setGonPadding(left, top, right, bottom);
    }

    @Override
    public void setGonPaddingBottom(int paddingBottom) {
        gonHelper.setGonPaddingBottom(paddingBottom);
    }

    @Override
    public void setGonPaddingLeft(int paddingLeft) {
        gonHelper.setGonPaddingLeft(paddingLeft);
    }

    @Override
    public void setGonPaddingRight(int paddingRight) {
        gonHelper.setGonPaddingRight(paddingRight);
    }

    @Override
    public void setGonPaddingTop(int paddingTop) {
        gonHelper.setGonPaddingTop(paddingTop);
    }

    @Override
    public void setGonSize(int width, int height) {
        gonHelper.setGonSize(width, height);
    }

    @Override
    public void setGonWidth(int width) {
        gonHelper.setGonWidth(width);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The superclass stores the params first, so the helper is told only after the new params
        // are on the view.
        super.setLayoutParams(params);
        gonHelper.onLayoutParamsChanged();
    }

	/**
	 * Only writer of roundRadius; it records the value for getRoundRadius and applies no rounding
	 * itself.
	 */
	public void setRoundRadius(int roundRadius) {
		this.roundRadius = roundRadius;
	}
}
