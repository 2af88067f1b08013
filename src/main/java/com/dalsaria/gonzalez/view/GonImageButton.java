/*
 * Wraps the platform ImageButton so that each Gon size, margin and padding call goes unchanged to
 * a GonViewHelper made for this instance, and layout-params changes are reported to it. Both
 * shorter constructors chain into the three-argument one, which builds the superclass, then
 * creates the helper, then lets the helper read the XML attributes.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;

import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonViewHelper;

public class GonImageButton
        extends ImageButton
        implements GonComponent {
    /**
     * Set once in the three-argument constructor and never replaced; the view keeps no Gon values
     * itself.
     */
    private GonViewHelper helper;

    public GonImageButton(Context paramContext) {
        // No attribute set is supplied, so the helper's initAttributes receives null.
        this(paramContext, null);
    }

    public GonImageButton(Context paramContext, AttributeSet paramAttributeSet) {
        // Passing 0 as the style attribute means no theme default style is looked up, unlike the
        // platform ImageButton two-argument constructor, which supplies the image button style
        // attribute.
        this(paramContext, paramAttributeSet, 0);
    }

    public GonImageButton(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        // The helper has to be created before initAttributes is called on it, and after super
        // returns so it wraps a fully built button.
        initHelper();
        this.helper.initAttributes(paramContext, paramAttributeSet);
    }

    private void initHelper() {
        // One helper per view, bound to this instance.
        this.helper = new GonViewHelper(this);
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
