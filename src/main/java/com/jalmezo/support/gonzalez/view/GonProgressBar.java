/*
 * Makes a ProgressBar answer the GonComponent size, margin and padding calls by handing each one
 * to a GonViewHelper bound to this view. Every constructor creates the helper and then passes it
 * the XML attributes, so the helper exists before any getter or setter can run. Getters return
 * whatever the helper reports, setters pass their values straight through, and setLayoutParams
 * notifies the helper after the platform has stored new params.
 */
package com.jalmezo.support.gonzalez.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonViewHelper;

/**
 * 支持Gon尺寸属性的ProgressBar
 */

public class GonProgressBar extends ProgressBar implements GonComponent {

    /**
     * Assigned once per instance inside a constructor and read by every Gon method in this class;
     * it is null only until initHelper runs.
     */
    private GonViewHelper viewHelper;

    public GonProgressBar(Context context) {
        // Passes a null attribute set down the chain, so views created in code still reach the
        // three-argument constructor and get a helper.
        this(context, null);
    }

    public GonProgressBar(Context context, AttributeSet attrs) {
        // Zero as defStyleAttr applies no default style attribute; the chain ends in the
        // three-argument constructor, so the helper is built once.
        this(context, attrs, 0);
    }

    public GonProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initHelper has to run before initAttributes, which is called on the field initHelper
        // assigns; the other order would dereference a null viewHelper.
        initHelper();
        viewHelper.initAttributes(context, attrs);
    }

    /**
     * The four-argument View constructor exists only from API level 21, so this overload is marked
     * for that level and repeats the helper setup itself instead of delegating.
     */
    @TargetApi(21)
    public GonProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelper();
        viewHelper.initAttributes(context, attrs);
    }

    private void initHelper() {
        viewHelper = new GonViewHelper(this);
    }

    @Override
    public int getGonWidth() {
        // The getters keep no copy of their own; each call asks the helper for its current value.
        return viewHelper.getGonWidth();
    }

    @Override
    public int getGonHeight() {
        return viewHelper.getGonHeight();
    }

    @Override
    public int getGonMarginLeft() {
        return viewHelper.getGonMarginLeft();
    }

    @Override
    public int getGonMarginTop() {
        return viewHelper.getGonMarginTop();
    }

    @Override
    public int getGonMarginRight() {
        return viewHelper.getGonMarginRight();
    }

    @Override
    public int getGonMarginBottom() {
        return viewHelper.getGonMarginBottom();
    }

    @Override
    public int getGonPaddingLeft() {
        return viewHelper.getGonPaddingLeft();
    }

    @Override
    public int getGonPaddingTop() {
        return viewHelper.getGonPaddingTop();
    }

    @Override
    public int getGonPaddingRight() {
        return viewHelper.getGonPaddingRight();
    }

    @Override
    public int getGonPaddingBottom() {
        return viewHelper.getGonPaddingBottom();
    }

    @Override
    public void setGonSize(int width, int height) {
        viewHelper.setGonSize(width, height);
    }

    @Override
    public void setGonWidth(int width) {
        viewHelper.setGonWidth(width);
    }

    @Override
    public void setGonHeight(int height) {
        viewHelper.setGonHeight(height);
    }

    @Override
    public void setGonMargin(int margin) {
        // The single margin value goes to the helper's one-argument setter unchanged, while the
        // single padding value below is expanded in this class first.
        viewHelper.setGonMargin(margin);
    }

    @Override
    public void setGonMargin(int margetLeft, int marginTop, int marginRight, int marginBottom) {
        viewHelper.setGonMargin(margetLeft, marginTop, marginRight, marginBottom);
    }

    @Override
    public void setGonMarginLeft(int marginLeft) {
        viewHelper.setGonMarginLeft(marginLeft);
    }

    @Override
    public void setGonMarginTop(int marginTop) {
        viewHelper.setGonMarginTop(marginTop);
    }

    @Override
    public void setGonMarginRight(int marginRight) {
        viewHelper.setGonMarginRight(marginRight);
    }

    @Override
    public void setGonMarginBottom(int marginBottom) {
        viewHelper.setGonMarginBottom(marginBottom);
    }

    @Override
    public void setGonPadding(int padding) {
        // The one value is spread to all four sides here, so 8 becomes left 8, top 8, right 8 and
        // bottom 8, before the helper's four-argument setter is called.
        viewHelper.setGonPadding(padding, padding, padding, padding);
    }

    @Override
    public void setGonPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        viewHelper.setGonPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void setGonPaddingLeft(int paddingLeft) {
        viewHelper.setGonPaddingLeft(paddingLeft);
    }

    @Override
    public void setGonPaddingTop(int paddingTop) {
        viewHelper.setGonPaddingTop(paddingTop);
    }

    @Override
    public void setGonPaddingRight(int paddingRight) {
        viewHelper.setGonPaddingRight(paddingRight);
    }

    @Override
    public void setGonPaddingBottom(int paddingBottom) {
        viewHelper.setGonPaddingBottom(paddingBottom);
    }

    /**
     * The superclass stores the new params first, so onLayoutParamsChanged works on the params just set.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        viewHelper.onLayoutParamsChanged();
    }
}
