/*
 * A GonViewPager whose key paging, touch interception and focus entry can each be switched by a
 * flag. Key paging is gated in executeKeyEvent and touch interception in onInterceptTouchEvent,
 * and both flags come from layout attributes or setters. With blockFocus on, requestFocus unblocks
 * descendants just before focus goes in, and requestChildFocus blocks them again once a child
 * holds it, so the pager itself stays the entry point.
 */
package com.dalrevex.bribevo.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import lib.widget.res.R;

import com.jalmezo.support.gonzalez.view.GonViewPager;

public class DBViewPager extends GonViewPager {

    private boolean disableKeyEvent;

    private boolean interceptTouch;

    private boolean blockFocus = false;

    public DBViewPager(Context context) {
        // No attributes are read here, so interceptTouch stays false and touches are not
        // intercepted until setInterceptTouch(true) is called.
        super(context, null);
        init();
    }

    public DBViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    private void init() {

    }

    public void readAttributes(Context context, AttributeSet attrs) {
        //读取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DBViewPager);
        try {
            disableKeyEvent = typedArray.getBoolean(R.styleable.DBViewPager_disableKeyEvent, false);
            // When inflated, interceptTouch defaults to true and disableKeyEvent to false.
            interceptTouch = typedArray.getBoolean(R.styleable.DBViewPager_interceptTouch, true);

        } finally {
            //释放资源
            typedArray.recycle();
        }
    }

    public boolean isDisableKeyEvent() {
        return disableKeyEvent;
    }

    public boolean isInterceptTouch() {
        return interceptTouch;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View view = super.focusSearch(focused, direction);
        // Unblocks the found view's direct parent so the view can take focus.
        if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        }
        return view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception happens only when interceptTouch is true. When it is false, touches are
        // never intercepted.
        return interceptTouch && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (blockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Descendants are opened before super runs, so focus can pass to a child;
        // requestChildFocus closes them again afterwards.
        if (blockFocus) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            setFocusable(false);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // With keys disabled, the pager's own key paging is skipped and false is returned, leaving
        // the key unhandled here.
        return !disableKeyEvent && super.executeKeyEvent(event);
    }

    /**
     * 设置是否阻塞焦点
     */
    public void setBlockFocus(boolean blockFocus) {
        this.blockFocus = blockFocus;
        // Setting false only clears the flag; the pager's focus settings stay as they are.
        if (blockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    public void setDisableKeyEvent(boolean disableKeyEvent) {
        this.disableKeyEvent = disableKeyEvent;
    }

    public void setInterceptTouch(boolean interceptTouch) {
        this.interceptTouch = interceptTouch;
    }
}
