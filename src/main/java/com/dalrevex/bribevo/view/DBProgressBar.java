/*
 * A GonProgressBar that satisfies FocusControl by delegating each call, unchanged, to one
 * ViewFocusHelper bound to this view. Construction order is fixed: the superclass constructor,
 * then initHelper, then, only when an AttributeSet was passed, loadAttributes on the helper.
 * Getters return the helper's values and setters write to it, so focus neighbours, background,
 * ratio and listeners are held by the helper and not by the progress bar.
 */
package com.dalrevex.bribevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.focus.ViewFocusHelper;
import lib.palaemon.focus.model.FocusBackground;
import bribevo.focus.FocusControl;
import bribevo.focus.FocusFinder;
import bribevo.focus.FocusListener;

import com.jalmezo.support.gonzalez.view.GonProgressBar;

public class DBProgressBar extends GonProgressBar implements FocusControl {
    /**
     * public, so code can reach or replace the helper; reassigning it changes the target of every
     * later FocusControl call.
     */
    public ViewFocusHelper focusDelegate;

    /**
     * uses a null AttributeSet and skips loadAttributes, so only the helper's own setup applies.
     */
    public DBProgressBar(Context context) {
        super(context, null);
        initHelper();
    }

    public DBProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        focusDelegate.loadAttributes(context, attrs);
    }

    public DBProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper();
        focusDelegate.loadAttributes(context, attrs);
    }

    /**
     * called after super(...) completes; before that focusDelegate is null, so overrides reached
     * from the superclass constructor must not touch it.
     */
    private void initHelper() {
        this.focusDelegate = new ViewFocusHelper(this);
    }

    /**
     * directional requests pass through and return the helper's result unchanged.
     */
    @Override
    public boolean requestFocusDown() {
        return focusDelegate.requestFocusDown();
    }

    @Override
    public boolean requestFocusLeft() {
        return focusDelegate.requestFocusLeft();
    }

    @Override
    public boolean requestFocusUp() {
        return focusDelegate.requestFocusUp();
    }

    @Override
    public boolean requestFocusRight() {
        return focusDelegate.requestFocusRight();
    }

    @Override
    public FocusBackground getOnFocusBgRes() {
        return focusDelegate.getOnFocusBgRes();
    }

    @Override
    public float getOnFocusRatio() {
        return focusDelegate.getOnFocusRatio();
    }

    @Override
    public void requestInitialFocus() {
        focusDelegate.requestInitialFocus();
    }

    /**
     * each neighbour has an id setter and a View setter; neither validates its argument before
     * handing it to the helper.
     */
    @Override
    public void setFocusDownId(int id) {
        focusDelegate.setFocusDownId(id);
    }

    @Override
    public void setFocusDownView(View downView) {
        focusDelegate.setFocusDownView(downView);
    }

    @Override
    public void setFocusLeftId(int id) {
        focusDelegate.setFocusLeftId(id);
    }

    @Override
    public void setFocusLeftView(View leftView) {
        focusDelegate.setFocusLeftView(leftView);
    }

    @Override
    public void setFocusRightId(int id) {
        focusDelegate.setFocusRightId(id);
    }

    @Override
    public void setFocusRightView(View rightView) {
        focusDelegate.setFocusRightView(rightView);
    }

    @Override
    public void setFocusUpView(View upView) {
        focusDelegate.setFocusUpView(upView);
    }

    @Override
    public void setFocusUpId(int id) {
        focusDelegate.setFocusUpId(id);
    }


    /**
     * stored via the helper alone, so getOnFocusBgRes returns what the helper holds.
     */
    @Override
    public void setOnFocusBgRes(FocusBackground backgroundId) {
        focusDelegate.setOnFocusBgRes(backgroundId);
    }

    @Override
    public void setOnFocusRatio(float focusRatio) {
        focusDelegate.setOnFocusRatio(focusRatio);
    }

    @Override
    public void setOnBribevoFocusListener(FocusListener listener) {
        focusDelegate.setOnBribevoFocusListener(listener);
    }

    /**
     * the FocusFinder goes unchanged to the helper's key-listener setter.
     */
    @Override
    public void setOnBribevoKeyListener(FocusFinder downKeyListener) {
        focusDelegate.setOnBribevoKeyListener(downKeyListener);
    }
}
