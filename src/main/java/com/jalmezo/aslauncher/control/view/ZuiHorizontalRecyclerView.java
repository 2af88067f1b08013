/*
 * A leanback HorizontalGridView that implements the Gon sizing contract by forwarding every Gon
 * getter and setter to a GonListHelper, and the round-corner contract with methods that do
 * nothing. Each constructor first runs initView, which limits fling speed, turns off child and
 * padding clipping and creates the helper; the constructors given an AttributeSet then let the
 * helper read XML attributes. setLayoutParams notifies the helper after each layout-params change.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;

import app.util.ViewUtils;
import core.shared.support.gon.api.GonComponent;
import app.base.launcher.ui.widget.round.RoundCornerView;
import core.shared.support.gon.helper.GonListHelper;
import core.shared.support.gon.helper.GonViewHelper;

public class ZuiHorizontalRecyclerView extends HorizontalGridView implements RoundCornerView, GonComponent {
    /**
     * Declared as GonViewHelper but holds the GonListHelper built in initView; every Gon method
     * depends on it being set first.
     */
    private GonViewHelper gonHelper;

    public ZuiHorizontalRecyclerView(Context context) {
        super(context);
        initView();
    }

    public ZuiHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must run before this line, since that is where gonHelper is assigned.
        initView();
        gonHelper.initAttributes(context, attrs);
    }

    public ZuiHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        gonHelper.initAttributes(context, attrs);
    }

    private void initView() {
        // Passes 700 to ViewUtils as this grid's maximum fling velocity.
        ViewUtils.setMaxFlingVelocity(this, 700);
        // With both clippings off, children may draw beyond the grid's bounds and into its padding
        // instead of being cut at the edge.
        setClipChildren(false);
        setClipToPadding(false);
        // Built after the fling and clipping setup and before any initAttributes call in the
        // constructors.
        gonHelper = new GonListHelper(this);
    }

    /**
     * Fixed at 0 with no setter, so the reported radius never changes.
     */
    @Override
    public int getRoundRadius() {
        return 0;
    }

    @Override
    public boolean isRoundCorner() {
        return false;
    }

    /**
     * Both roundCorner overloads are empty, so calling them leaves drawing unchanged and
     * isRoundCorner stays false.
     */
    @Override
    public void roundCorner() {

    }

    @Override
    public void roundCorner(int radius) {

    }

    @Override
    public int getGonHeight() {
        // Gon getters return whatever the helper holds, including any values initAttributes loaded
        // from XML.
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
    public void setGonPaddingBottom(int paddingBottom) {
        gonHelper.setGonPaddingBottom(paddingBottom);
    }

    @Override
    public void setGonPaddingLeft(int paddingLeft) {
        gonHelper.setGonPaddingLeft(paddingLeft);
    }

    @Override
    public void setGonPaddingRight(int paddingRight) {
        gonHelper.setGonPaddingRight(paddingRight);
    }

    @Override
    public void setGonPaddingTop(int paddingTop) {
        gonHelper.setGonPaddingTop(paddingTop);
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
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // The superclass stores the params first, so the helper is told only after the new params
        // are on the view.
        gonHelper.onLayoutParamsChanged();
    }

}
