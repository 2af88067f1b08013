/*
 * Extends LinearLayout with the GonComponent size, margin and padding API by forwarding each of
 * those calls to one GonViewHelper built for this view. The one- and two-argument constructors
 * chain into the three-argument one. Each constructor that calls super creates the helper and then
 * lets it read the XML attributes, so the helper is ready before any getter or setter can be
 * reached from outside. Layout-param changes reach the helper through the setLayoutParams
 * override, while arranging children stays LinearLayout's own.
 */
package com.jalmezo.support.gonzalez.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonViewHelper;

public class GonLinearLayout extends LinearLayout implements GonComponent {

    /**
     * Holds all Gon values for this view; only init assigns it, and init runs only from
     * constructors, so every override below uses it without a null check.
     */
    private GonViewHelper delegate;

    /**
     * Used when the view is built in code; chains with null attributes, so initAttributes receives
     * null.
     */
    public GonLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * Used by layout inflation; passes 0, so no default style attribute is applied.
     */
    public GonLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GonLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper must exist before initAttributes runs, so init has to stay ahead of it in every
        // constructor.
        init();
        delegate.initAttributes(context, attrs);
    }

    /**
     * Only callable on API 21 and later, where the four-argument LinearLayout constructor exists;
     * it does not chain through the three-argument constructor, so it repeats that setup itself,
     * and defStyleRes goes only to super, not to the helper.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GonLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        delegate.initAttributes(context, attrs);
    }

    /**
     * Hands this view to the helper so its values are tied to this one instance.
     */
    private void init() {
        delegate = new GonViewHelper(this);
    }

    /**
     * Getters return whatever the helper holds; this class keeps no copy of any Gon value.
     */
    @Override
    public int getGonHeight() {
        return delegate.getGonHeight();
    }

    @Override
    public int getGonMarginBottom() {
        return delegate.getGonMarginBottom();
    }

    @Override
    public int getGonMarginLeft() {
        return delegate.getGonMarginLeft();
    }

    @Override
    public int getGonMarginRight() {
        return delegate.getGonMarginRight();
    }

    @Override
    public int getGonMarginTop() {
        return delegate.getGonMarginTop();
    }

    @Override
    public int getGonPaddingBottom() {
        return delegate.getGonPaddingBottom();
    }

    @Override
    public int getGonPaddingLeft() {
        return delegate.getGonPaddingLeft();
    }

    @Override
    public int getGonPaddingRight() {
        return delegate.getGonPaddingRight();
    }

    @Override
    public int getGonPaddingTop() {
        return delegate.getGonPaddingTop();
    }

    @Override
    public int getGonWidth() {
        return delegate.getGonWidth();
    }

    @Override
    public void setGonHeight(int gonHeight) {
        delegate.setGonHeight(gonHeight);
    }

    @Override
    public void setGonMargin(int gonMargin) {
        delegate.setGonMargin(gonMargin);
    }

    /**
     * Arguments pass through in left, top, right, bottom order, the same order the helper's method
     * takes.
     */
    @Override
    public void setGonMargin(int gonMarginLeft, int gonMarginTop, int gonMarginRight, int gonMarginBottom) {
        delegate.setGonMargin(gonMarginLeft, gonMarginTop, gonMarginRight, gonMarginBottom);
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        delegate.setGonMarginBottom(gonMarginBottom);
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        delegate.setGonMarginLeft(gonMarginLeft);
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        delegate.setGonMarginRight(gonMarginRight);
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        delegate.setGonMarginTop(gonMarginTop);
    }

    @Override
    public void setGonPadding(int gonPadding) {
        delegate.setGonPadding(gonPadding);
    }

    @Override
    public void setGonPadding(int gonPaddingLeft, int gonPaddingTop, int gonPaddingRight, int gonPaddingBottom) {
        delegate.setGonPadding(gonPaddingLeft, gonPaddingTop, gonPaddingRight, gonPaddingBottom);
    }

    @Override
    public void setGonPaddingBottom(int paddingBottom) {
        delegate.setGonPaddingBottom(paddingBottom);
    }

    @Override
    public void setGonPaddingLeft(int paddingLeft) {
        delegate.setGonPaddingLeft(paddingLeft);
    }

    @Override
    public void setGonPaddingRight(int paddingRight) {
        delegate.setGonPaddingRight(paddingRight);
    }

    @Override
    public void setGonPaddingTop(int paddingTop) {
        delegate.setGonPaddingTop(paddingTop);
    }

    /**
     * Sets width and height in one call on the helper rather than two separate forwards.
     */
    @Override
    public void setGonSize(int width, int height) {
        delegate.setGonSize(width, height);
    }

    @Override
    public void setGonWidth(int gonWidth) {
        delegate.setGonWidth(gonWidth);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // super runs first, so the new params are already stored on the view when the helper is
        // told they changed.
        delegate.onLayoutParamsChanged();
    }
}
