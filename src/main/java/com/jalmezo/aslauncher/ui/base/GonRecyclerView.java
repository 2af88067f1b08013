/*
 * A RecyclerView that also acts as a GonComponent by handing every Gon size, margin and padding
 * getter and setter to a GonViewHelper built around this view. Each constructor leads to the
 * three-argument one. That constructor runs the RecyclerView constructor, creates the helper, and
 * then lets the helper read the inflation attributes. The helper is also notified whenever new
 * layout params are set. Apart from that hook, the class adds no behavior of its own to the list
 * view.
 */
package com.jalmezo.aslauncher.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonViewHelper;

public class GonRecyclerView extends RecyclerView implements GonComponent {
    /**
     * Assigned once in the constructor, after the superclass constructor has run; every Gon method
     * below reads it.
     */
    private GonViewHelper gonDelegate;

    /**
     * Constructor for building from code; the null attribute set is passed through to both the
     * superclass and the helper.
     */
    public GonRecyclerView(Context context) {
        this(context, null);
    }

    public GonRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The helper has to exist before initAttributes is called on it, so it is created first; attrs
     * may be null here.
     */
    public GonRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGonDelegate();
        gonDelegate.initAttributes(context, attrs);
    }

    /**
     * Builds the helper with this view as its target; only the constructor calls it.
     */
    private void initGonDelegate() {
        gonDelegate = new GonViewHelper(this);
    }

    /**
     * From here on, each getter and setter only forwards to the helper, which holds the values it
     * reads and writes.
     */
    @Override
    public int getGonHeight() {
        return gonDelegate.getGonHeight();
    }

    @Override
    public int getGonMarginBottom() {
        return gonDelegate.getGonMarginBottom();
    }

    @Override
    public int getGonMarginLeft() {
        return gonDelegate.getGonMarginLeft();
    }

    @Override
    public int getGonMarginRight() {
        return gonDelegate.getGonMarginRight();
    }

    @Override
    public int getGonMarginTop() {
        return gonDelegate.getGonMarginTop();
    }

    @Override
    public int getGonPaddingBottom() {
        return gonDelegate.getGonPaddingBottom();
    }

    @Override
    public int getGonPaddingLeft() {
        return gonDelegate.getGonPaddingLeft();
    }

    @Override
    public int getGonPaddingRight() {
        return gonDelegate.getGonPaddingRight();
    }

    @Override
    public int getGonPaddingTop() {
        return gonDelegate.getGonPaddingTop();
    }

    @Override
    public int getGonWidth() {
        return gonDelegate.getGonWidth();
    }

    @Override
    public void setGonHeight(int height) {
        gonDelegate.setGonHeight(height);
    }

    @Override
    public void setGonMargin(int margin) {
        gonDelegate.setGonMargin(margin);
    }

    @Override
    public void setGonMargin(int left, int top, int right, int bottom) {
        gonDelegate.setGonMargin(left, top, right, bottom);
    }

    @Override
    public void setGonMarginBottom(int marginBottom) {
        gonDelegate.setGonMarginBottom(marginBottom);
    }

    @Override
    public void setGonMarginLeft(int marginLeft) {
        gonDelegate.setGonMarginLeft(marginLeft);
    }

    @Override
    public void setGonMarginRight(int marginRight) {
        gonDelegate.setGonMarginRight(marginRight);
    }

    @Override
    public void setGonMarginTop(int marginTop) {
        gonDelegate.setGonMarginTop(marginTop);
    }

    @Override
    public void setGonPadding(int padding) {
        gonDelegate.setGonPadding(padding);
    }

    @Override
    public void setGonPadding(int left, int top, int right, int bottom) {
        gonDelegate.setGonPadding(left, top, right, bottom);
    }

    @Override
    public void setGonPaddingBottom(int paddingBottom) {
        gonDelegate.setGonPaddingBottom(paddingBottom);
    }

    @Override
    public void setGonPaddingLeft(int paddingLeft) {
        gonDelegate.setGonPaddingLeft(paddingLeft);
    }

    @Override
    public void setGonPaddingRight(int paddingRight) {
        gonDelegate.setGonPaddingRight(paddingRight);
    }

    @Override
    public void setGonPaddingTop(int paddingTop) {
        gonDelegate.setGonPaddingTop(paddingTop);
    }

    @Override
    public void setGonSize(int width, int height) {
        gonDelegate.setGonSize(width, height);
    }

    @Override
    public void setGonWidth(int width) {
        gonDelegate.setGonWidth(width);
    }

    /**
     * Calls the superclass first, so the new params are already stored on the view when the
     * helper's onLayoutParamsChanged runs.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        gonDelegate.onLayoutParamsChanged();
    }
}
