/*
 * A radio group that forwards every FocusControl call to a single ViewFocusHelper: directional
 * focus targets, focus background and ratio, the focus listener and the key finder. Unlike the
 * layouts beside it, it has no focus blocking and no highlighter, and it overrides no focus search
 * or key dispatch of its own.
 */
package com.dalrevex.bribevo.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import lib.palaemon.focus.model.FocusBackground;
import bribevo.focus.FocusControl;
import bribevo.focus.FocusFinder;
import bribevo.focus.FocusListener;
import app.focus.ViewFocusHelper;

import com.jalmezo.support.gonzalez.view.GonRadioGroup;

public class DBRadioGroup extends GonRadioGroup implements FocusControl {

    /**
     * Built in both constructors before any attribute is loaded. It is public, so callers can
     * reach it directly.
     */
    public ViewFocusHelper focusHelper;

    public DBRadioGroup(Context context) {
        // Passes null attributes to the two-argument super and loads nothing into the helper, so
        // every focus setting starts at the helper's defaults.
        super(context, null);
        initHelper();
    }

    public DBRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        // Must follow initHelper, which creates the helper this call uses.
        focusHelper.loadAttributes(context, attrs);
    }

    private void initHelper() {
        focusHelper = new ViewFocusHelper(this);
    }

    @Override
    public boolean requestFocusDown() {
        // Each directional request returns the helper's result unchanged; the group adds no checks
        // of its own.
        return focusHelper.requestFocusDown();
    }

    @Override
    public boolean requestFocusLeft() {
        return focusHelper.requestFocusLeft();
    }

    @Override
    public boolean requestFocusUp() {
        return focusHelper.requestFocusUp();
    }

    @Override
    public boolean requestFocusRight() {
        return focusHelper.requestFocusRight();
    }

    @Override
    public FocusBackground getOnFocusBgRes() {
        return focusHelper.getOnFocusBgRes();
    }

    @Override
    public float getOnFocusRatio() {
        return focusHelper.getOnFocusRatio();
    }

    @Override
    public void requestInitialFocus() {
        // Delegated entirely; the group does nothing before or after the helper.
        focusHelper.requestInitialFocus();
    }

    @Override
    public void setFocusDownId(int viewId) {
        focusHelper.setFocusDownId(viewId);
    }

    @Override
    public void setFocusDownView(View view) {
        focusHelper.setFocusDownView(view);
    }

    @Override
    public void setFocusLeftId(int viewId) {
        focusHelper.setFocusLeftId(viewId);
    }

    @Override
    public void setFocusLeftView(View view) {
        focusHelper.setFocusLeftView(view);
    }

    @Override
    public void setFocusRightId(int viewId) {
        focusHelper.setFocusRightId(viewId);
    }

    @Override
    public void setFocusRightView(View view) {
        focusHelper.setFocusRightView(view);
    }

    @Override
    public void setFocusUpId(int viewId) {
        focusHelper.setFocusUpId(viewId);
    }

    @Override
    public void setFocusUpView(View view) {
        focusHelper.setFocusUpView(view);
    }

    @Override
    public void setOnFocusBgRes(FocusBackground onFocusBgRes) {
        focusHelper.setOnFocusBgRes(onFocusBgRes);
    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {
        focusHelper.setOnFocusRatio(onFocusRatio);
    }

    @Override
    public void setOnBribevoFocusListener(FocusListener focusListener) {
        focusHelper.setOnBribevoFocusListener(focusListener);
    }

    @Override
    public void setOnBribevoKeyListener(FocusFinder focusFinder) {
        // Forwarded unchanged to the helper's method of the same name.
        focusHelper.setOnBribevoKeyListener(focusFinder);
    }

}
