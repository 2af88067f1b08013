/*
 * A container whose own size, margins and padding in Gon units live in a GonViewHelper, to which
 * every Gon getter and setter forwards. All children sit at the top-left corner of the content
 * area, offset only by their own left and top margins, so they overlap like a frame. The group
 * measures to the largest child extent plus its padding. Layout params are always
 * MarginLayoutParams, and the casts in measure and layout depend on that.
 */
package com.jalmezo.support.gonzalez.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonViewHelper;

/**
 * ViewGroup sized, placed and padded in Gon design units. It places each child at its margins
 * inside the padding, at the child's measured size, and wraps around them.
 */
public class GonViewGroup extends ViewGroup implements GonComponent {

    /**
     * Owns the Gon values; it is still null while the superclass constructor runs.
     */
    private GonViewHelper gonHelper;

    public GonViewGroup(Context context) {
        this(context, null);
    }

    public GonViewGroup(Context context, AttributeSet attrs) {
        // A defStyleAttr of 0 applies no theme default style.
        this(context, attrs, 0);
    }

    public GonViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper must exist before the attributes are read into it.
        gonHelper = new GonViewHelper(this);
        // Reads the Gon attributes from the XML attribute set; on the one-argument path attrs is
        // null.
        gonHelper.initAttributes(context, attrs);
    }

    /**
     * The platform uses defStyleRes only when defStyleAttr yields no style.
     */
    public GonViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        gonHelper = new GonViewHelper(this);
        gonHelper.initAttributes(context, attrs);
    }

    @Override
    public int getGonWidth() {
        // This and the other Gon accessors and setters below forward unchanged to the helper.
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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children are neither measured nor counted, so a group whose children are all
            // GONE measures to its padding alone.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The used sizes are 0 because children overlap: each child is measured against the
            // full spec minus this group's padding and the child's own margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            // The cast holds because checkLayoutParams and the generate methods admit only
            // MarginLayoutParams.
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Example: a 100-wide child with left and right margins of 10 and 20 needs 130; a
            // 120-wide child with no margins needs 120; width stays 130.
            width = Math.max(width, lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin);
            height = Math.max(height, lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin);
        }
        // Padding of 8 on each side turns 130 into 146.
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize keeps the value under UNSPECIFIED, caps it at the spec size under AT_MOST,
        // and takes the spec size under EXACTLY.
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Right and bottom margins only add to the measured size; placement uses left and top
            // alone, and later children draw over earlier ones.
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // When this check fails, addView converts the params through
        // generateLayoutParams(ViewGroup.LayoutParams).
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads the layout width, height and margin attributes of children declared inside this
        // group in XML.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without params: wrap_content in both directions and zero
        // margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Copies only width and height; this path is reached for params that failed the check, so
        // margins start at zero.
        return new MarginLayoutParams(p);
    }
}
