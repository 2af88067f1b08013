/*
 * Gives a plain View its size, margins and paddings in Gon design units by handing every
 * GonComponent call to one GonViewHelper it owns. The constructors read the layout's Gon
 * attributes into the helper. The helper pads the view at once and writes size and margins into
 * any layout params already present. Later setters take the same path: padding setters change the
 * padding immediately, and size and margin setters edit the current layout params. setLayoutParams
 * writes size and margins again whenever new params arrive, so the Gon values outlast the view
 * being added to a parent.
 */
package com.jalmezo.support.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonViewHelper;

/**
 * Plain View sized, placed and padded in Gon design units.
 */
public class GonView extends View implements GonComponent {

    /**
     * Stays null until the superclass constructor has returned, which is why setLayoutParams
     * checks it; every GonComponent method relies on it afterwards.
     */
    private GonViewHelper gonHelper;

    /**
     * For views made in code: with a null attribute set the helper reads nothing, so all Gon
     * values stay GonViewHelper.UNSET until a setter runs.
     */
    public GonView(Context context) {
        this(context, null);
    }

    public GonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper must exist before the attributes are read into it.
        gonHelper = new GonViewHelper(this);
        gonHelper.initAttributes(context, attrs);
    }

    /**
     * Same steps as the three-argument constructor, passing the default style resource on to View.
     */
    public GonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        gonHelper = new GonViewHelper(this);
        gonHelper.initAttributes(context, attrs);
    }

    /**
     * Returns the design value as stored, not the scaled pixel value, or GonViewHelper.UNSET if it
     * was never set.
     */
    @Override
    public int getGonWidth() {
        return gonHelper.getGonWidth();
    }

    @Override
    public int getGonHeight() {
        return gonHelper.getGonHeight();
    }

    @Override
    public int getGonMarginLeft() {
        return gonHelper.getGonMarginLeft();
    }

    @Override
    public int getGonMarginTop() {
        return gonHelper.getGonMarginTop();
    }

    @Override
    public int getGonMarginRight() {
        return gonHelper.getGonMarginRight();
    }

    @Override
    public int getGonMarginBottom() {
        return gonHelper.getGonMarginBottom();
    }

    @Override
    public int getGonPaddingLeft() {
        return gonHelper.getGonPaddingLeft();
    }

    @Override
    public int getGonPaddingTop() {
        return gonHelper.getGonPaddingTop();
    }

    @Override
    public int getGonPaddingRight() {
        return gonHelper.getGonPaddingRight();
    }

    @Override
    public int getGonPaddingBottom() {
        return gonHelper.getGonPaddingBottom();
    }

    /**
     * Stores both values before a single write into the layout params; a negative value such as
     * ViewGroup.LayoutParams.MATCH_PARENT is written unscaled.
     */
    @Override
    public void setGonSize(int width, int height) {
        gonHelper.setGonSize(width, height);
    }

    @Override
    public void setGonWidth(int width) {
        gonHelper.setGonWidth(width);
    }

    @Override
    public void setGonHeight(int height) {
        gonHelper.setGonHeight(height);
    }

    /**
     * Sets all four margins to the same design value; without layout params nothing is written
     * until setLayoutParams runs.
     */
    @Override
    public void setGonMargin(int margin) {
        gonHelper.setGonMargin(margin);
    }

    @Override
    public void setGonMargin(int left, int top, int right, int bottom) {
        gonHelper.setGonMargin(left, top, right, bottom);
    }

    @Override
    public void setGonMarginLeft(int left) {
        gonHelper.setGonMarginLeft(left);
    }

    @Override
    public void setGonMarginTop(int top) {
        gonHelper.setGonMarginTop(top);
    }

    @Override
    public void setGonMarginRight(int right) {
        gonHelper.setGonMarginRight(right);
    }

    @Override
    public void setGonMarginBottom(int bottom) {
        gonHelper.setGonMarginBottom(bottom);
    }

    /**
     * Padding takes effect at once through View.setPadding, with left and right scaled
     * horizontally and top and bottom vertically.
     */
    @Override
    public void setGonPadding(int padding) {
        gonHelper.setGonPadding(padding);
    }

    @Override
    public void setGonPadding(int left, int top, int right, int bottom) {
        gonHelper.setGonPadding(left, top, right, bottom);
    }

    @Override
    public void setGonPaddingLeft(int left) {
        gonHelper.setGonPaddingLeft(left);
    }

    @Override
    public void setGonPaddingTop(int top) {
        gonHelper.setGonPaddingTop(top);
    }

    @Override
    public void setGonPaddingRight(int right) {
        gonHelper.setGonPaddingRight(right);
    }

    @Override
    public void setGonPaddingBottom(int bottom) {
        gonHelper.setGonPaddingBottom(bottom);
    }

    /**
     * Writes the Gon size and margins into the params just stored. The superclass constructor may
     * get here before the helper exists; the helper then applies them itself once created.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        if (gonHelper != null) {
            gonHelper.onLayoutParamsChanged();
        }
    }
}
