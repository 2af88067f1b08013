/*
 * A GonTextView that forwards every FocusControl call to a ViewFocusHelper and adds a
 * delayed-select timer and a widened isFocused. postSelectDelayed restarts a 500 ms timer that
 * runs one reused WeakSelectRunnable built from selfRef. cancelPendingSelect stops that timer and
 * clears the selected state. onDetachedFromWindow drops the runnable, so the next post builds a
 * new one. setInteractKeyDuration reaches the helper's key interval, which FocusControl does not
 * expose.
 */
package com.dalrevex.bribevo.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.focus.ViewFocusHelper;
import lib.palaemon.focus.model.FocusBackground;
import bribevo.animation.WeakSelectRunnable;
import bribevo.focus.FocusControl;
import bribevo.focus.FocusFinder;
import bribevo.focus.FocusListener;

import com.jalmezo.support.gonzalez.view.GonTextView;

import java.lang.ref.WeakReference;

public class DBTextView extends GonTextView implements FocusControl {
    /**
     * only the AttributeSet constructors call loadAttributes; this one leaves the helper without
     * layout attributes.
     */
    public DBTextView(Context context) {
        super(context, null);
        initFocusDelegate();
    }

    public DBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocusDelegate();
        focusDelegate.loadAttributes(context, attrs);
    }

    public DBTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFocusDelegate();
        focusDelegate.loadAttributes(context, attrs);
    }

    /**
     * public and non-final; although it is declared after the constructors, it is assigned inside
     * them by initFocusDelegate and stays null until then.
     */
    public ViewFocusHelper focusDelegate;

    /**
     * ORed into isFocused; while it is true, the view reports focus even when the framework has
     * given focus elsewhere.
     */
    private boolean forceFocused;
    /**
     * created lazily by postSelectDelayed and reused across posts; null before the first post and
     * after detaching.
     */
    private Runnable pendingSelectTask;

    // the posted runnable holds this view only through a weak reference
    private WeakReference<DBTextView> selfRef = new WeakReference<>(this);

    private void initFocusDelegate() {
        this.focusDelegate = new ViewFocusHelper(this);
    }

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
     * keeps the framework result from super.isFocused and only adds the forced case, so any
     * caller, the superclass included, sees true when either holds.
     */
    @Override
    public boolean isFocused() {
        return forceFocused || super.isFocused();
    }

    public void postSelectDelayed(){
        //先清除之前的任务，0.5秒后再执行新任务
        removeCallbacks(pendingSelectTask);
        // a single instance is kept because removeCallbacks matches by object identity, so it
        // cancels exactly the runnable that was posted.
        if(pendingSelectTask == null){
            pendingSelectTask = new WeakSelectRunnable(selfRef);
        }
        // removing before posting debounces repeated calls: calls at 0 ms and at 300 ms leave a
        // single run at 800 ms.
        postDelayed(pendingSelectTask, 500L);
    }
    /**
     * clears the selected state immediately, whether or not the delayed task has already run.
     */
    public void cancelPendingSelect(){
        removeCallbacks(pendingSelectTask);
        setSelected(false);
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // nulling the field discards the runnable, and a later postSelectDelayed creates a fresh
        // one from the same selfRef.
        removeCallbacks(pendingSelectTask);
        pendingSelectTask = null;

    }

    /**
     * adds no behaviour; the direction and rect go straight to the superclass.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }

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
     * the duration is passed unchanged to the helper's setKeyInterval.
     */
    public void setInteractKeyDuration(int duration) {
        focusDelegate.setKeyInterval(duration);
    }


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

    @Override
    public void setOnBribevoKeyListener(FocusFinder downKeyListener) {
        focusDelegate.setOnBribevoKeyListener(downKeyListener);
    }
}
