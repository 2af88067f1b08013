/*
 * Wraps the platform CheckBox so that each Gon size, margin, padding, text-size and
 * compound-drawable call goes unchanged to one GonListHelper made for this instance, and
 * layout-params changes are reported to that helper too. Construction runs in a fixed order: the
 * CheckBox superclass is built first, then the helper is created around this view, then the helper
 * reads the XML attributes. The view stores no Gon values of its own, so every getter reads its
 * value back from the helper.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;

import core.ui.dimen.gon.contract.GonAttributes;
import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonListHelper;

/**
 * Checkbox that hands every Gon sizing, spacing and drawable call to a GonListHelper, so
 * it can stand in for a plain CheckBox in layouts using the Gon scaling scheme.
 */
public class GonCheckBox
        extends CheckBox
        implements GonComponent, GonAttributes {
    /**
     * Set once, in the three-argument constructor through initHelper, and never replaced; every
     * Gon method below relies on it being non-null after construction.
     */
    private GonListHelper helper;

    public GonCheckBox(Context paramContext) {
        // No attribute set is supplied, so the helper's initAttributes receives null.
        this(paramContext, null);
    }

    public GonCheckBox(Context paramContext, AttributeSet paramAttributeSet) {
        // Passing 0 as the style attribute means no theme default style is looked up, unlike the
        // platform CheckBox two-argument constructor, which supplies the checkbox style attribute.
        this(paramContext, paramAttributeSet, 0);
    }

    public GonCheckBox(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        // The helper must exist before initAttributes is called on it, and it is created only
        // after super returns, so it wraps a fully built CheckBox.
        initHelper();
        // The same Context and AttributeSet given to super go to the helper, so the Gon attributes
        // are read from the same XML element as the platform ones.
        this.helper.initAttributes(paramContext, paramAttributeSet);
    }

    private void initHelper() {
        // Passes this view so the helper acts on it; the checkbox uses the list helper, while the
        // scroll view and image button in this package use GonViewHelper.
        this.helper = new GonListHelper(this);
    }

    /**
     * Width, height and padding of the drawable, in design units; the helper scales them.
     */
    @Override
    public void drawGonLeft(Drawable paramDrawable, int paramInt1, int paramInt2, int paramInt3) {
        this.helper.drawGonLeft(paramDrawable, paramInt1, paramInt2, paramInt3);
    }

    /**
     * drawGonTop, drawGonRight and drawGonBottom forward their drawable and three ints in the same
     * order as drawGonLeft, with no checks or conversion here.
     */
    @Override
    public void drawGonTop(Drawable paramDrawable, int paramInt1, int paramInt2, int paramInt3) {
        this.helper.drawGonTop(paramDrawable, paramInt1, paramInt2, paramInt3);
    }

    @Override
    public void drawGonRight(Drawable paramDrawable, int paramInt1, int paramInt2, int paramInt3) {
        this.helper.drawGonRight(paramDrawable, paramInt1, paramInt2, paramInt3);
    }

    @Override
    public int getGonHeight() {
        return this.helper.getGonHeight();
    }

    @Override
    public int getGonMarginBottom() {
        return this.helper.getGonMarginBottom();
    }

    @Override
    public int getGonMarginLeft() {
        return this.helper.getGonMarginLeft();
    }

    @Override
    public int getGonMarginRight() {
        return this.helper.getGonMarginRight();
    }

    @Override
    public int getGonMarginTop() {
        return this.helper.getGonMarginTop();
    }

    @Override
    public int getGonPaddingBottom() {
        return this.helper.getGonPaddingBottom();
    }

    @Override
    public int getGonPaddingLeft() {
        return this.helper.getGonPaddingLeft();
    }

    @Override
    public int getGonPaddingRight() {
        return this.helper.getGonPaddingRight();
    }

    @Override
    public int getGonPaddingTop() {
        return this.helper.getGonPaddingTop();
    }

    @Override
    public int getGonWidth() {
        return this.helper.getGonWidth();
    }

    @Override
    public void drawGonBottom(Drawable paramDrawable, int paramInt1, int paramInt2, int paramInt3) {
        this.helper.drawGonBottom(paramDrawable, paramInt1, paramInt2, paramInt3);
    }

    @Override
    public void setGonHeight(int paramInt) {
        this.helper.setGonHeight(paramInt);
    }

    /**
     * The single-value form and the four-value form below are both passed on as given; how one
     * value is spread over the sides is left to the helper.
     */
    @Override
    public void setGonMargin(int paramInt) {
        this.helper.setGonMargin(paramInt);
    }

    @Override
    public void setGonMargin(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        this.helper.setGonMargin(paramInt1, paramInt2, paramInt3, paramInt4);
    }

    @Override
    public void setGonMarginBottom(int paramInt) {
        this.helper.setGonMarginBottom(paramInt);
    }

    @Override
    public void setGonMarginLeft(int paramInt) {
        this.helper.setGonMarginLeft(paramInt);
    }

    @Override
    public void setGonMarginRight(int paramInt) {
        this.helper.setGonMarginRight(paramInt);
    }


    @Override
    public void setGonMarginTop(int paramInt) {
        this.helper.setGonMarginTop(paramInt);
    }

    /**
     * Max height, max width and text size are offered only by this checkbox among the views here,
     * and each is forwarded unchanged to the helper.
     */
    @Override
    public void setGonMaxHeight(int paramInt) {
        this.helper.setGonMaxHeight(paramInt);
    }

    @Override
    public void setGonMaxWidth(int paramInt) {
        this.helper.setGonMaxWidth(paramInt);
    }

    @Override
    public void setGonPadding(int paramInt) {
        this.helper.setGonPadding(paramInt);
    }

    @Override
    public void setGonPadding(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        this.helper.setGonPadding(paramInt1, paramInt2, paramInt3, paramInt4);
    }

    @Override
    public void setGonPaddingBottom(int paramInt) {
        this.helper.setGonPaddingBottom(paramInt);
    }

    @Override
    public void setGonPaddingLeft(int paramInt) {
        this.helper.setGonPaddingLeft(paramInt);
    }

    @Override
    public void setGonPaddingRight(int paramInt) {
        this.helper.setGonPaddingRight(paramInt);
    }

    @Override
    public void setGonPaddingTop(int paramInt) {
        this.helper.setGonPaddingTop(paramInt);
    }

    @Override
    public void setGonSize(int paramInt1, int paramInt2) {
        this.helper.setGonSize(paramInt1, paramInt2);
    }

    @Override
    public void setGonTextSize(int paramInt) {
        this.helper.setGonTextSize(paramInt);
    }

    @Override
    public void setGonWidth(int paramInt) {
        this.helper.setGonWidth(paramInt);
    }

    /**
     * The helper writes the converted Gon size and margins into the params just stored; layout
     * runs later, so it sees the converted values.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams paramLayoutParams) {
        // Calling the helper before super would leave it acting on the previous params, which
        // super would then replace.
        super.setLayoutParams(paramLayoutParams);
        this.helper.onLayoutParamsChanged();
    }
}
