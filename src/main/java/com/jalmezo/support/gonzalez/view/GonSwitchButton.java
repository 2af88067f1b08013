/*
 * Makes the third-party SwitchButton toggle follow the Gon sizing contract by sending every
 * GonComponent and GonAttributes call to one GonListHelper bound to this view. Construction always
 * ends in the three-argument constructor. That constructor creates the helper and then gives it
 * the XML attributes. After that the helper owns all Gon state and the view only delegates. Each
 * accessor, setter and drawGon method is a one-line pass-through, so results and side effects come
 * from the helper. Replacing the layout params also notifies the helper, so it can respond to the
 * params just installed.
 */
package com.jalmezo.support.gonzalez.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

import core.ui.dimen.gon.contract.GonAttributes;
import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonListHelper;

import com.kyleduo.switchbutton.SwitchButton;

public class GonSwitchButton extends SwitchButton implements GonComponent, GonAttributes {

    /**
     * Every overridden method dereferences this field with no null check. A call that reached this
     * view before initGonHelper ran would therefore throw NullPointerException.
     */
    private GonListHelper gonHelper;//帮助类

    /**
     * Code-only constructor. It passes null attributes down the chain, and that null is what
     * initAttributes later receives.
     */
    public GonSwitchButton(Context context) {
        this(context, null);
    }

    /**
     * Inflation constructor. It passes 0 as defStyleAttr, so no theme attribute is consulted for
     * default styling.
     */
    public GonSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GonSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The order is required: the helper must exist before initAttributes is called on it. It
        // is created after super, so it is built around an already constructed SwitchButton.
        initGonHelper();
        gonHelper.initAttributes(context, attrs);
    }

    /**
     * Binds a new helper to this instance. Calling it again would replace the helper object and
     * lose whatever state the previous one held.
     */
    private void initGonHelper(){
        gonHelper = new GonListHelper(this);
    }

    @Override
    public void drawGonLeft(Drawable gonLeft, int gonLeftWidth, int gonLeftHeight, int gonLeftMargin) {
        gonHelper.drawGonLeft(gonLeft, gonLeftWidth, gonLeftHeight, gonLeftMargin);
    }

    @Override
    public void drawGonTop(Drawable gonTop, int gonTopWidth, int gonTopHeight, int gonTopMargin) {
        gonHelper.drawGonTop(gonTop, gonTopWidth, gonTopHeight, gonTopMargin);
    }

    @Override
    public void drawGonRight(Drawable gonRight, int gonRightWidth, int gonRightHeight, int gonRightMargin) {
        gonHelper.drawGonRight(gonRight, gonRightWidth, gonRightHeight, gonRightMargin);
    }

    /**
     * The value comes straight from the helper, since this view keeps no Gon fields of its own.
     */
    @Override
    public int getGonHeight() {
        return gonHelper.getGonHeight();
    }

    @Override
    public int getGonMarginBottom() {
        return gonHelper.getGonMarginBottom();
    }

    @Override
    public int getGonMarginLeft() {
        return gonHelper.getGonMarginLeft();
    }

    @Override
    public int getGonMarginRight() {
        return gonHelper.getGonMarginRight();
    }

    @Override
    public int getGonMarginTop() {
        return gonHelper.getGonMarginTop();
    }

    @Override
    public int getGonPaddingBottom() {
        return gonHelper.getGonPaddingBottom();
    }

    @Override
    public int getGonPaddingLeft() {
        return gonHelper.getGonPaddingLeft();
    }

    @Override
    public int getGonPaddingRight() {
        return gonHelper.getGonPaddingRight();
    }

    @Override
    public int getGonPaddingTop() {
        return gonHelper.getGonPaddingTop();
    }

    @Override
    public int getGonWidth() {
        return gonHelper.getGonWidth();
    }

    @Override
    public void drawGonBottom(Drawable gonBottom, int gonBottomWidth, int gonBottomHeight, int gonBottomMargin) {
        gonHelper.drawGonBottom(gonBottom, gonBottomWidth, gonBottomHeight, gonBottomMargin);
    }

    @Override
    public void setGonHeight(int gonHeight) {
        gonHelper.setGonHeight(gonHeight);
    }

    @Override
    public void setGonMargin(int gonMargin) {
        gonHelper.setGonMargin(gonMargin);
    }

    @Override
    public void setGonMargin(int gonMarginLeft, int gonMarginTop, int gonMarginRight, int gonMarginBottom) {
        gonHelper.setGonMargin(gonMarginLeft, gonMarginTop, gonMarginRight, gonMarginBottom);
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        gonHelper.setGonMarginBottom(gonMarginBottom);
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        gonHelper.setGonMarginLeft(gonMarginLeft);
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        gonHelper.setGonMarginRight(gonMarginRight);
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        gonHelper.setGonMarginTop(gonMarginTop);
    }

    @Override
    public void setGonMaxHeight(int gonMaxHeight) {
        gonHelper.setGonMaxHeight(gonMaxHeight);
    }

    @Override
    public void setGonMaxWidth(int gonMaxWidth) {
        gonHelper.setGonMaxWidth(gonMaxWidth);
    }

    /**
     * The single-value form is expanded here into the helper's four-argument call, so
     * setGonPadding(8) becomes setGonPadding(8, 8, 8, 8). setGonMargin(int) instead forwards its
     * single value to the helper's one-argument method.
     */
    @Override
    public void setGonPadding(int gonPadding) {
        gonHelper.setGonPadding(gonPadding, gonPadding, gonPadding, gonPadding);
    }

    @Override
    public void setGonPadding(int gonPaddingLeft, int gonPaddingTop, int gonPaddingRight, int gonPaddingBottom) {
        gonHelper.setGonPadding(gonPaddingLeft, gonPaddingTop, gonPaddingRight, gonPaddingBottom);
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        gonHelper.setGonPaddingBottom(gonPaddingBottom);
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        gonHelper.setGonPaddingLeft(gonPaddingLeft);
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        gonHelper.setGonPaddingRight(gonPaddingRight);
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        gonHelper.setGonPaddingTop(gonPaddingTop);
    }

    @Override
    public void setGonSize(int gonWidth, int gonHeight) {
        gonHelper.setGonSize(gonWidth, gonHeight);
    }

    @Override
    public void setGonTextSize(int gonTextSize) {
        gonHelper.setGonTextSize(gonTextSize);
    }

    @Override
    public void setGonWidth(int gonWidth) {
        gonHelper.setGonWidth(gonWidth);
    }

    /**
     * super runs first, so the new params are already installed on the view when the helper is
     * told about them. Calling the helper before super would show it the old params.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        gonHelper.onLayoutParamsChanged();
    }
}
