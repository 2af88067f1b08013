/*
 * Makes a standard TextView follow the Gon sizing contract by routing every GonComponent and
 * GonAttributes call through one GonListHelper tied to this view. All constructors end in the
 * three-argument one. That constructor builds the helper and then passes it the XML attributes, so
 * the helper holds the Gon state for the view's whole life. The getters, setters and drawGon
 * methods each forward directly to the helper. Replacing the layout params also triggers a helper
 * callback after the framework has stored the new params.
 */
package com.jalmezo.support.gonzalez.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import core.ui.dimen.gon.contract.GonAttributes;
import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonListHelper;

public class GonTextView extends TextView implements GonComponent, GonAttributes {

    /**
     * Set once in the constructor and dereferenced by every override without a null check. Any
     * override running before initGonHelper would throw NullPointerException.
     */
    private GonListHelper gonHelper;//帮助类

    /**
     * Programmatic constructor. It hands null attributes down the chain to initAttributes.
     */
    public GonTextView(Context context) {
        this(context, null);
    }

    /**
     * Used for XML inflation. It passes 0 as defStyleAttr, so no default style is looked up from
     * the theme.
     */
    public GonTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The helper has to be created before initAttributes is called on it, or that call would
        // throw. Creating it after super means it wraps a fully built TextView.
        initGonHelper();
        gonHelper.initAttributes(context, attrs);
    }

    /**
     * Ties a fresh helper to this instance. A second call would swap in a new helper object and
     * lose the earlier one's state.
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
     * Read from the helper; the view stores no Gon values itself.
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
     * Expands one value into the helper's four-argument padding call, so setGonPadding(12) becomes
     * setGonPadding(12, 12, 12, 12). The single-value setGonMargin instead uses the helper's own
     * one-argument form.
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

    /**
     * Passes the size to the helper rather than calling TextView.setTextSize directly, so any
     * conversion of the value is left to the helper.
     */
    @Override
    public void setGonTextSize(int gonTextSize) {
        gonHelper.setGonTextSize(gonTextSize);
    }

    @Override
    public void setGonWidth(int gonWidth) {
        gonHelper.setGonWidth(gonWidth);
    }

    /**
     * super is called first, so the helper's onLayoutParamsChanged sees the params this call just
     * set and not the previous ones.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        gonHelper.onLayoutParamsChanged();
    }
}
