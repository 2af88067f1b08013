/*
 * Frame layout that wraps a ViewPager as its first child so touches anywhere in the frame drive
 * the pager, with child clipping turned off so children can draw beyond their bounds. Each touch
 * gesture is shifted so it starts at the frame's centre before it is handed to the pager. While
 * the pager is dragging or settling, the frame redraws on every scroll callback.
 */
package com.jalmezo.aslauncher.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.jalmezo.support.gonzalez.layout.GonFrameLayout;

public class CoverFlowLayout extends GonFrameLayout implements ViewPager.OnPageChangeListener {

    private boolean scrolling;
    private Point touchOffset = new Point();
    private Point center = new Point();
    private ViewPager viewPager;

    public CoverFlowLayout(Context context) {
        super(context);
        init();
    }

    public CoverFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CoverFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClipChildren(false);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onFinishInflate() {
        try {
            // A missing first child or one that is not a ViewPager becomes an
            // IllegalStateException.
            viewPager = (ViewPager) getChildAt(0);
            viewPager.addOnPageChangeListener(this);
        } catch (Exception e) {
            throw new IllegalStateException("The root child of PagerContainer must be a ViewPager");
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        center.x = w / 2;
        center.y = h / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 将event的center坐标转换成view的center坐标
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchOffset.x = (int) ev.getX();
            touchOffset.y = (int) ev.getY();
        }
        // The whole gesture is shifted by the centre minus the down point: in an 800x400 frame a
        // down at (100,50) is sent at (400,200), and a move to (150,50) is sent at (450,200).
        ev.offsetLocation(center.x - touchOffset.x, center.y - touchOffset.y);
        return viewPager.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (scrolling) {
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Zero is the pager's idle state, so any dragging or settling state turns on redraws.
        scrolling = state != 0;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
