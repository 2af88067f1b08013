/*
 * A RadioButton that routes its GonView size, margin, padding and text-size calls, along with
 * DrawableAware compound-drawable calls, to a GonCompoundButtonHelper bound to this view.
 * Construction chains down to the three-argument form, which runs the platform constructor,
 * creates the helper and then has it load the XML attributes. After that, each public member
 * forwards to the helper, which holds the state all of them share. Layout params reach the helper
 * before the platform stores them.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioButton;

import c.e.a.DrawableAware;
import c.e.a.GonView;
import c.e.a.f.GonCompoundButtonHelper;

public class GonRadioButton extends RadioButton implements GonView, DrawableAware {

    /**
     * Set once in initHelper during construction; it is null while the RadioButton super
     * constructor is still running.
     */
    private GonCompoundButtonHelper helper;

    /**
     * Passes null attrs, so a button made in code still creates its helper and runs loadAttributes
     * with no attributes.
     */
    public GonRadioButton(Context context) {
        this(context, null);
    }

    public GonRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: super first, so the helper is handed a constructed view; then initHelper;
     * then loadAttributes, which calls the helper field and would fail if that were still null.
     */
    public GonRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        helper.loadAttributes(context, attrs);
    }

    private void initHelper() {
        helper = new GonCompoundButtonHelper(this);
    }

    /**
     * The drawable, width, height and padding go to the helper unchanged. The left, top, right and
     * bottom variants differ only in which helper method they call.
     */
    @Override
    public void setLeftDrawable(Drawable drawable, int width, int height, int padding) {
        helper.setLeftDrawable(drawable, width, height, padding);
    }

    @Override
    public void setTopDrawable(Drawable drawable, int width, int height, int padding) {
        helper.setTopDrawable(drawable, width, height, padding);
    }

    @Override
    public void setRightDrawable(Drawable drawable, int width, int height, int padding) {
        helper.setRightDrawable(drawable, width, height, padding);
    }

    @Override
    public int getGonHeight() {
        return helper.getGonHeight();
    }

    @Override
    public int getGonMarginBottom() {
        return helper.getGonMarginBottom();
    }

    @Override
    public int getGonMarginLeft() {
        return helper.getGonMarginLeft();
    }

    @Override
    public int getGonMarginRight() {
        return helper.getGonMarginRight();
    }

    @Override
    public int getGonMarginTop() {
        return helper.getGonMarginTop();
    }

    @Override
    public int getGonPaddingBottom() {
        return helper.getGonPaddingBottom();
    }

    @Override
    public int getGonPaddingLeft() {
        return helper.getGonPaddingLeft();
    }

    @Override
    public int getGonPaddingRight() {
        return helper.getGonPaddingRight();
    }

    @Override
    public int getGonPaddingTop() {
        return helper.getGonPaddingTop();
    }

    @Override
    public int getGonWidth() {
        return helper.getGonWidth();
    }

    /**
     * Bottom drawable forwarding works like the other three sides, even though it sits among the
     * GonView members.
     */
    @Override
    public void setBottomDrawable(Drawable drawable, int width, int height, int padding) {
        helper.setBottomDrawable(drawable, width, height, padding);
    }

    @Override
    public void setGonHeight(int gonHeight) {
        helper.setGonHeight(gonHeight);
    }

    @Override
    public void setGonMargin(int gonMargin) {
        helper.setGonMargin(gonMargin);
    }

    @Override
    public void setGonMargin(int gonMarginLeft, int gonMarginTop, int gonMarginRight, int gonMarginBottom) {
        helper.setGonMargin(gonMarginLeft, gonMarginTop, gonMarginRight, gonMarginBottom);
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        helper.setGonMarginBottom(gonMarginBottom);
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        helper.setGonMarginLeft(gonMarginLeft);
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        helper.setGonMarginRight(gonMarginRight);
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        helper.setGonMarginTop(gonMarginTop);
    }

    /**
     * Unlike GonProgressBar, GonRadioGroup and GonRecyclerView, this class also forwards max
     * height, max width and text size, all served by the compound button helper.
     */
    @Override
    public void setGonMaxHeight(int gonMaxHeight) {
        helper.setGonMaxHeight(gonMaxHeight);
    }

    @Override
    public void setGonMaxWidth(int gonMaxWidth) {
        helper.setGonMaxWidth(gonMaxWidth);
    }

    /**
     * Spreads one value over all four sides before calling the helper, so setGonPadding(4) becomes
     * helper.setGonPadding(4, 4, 4, 4).
     */
    @Override
    public void setGonPadding(int gonPaddingAll) {
        helper.setGonPadding(gonPaddingAll, gonPaddingAll, gonPaddingAll, gonPaddingAll);
    }

    @Override
    public void setGonPadding(int gonPaddingLeft, int gonPaddingTop, int gonPaddingRight, int gonPaddingBottom) {
        helper.setGonPadding(gonPaddingLeft, gonPaddingTop, gonPaddingRight, gonPaddingBottom);
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        helper.setGonPaddingBottom(gonPaddingBottom);
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        helper.setGonPaddingLeft(gonPaddingLeft);
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        helper.setGonPaddingRight(gonPaddingRight);
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        helper.setGonPaddingTop(gonPaddingTop);
    }

    @Override
    public void setGonSize(int gonWidth, int gonHeight) {
        helper.setGonSize(gonWidth, gonHeight);
    }

    @Override
    public void setGonTextSize(int gonTextSize) {
        helper.setGonTextSize(gonTextSize);
    }

    @Override
    public void setGonWidth(int gonWidth) {
        helper.setGonWidth(gonWidth);
    }

    /**
     * The helper sees params first; only then does super.setLayoutParams store them on the view.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }
}
