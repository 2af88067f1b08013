/*
 * Wraps the platform HorizontalScrollView so that each Gon size, margin and padding call goes
 * unchanged to a GonViewHelper made for this instance, and layout-params changes are reported to
 * it. Every constructor builds the superclass first, then creates the helper around this view,
 * then lets the helper read the XML attributes. It offers no drawable, text-size or max-size
 * calls.
 */
package com.dalsaria.gonzalez.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonViewHelper;

public class GonHorizontalScrollView
        extends HorizontalScrollView
        implements GonComponent {
    /**
     * Assigned in each constructor before any attribute reading; the view keeps no Gon values
     * itself, so every getter returns the helper's value.
     */
    private GonViewHelper helper;

    public GonHorizontalScrollView(Context paramContext) {
        // No attribute set is supplied, so the helper's initAttributes receives null.
        this(paramContext, null);
    }

    public GonHorizontalScrollView(Context paramContext, AttributeSet paramAttributeSet) {
        // Passing 0 as the style attribute means no theme default style is looked up for this
        // scroll view.
        this(paramContext, paramAttributeSet, 0);
    }

    public GonHorizontalScrollView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        // The helper has to be created before initAttributes is called on it.
        initHelper();
        this.helper.initAttributes(paramContext, paramAttributeSet);
    }

    /**
     * The four-argument View constructor exists only from API level 21; the annotation only
     * silences lint, so this constructor must not be reached on older devices.
     */
    @TargetApi(value = 21)
    public GonHorizontalScrollView(@NonNull Context paramContext, @Nullable AttributeSet paramAttributeSet, int paramInt1, int paramInt2) {
        // It calls super directly so it can pass the style resource, which means it cannot chain
        // to the three-argument constructor and repeats the helper setup; both constructors must
        // stay in step.
        super(paramContext, paramAttributeSet, paramInt1, paramInt2);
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
