/*
 * A ViewPager that takes part in the Gon sizing scheme and the rounded-corner interface. Every Gon
 * getter and setter forwards to a plain GonViewHelper built in the constructor. setLayoutParams
 * notifies that helper after the new params are applied. Rounding itself is done by
 * RoundCornerUtil, while the radius field is only stored and reported back.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.base.launcher.ui.widget.round.RoundCornerView;
import app.base.launcher.ui.widget.round.util.RoundCornerUtil;
import ui.touch.PressScaleHelper;

import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonViewHelper;

public class ZuiViewPager extends ViewPager implements GonComponent, RoundCornerView {


    /**
     * Created by initGonHelper in the two-argument constructor, which the one-argument constructor
     * also reaches, so it exists before any Gon call.
     */
    private GonViewHelper gonHelper;

    private PressScaleHelper roundCornerHelper;

    /**
     * Value returned by getRoundRadius; it stays -1 until setRoundRadius stores another, and
     * roundCorner(int) does not change it.
     */
    public int roundRadius = -1;

    /**
     * Chains with null attributes, so initAttributes receives null and the helper setup lives in
     * one place.
     */
    public ZuiViewPager(Context context) {
        this(context, null);
    }

    public ZuiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The helper has to exist before initAttributes is called on it.
        initGonHelper();
        gonHelper.initAttributes(context, attrs);
    }

    private void initGonHelper() {
        gonHelper = new GonViewHelper(this);
    }

    /**
     * This and all the Gon methods below only forward to gonHelper.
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
    public int getRoundRadius() {
        return this.roundRadius;
    }

    @Override
    public boolean isRoundCorner() {
        return false;
    }

    /**
     * Applies RoundCornerUtil's default rounding to this pager.
     */
    @Override
    public void roundCorner() {
        RoundCornerUtil.roundDefault(this);
    }

    /**
     * Rounds through RoundCornerUtil with the given radius, without storing it in roundRadius.
     */
    @Override
    public void roundCorner(int radius) {
        RoundCornerUtil.roundWithRadius(this, radius);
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
    public void setGonMarginBottom(int margin) {
        gonHelper.setGonMarginBottom(margin);
    }

    @Override
    public void setGonMarginLeft(int margin) {
        gonHelper.setGonMarginLeft(margin);
    }

    @Override
    public void setGonMarginRight(int margin) {
        gonHelper.setGonMarginRight(margin);
    }

    @Override
    public void setGonMarginTop(int margin) {
        gonHelper.setGonMarginTop(margin);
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
    public void setGonPaddingBottom(int padding) {
        gonHelper.setGonPaddingBottom(padding);
    }

    @Override
    public void setGonPaddingLeft(int padding) {
        gonHelper.setGonPaddingLeft(padding);
    }

    @Override
    public void setGonPaddingRight(int padding) {
        gonHelper.setGonPaddingRight(padding);
    }

    @Override
    public void setGonPaddingTop(int padding) {
        gonHelper.setGonPaddingTop(padding);
    }

    @Override
    public void setGonSize(int width, int height) {
        gonHelper.setGonSize(width, height);
    }

    @Override
    public void setGonWidth(int width) {
        gonHelper.setGonWidth(width);
    }

    /**
     * super runs first so the helper sees the params just set.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        gonHelper.onLayoutParamsChanged();
    }

    /**
     * Only stores the value for getRoundRadius; the view is not re-rounded here.
     */
    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }
}
