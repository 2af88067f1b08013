/*
 * Makes a RadioButton answer the GonComponent and GonAttributes calls, covering size, max size,
 * margin, padding, text size and the four side drawables, by forwarding each one unchanged to a
 * GonListHelper bound to this button. The constructors chain down to the three-argument form,
 * which builds the helper and then hands it the XML attributes, so the helper is ready before any
 * Gon call. This view has no four-argument constructor. setLayoutParams tells the helper about new
 * params after the superclass has stored them.
 */
package com.jalmezo.support.gonzalez.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioButton;

import core.ui.dimen.gon.contract.GonAttributes;
import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonListHelper;

/**
 * 支持Gon尺寸属性的RadioButton
 */
public class GonRadioButton extends RadioButton implements GonComponent, GonAttributes {

    /**
     * Assigned once during construction; every Gon getter, setter and draw method in this class
     * goes through it.
     */
    private GonListHelper buttonHelper;

    public GonRadioButton(Context context) {
        // A null attribute set is passed on, so buttons created in code still reach the helper
        // setup in the three-argument constructor.
        this(context, null);
    }

    public GonRadioButton(Context context, AttributeSet attrs) {
        // Zero as defStyleAttr applies no default style attribute; the chain ends in the
        // constructor below, where the helper is made.
        this(context, attrs, 0);
    }

    public GonRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper must exist before initAttributes is called on it; the superclass constructor
        // has already returned here, so the helper is bound to a fully constructed button.
        initHelper();
        buttonHelper.initAttributes(context, attrs);
    }

    private void initHelper() {
        buttonHelper = new GonListHelper(this);
    }

    @Override
    public void drawGonLeft(Drawable background, int variant, int state, int stateVariant) {
        // The drawable and its three int arguments reach the helper unchanged; this class neither
        // checks nor stores them.
        buttonHelper.drawGonLeft(background, variant, state, stateVariant);
    }

    @Override
    public int getGonWidth() {
        return buttonHelper.getGonWidth();
    }

    @Override
    public int getGonHeight() {
        return buttonHelper.getGonHeight();
    }

    @Override
    public int getGonMarginLeft() {
        return buttonHelper.getGonMarginLeft();
    }

    @Override
    public int getGonMarginTop() {
        return buttonHelper.getGonMarginTop();
    }

    @Override
    public int getGonMarginRight() {
        return buttonHelper.getGonMarginRight();
    }

    @Override
    public int getGonMarginBottom() {
        return buttonHelper.getGonMarginBottom();
    }

    @Override
    public int getGonPaddingLeft() {
        return buttonHelper.getGonPaddingLeft();
    }

    @Override
    public int getGonPaddingTop() {
        return buttonHelper.getGonPaddingTop();
    }

    @Override
    public int getGonPaddingRight() {
        return buttonHelper.getGonPaddingRight();
    }

    @Override
    public int getGonPaddingBottom() {
        return buttonHelper.getGonPaddingBottom();
    }

    @Override
    public void setGonSize(int width, int height) {
        buttonHelper.setGonSize(width, height);
    }

    @Override
    public void setGonWidth(int width) {
        buttonHelper.setGonWidth(width);
    }

    @Override
    public void setGonHeight(int height) {
        buttonHelper.setGonHeight(height);
    }

    @Override
    public void setGonMaxWidth(int maxWidth) {
        // Among the views in this package, the max width and height setters, like setGonTextSize,
        // appear only on this button, and they too are passed to the helper without change.
        buttonHelper.setGonMaxWidth(maxWidth);
    }

    @Override
    public void setGonMaxHeight(int maxHeight) {
        buttonHelper.setGonMaxHeight(maxHeight);
    }

    @Override
    public void setGonMargin(int margin) {
        // The single margin value goes to the helper's one-argument setter as is, whereas the
        // single padding value below is split into four sides in this class.
        buttonHelper.setGonMargin(margin);
    }

    @Override
    public void setGonMargin(int margetLeft, int marginTop, int marginRight, int marginBottom) {
        buttonHelper.setGonMargin(margetLeft, marginTop, marginRight, marginBottom);
    }

    @Override
    public void setGonMarginLeft(int marginLeft) {
        buttonHelper.setGonMarginLeft(marginLeft);
    }

    @Override
    public void setGonMarginTop(int marginTop) {
        buttonHelper.setGonMarginTop(marginTop);
    }

    @Override
    public void setGonMarginRight(int marginRight) {
        buttonHelper.setGonMarginRight(marginRight);
    }

    @Override
    public void setGonMarginBottom(int marginBottom) {
        buttonHelper.setGonMarginBottom(marginBottom);
    }

    @Override
    public void setGonPadding(int padding) {
        // One padding value is spread to all four sides here, so 6 becomes 6, 6, 6, 6, before the
        // helper's four-argument setter is called.
        buttonHelper.setGonPadding(padding, padding, padding, padding);
    }

    @Override
    public void setGonPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        buttonHelper.setGonPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    @Override
    public void setGonPaddingLeft(int paddingLeft) {
        buttonHelper.setGonPaddingLeft(paddingLeft);
    }

    @Override
    public void setGonPaddingTop(int paddingTop) {
        buttonHelper.setGonPaddingTop(paddingTop);
    }

    @Override
    public void setGonPaddingRight(int paddingRight) {
        buttonHelper.setGonPaddingRight(paddingRight);
    }

    @Override
    public void setGonPaddingBottom(int paddingBottom) {
        buttonHelper.setGonPaddingBottom(paddingBottom);
    }

    /**
     * The top, right and bottom drawables follow the same four-argument form as drawGonLeft and are
     * forwarded unchanged.
     */
    @Override
    public void drawGonTop(Drawable border, int variant, int state, int stateVariant) {
        buttonHelper.drawGonTop(border, variant, state, stateVariant);
    }

    @Override
    public void drawGonRight(Drawable foreground, int variant, int state, int stateVariant) {
        buttonHelper.drawGonRight(foreground, variant, state, stateVariant);
    }

    @Override
    public void drawGonBottom(Drawable icon, int variant, int state, int stateVariant) {
        buttonHelper.drawGonBottom(icon, variant, state, stateVariant);
    }

    @Override
    public void setGonTextSize(int textSize) {
        // The size reaches the helper as the raw int given; no unit conversion happens in this
        // class.
        buttonHelper.setGonTextSize(textSize);
    }

    /**
     * The superclass call comes first so that onLayoutParamsChanged sees the params that were just set.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        buttonHelper.onLayoutParamsChanged();
    }
}
