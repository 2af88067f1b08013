/*
 * View switcher that cycles through a list of scroll items, each shown as an icon and a message in
 * an inflated row, sliding the next row in every three seconds. start shows the first item and
 * schedules a runnable that reposts itself on the handler. Each run sends a message whose handling
 * advances index and shows the next item modulo the list size. The running flag lets reattachment
 * to a window resume the cycle, and detaching or stop removes the pending runnable. The handler
 * and the animations hold this view only weakly.
 */
package com.jalmezo.aslauncher.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import app.config.AppConfig;
import core.launcher.main.ui.widget.model.ScrollItem;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动展示
 */
public class AutoVerticalScrollView extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    private static final int SWITCH_MSG = 1002;
    /**
     * Delay in milliseconds between switches; it is longer than the 1200 ms slide, so each slide
     * ends before the next starts.
     */
    private int intervalMs = 3000;
    private SlideAnimation inAnimation;
    private SlideAnimation outAnimation;
    /**
     * Grows without bound and is only ever used modulo the list size.
     */
    private int index = 0;
    private List<ScrollItem> data = new ArrayList<>();
    private SwitchHandler handler = new SwitchHandler(this);
    private boolean running = false;
    /**
     * The message is sent right away and the runnable then reschedules itself; removing callbacks
     * before posting leaves one pending copy of the runnable.
     */
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(SWITCH_MSG);
                handler.removeCallbacks(scrollRunnable);
                handler.postDelayed(scrollRunnable, intervalMs);
            }
        }
    };

    /**
     * This constructor sets up the factory and animations, as the attribute constructor does.
     */
    public AutoVerticalScrollView(Context context) {
        super(context);
        setUpAnimations();
    }

    public AutoVerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpAnimations();
    }

    //=== Animation

    private SlideAnimation createAnimation(boolean isIn, boolean isForward) {
        SlideAnimation a = new SlideAnimation(isIn, isForward, this);
        a.setDuration(1200);
        a.setFillAfter(false);
        a.setInterpolator(new AccelerateInterpolator());
        return a;
    }

    private void setUpAnimations() {
        // The factory must be set before any showItem, because ViewSwitcher builds its two child
        // rows from makeView.
        setFactory(this);
        inAnimation = createAnimation(true, true);
        // Both animations slide forward, so the outgoing and incoming rows move in the same
        // direction.
        outAnimation = createAnimation(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    private void applyAnimations() {
        // Puts these animations back before each switch in case others were set on the switcher.
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View makeView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.view_switcher, null);
    }

    //=== Animation End

    private void showItem(ScrollItem item) {
        // The hidden child is filled before showNext so that the new content is what slides in;
        // the casts require those ids to be Zui views in the row layout, or a ClassCastException
        // is thrown.
        View next = getNextView();
        ImageView iconIV = (ZuiImageView) next.findViewById(R.id.tag_view_icon_iv);
        TextView msgTV = (ZuiTextView) next.findViewById(R.id.tag_view_msg_tv);
        iconIV.setImageResource(item.getIconRes());
        msgTV.setText(item.getMessage());
        showNext();
    }

    public void stop() {
        // Clearing the flag keeps onAttachedToWindow from restarting the cycle.
        running = false;
        handler.removeCallbacks(scrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching leaves running true, so only a started, unstopped view resumes here, with a
        // fresh full interval.
        if (running) {
            handler.removeCallbacks(scrollRunnable);
            handler.postDelayed(scrollRunnable, intervalMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollRunnable);
        super.onDetachedFromWindow();
    }

    public void start(List<ScrollItem> items) {
        if (items == null) {
            throw new IllegalArgumentException("params can not be null!");
        }
        // An empty list returns without touching the data, the displayed row or the running flag.
        if (items.size() <= 0) {
            return;
        }
        // The list is kept by reference, so later changes to it affect which items are cycled.
        this.data = items;
        showItem(items.get(0));
        running = true;
        handler.postDelayed(scrollRunnable, intervalMs);
    }


    /**
     * Slides a row vertically by a fixed distance using a Camera translation over the animation's
     * progress.
     */
    public static class SlideAnimation extends Animation {

        private Camera camera;
        private WeakReference<View> viewRef;
        private final boolean isIn;
        private float pivotY;
        private float pivotX;
        private final boolean forward;

        private SlideAnimation(boolean isIn, boolean forward, View view) {
            this.isIn = isIn;
            this.forward = forward;
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // The slide distance is the view height minus 70 scaled units, read from the switcher
            // when the animation starts.
            pivotY = viewRef.get().getHeight() - AppConfig.getInstance().scaleWidth(70);
            pivotX = viewRef.get().getWidth();
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            final float centerX = pivotX;
            final float centerY = pivotY;
            final Camera camera = this.camera;
            final int direction = forward ? 1 : -1;
            final Matrix matrix = t.getMatrix();
            camera.save();
            if (isIn) {
                // With a distance of 100, the incoming row moves from -100 to 0 and the outgoing
                // row from 0 to 100, so the two move together.
                camera.translate(0.0f, (interpolatedTime - 1.0f) * (direction * pivotY), 0.0f);
            } else {
                camera.translate(0.0f, direction * pivotY * interpolatedTime, 0.0f);
            }
            camera.getMatrix(matrix);
            camera.restore();
            // Shifts the camera transform so it is applied about the pivot point rather than the
            // view origin.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }


    /**
     * A queued message holds the view only weakly; if the view has been collected, the message is
     * dropped.
     */
    public static final class SwitchHandler extends Handler {

        public WeakReference<AutoVerticalScrollView> viewRef;

        public SwitchHandler(AutoVerticalScrollView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == SWITCH_MSG) {
                AutoVerticalScrollView view = viewRef.get();
                if (view != null) {
                    view.applyAnimations();
                    // The index is incremented before use: with 3 items, item 0 comes from start,
                    // then 1, 2, and index 3 wraps to item 0.
                    view.index++;
                    view.showItem(view.data.get(view.index % view.data.size()));
                }
            }
        }
    }
}
