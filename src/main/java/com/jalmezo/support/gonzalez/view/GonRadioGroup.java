/*
 * Makes a RadioGroup answer the GonComponent size, margin and padding calls through a
 * GonViewHelper bound to this group. Construction builds the helper and then passes it the XML
 * attributes; after that, each getter returns the helper's value and each setter forwards its
 * arguments. setLayoutParams lets the helper react once the platform has stored new params.
 */
package com.jalmezo.support.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonViewHelper;

/**
 * 支持Gon尺寸属性的RadioGroup
 */

public class GonRadioGroup extends RadioGroup implements GonComponent {

    /**
     * Assigned in the two-argument constructor, which every instance passes through; all Gon
     * methods in this class read it.
     */
    private GonViewHelper viewHelper;

    public GonRadioGroup(Context context) {
        // A null attribute set is forwarded, so groups created in code still get a helper.
        this(context, null);
    }

    public GonRadioGroup(Context context, AttributeSet attrs) {
        // RadioGroup offers only the context and attribute-set constructors, so construction ends
        // here with no style arguments, and the helper is set up right after.
        super(context, attrs);
        // Must come before initAttributes, which is called on the field this assigns.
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
        // Unlike the progress bar and radio button, this class passes the single padding value as
        // is to the helper's one-argument setGonPadding instead of expanding it to four sides
        // itself.
        viewHelper.setGonPadding(padding);
    }

    @Override
    public void setGonPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // The four values reach the helper in the same left, top, right, bottom order as the
        // parameters.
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

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // The superclass call must come before onLayoutParamsChanged so the helper works on the new params.
        super.setLayoutParams(layoutParams);
        viewHelper.onLayoutParamsChanged();
    }
}
