/*
 * A 1920 by 1080 overlay that frames a small menu over a target view and lets remote keys step a
 * position between a minimum and a maximum. showAt attaches the overlay, places the menu around
 * the target and records the starting position and step; setRangeAndOffset then supplies the
 * limits. Left and right presses change the position, report it through onPositionMoved and
 * refresh the arrows. moveHorizontally and moveVertically slide the menu by animating one of its
 * margins and report onPositionSettled when the slide ends. A flag that is cleared for the length
 * of each slide blocks further moves, and confirm or back keys close the window.
 */
package com.jalmezo.aslauncher.ui.base.floatwindow.common;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import core.common.app.ui.window.position.OnPositionChangeListener;
import core.common.app.ui.window.position.PositionWindow;
import app.util.ResourceUtils;
import app.util.ViewUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiFrameLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;

public class LocalAppPositionChangedMenuWindow2 extends BaseFloatWindow2 implements ValueAnimator.AnimatorUpdateListener, PositionWindow {

    private Context context2;
    private ValueAnimator animator;
    /**
     * Limits set by setRange. The left arrow and the left key also treat 0 as a floor, whatever
     * minPosition is.
     */
    private int minPosition;
    private int maxPosition;

    /**
     * Chooses which margin onAnimationUpdate writes: the top margin when true, the left margin
     * when false. Each move method sets it before its slide.
     */
    public boolean vertical;

    private int offsetX;
    private int offsetY;

    private ZuiImageView leftArrow;
    private ZuiImageView rightArrow;
    private ZuiImageView centerIcon;
    private ZuiImageView thirdIcon;

    /**
     * The menu's own params, fetched by each move method so the animator can rewrite one margin on
     * every frame.
     */
    private MarginLayoutParams menuParams;

    private OnPositionChangeListener listener;
    private ZuiFrameLayout menuLayout;

    /**
     * False from the start of a slide until it ends or is cancelled; while false, new slides and
     * left or right steps are ignored.
     */
    private boolean canAdjust = true;
    private int position;

    private int step = 1;
    private int pageStep = 1;
    /**
     * Base menu side in the units given to ResourceUtils' scale methods; showAt derives both the
     * width and the height from it.
     */
    private final int menuWidth = 420;
    private final int animDuration = 200;

    public LocalAppPositionChangedMenuWindow2(Context context) {
        super(context);
        this.context2 = context;
    }

    private void updateLeftArrow(boolean selected) {
        if (leftArrow == null) {
            return;
        }
        // Shown only when position is above both 0 and minPosition, the same test the left key
        // uses before it steps back.
        if (position != 0 && position > minPosition) {
            ViewUtils.show(leftArrow);
            int background = R.drawable.shape_sony_theme1_circle_white;
            if (selected) {
                background = R.drawable.shape_sony_theme1_circle_focus;
            }
            leftArrow.setBackground(ResourceUtils.getDrawable(background));
            leftArrow.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_icon_tab_leftarrow_foc));
            return;
        }
        ViewUtils.hide(leftArrow);
    }

    private void updateRightArrow(boolean selected) {
        if (rightArrow == null) {
            return;
        }
        // Hidden once position reaches maxPosition, matching the right key, which refuses to step
        // from there.
        if (position >= maxPosition) {
            ViewUtils.hide(rightArrow);
            return;
        }
        ViewUtils.show(rightArrow);
        int background = R.drawable.shape_sony_theme1_circle_white;
        if (selected) {
            background = R.drawable.shape_sony_theme1_circle_focus;
        }
        rightArrow.setBackground(ResourceUtils.getDrawable(background));
        rightArrow.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_icon_tab_rightarrow_foc));
    }

    private void init() {
        // Relies on showAt having attached the window first, because setLayoutBounds edits the
        // params the parent supplied. Focus is enabled so this window receives the remote's keys.
        inflateLayout(R.layout.window_position).setLayoutBounds(0, 0, 1920, 1080).withFocusable(true);
    }

    /**
     * A call made while a slide is running is dropped, not queued. Each accepted call makes a new
     * animator and keeps it in the field, so dismiss cancels the latest one.
     */
    public void animateMargin(int from, int to) {
        if (!canAdjust) {
            return;
        }
        animator = ValueAnimator.ofInt(from, to);
        animator.addUpdateListener(this);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                canAdjust = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Also reached on cancel, because Android's Animator sends onAnimationEnd after
                // onAnimationCancel, so dismissing mid-slide still reports a settled position.
                if (listener != null) {
                    listener.onPositionSettled(position);
                }
                canAdjust = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                canAdjust = false;
            }
        });
        animator.setDuration(animDuration);
        animator.start();
    }

    @Override
    public void setRangeAndOffset(int min, int max, int offsetX, int offsetY) {
        setRange(min, max);
        setOffset(offsetX, offsetY);
        // The arrows are redrawn unselected so their visibility matches the new range.
        updateLeftArrow(false);
        updateRightArrow(false);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        // Frames are ignored until a move method has captured the menu params.
        if (null == menuParams) {
            return;
        }
        if (!vertical) {
            menuParams.leftMargin = value;
        } else {
            menuParams.topMargin = value;
        }
        // Reapplying the params is what makes the new margin take effect in layout.
        menuLayout.setLayoutParams(menuParams);
    }

    @Override
    public void moveVertically(boolean forward, int distance) {
        vertical = true;
        menuParams = (MarginLayoutParams) menuLayout.getLayoutParams();
        // The forward flag is not read; the sign of distance sets the direction. For example,
        // topMargin 300 with distance -120 animates from 300 to 180.
        int start = menuParams.topMargin;
        animateMargin(start, distance + start);
    }

    @Override
    public void showAt(ViewGroup parent, View target, int position, int step, int pageStep) {
        super.attachTo(parent);
        init();
        if (target == null) {
            return;
        }
        setBackgroundColor(ResourceUtils.getColor(R.color.color_black_80));
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        // Adding 0.028 to the target's scale makes the menu come out slightly larger than the
        // scaled target.
        float scaleX = target.getScaleX() + 0.028F;
        float scaleY = target.getScaleY() + 0.028F;
        // Finds the target's centre. Example: x 100, width 200 and scale 1.0 give scaleX 1.028, so
        // (1 - 1.028) * 100 = -2.8 and centerX = 100 + 2.8 + 100 = 202.8, truncated to 202. width
        // / 2 is integer division.
        int centerX = (int) (location[0] - (1.0F - scaleX) * (target.getWidth() / 2) + target.getWidth() / 2);
        int centerY = (int) (location[1] - (1.0F - scaleY) * (target.getHeight() / 2) + target.getHeight() / 2);
        // Both sides come from menuWidth, so the menu is square in scaled units; the top and left
        // margins then centre it on the target.
        int width = (int) (ResourceUtils.scaleWidth(menuWidth) * scaleX);
        int height = (int) (ResourceUtils.scaleHeight(menuWidth) * scaleY);
        int startX = centerX - width / 2;
        int startY = centerY - height / 2;
        // Inflated without a parent, so its size and position come only from the FrameLayout
        // params built next.
        menuLayout = (ZuiFrameLayout) LayoutInflater.from(context2).inflate(R.layout.item_localapp_window_menu, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.setMargins(startX, startY, 0, 0);
        addView(menuLayout, layoutParams);
        leftArrow = (ZuiImageView) menuLayout.findViewById(R.id.item_position_window_menu_left_iv);
        rightArrow = (ZuiImageView) menuLayout.findViewById(R.id.item_position_window_menu_right_iv);
        this.position = position;
        this.step = step;
        this.pageStep = pageStep;
        updateLeftArrow(false);
        updateRightArrow(false);
    }

    @Override
    public void moveHorizontally(boolean forward, int distance) {
        vertical = false;
        menuParams = (MarginLayoutParams) menuLayout.getLayoutParams();
        int start = menuParams.leftMargin;
        animateMargin(start, distance + start);
    }

    @Override
    public void setOnPositionWindowListener(OnPositionChangeListener listener) {
        this.listener = listener;
    }

    private String getClassName() {
        return this.getClass().getSimpleName();
    }

    public void setRange(int min, int max) {
        this.minPosition = min;
        this.maxPosition = max;
    }

    public void setOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    private long lastKeyTime;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            // Only the first down event of a press is timed. Held-key repeats skip this block and
            // go to the superclass, and a press rejected here does not reset lastKeyTime.
            final long t = System.currentTimeMillis();
            // Swallow key presses that follow the previous one too closely
            if (t - lastKeyTime < 350) {
                return true;
            }
            lastKeyTime = t;
            final int lastPos = position;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    if (!canAdjust) {
                        return true;
                    }
                    // The limit is checked before step is added. With step 2, position 4 and max
                    // 5, the position becomes 6 and the right arrow hides.
                    if (position >= maxPosition) {
                        return true;
                    }
                    position += step;
                    int to = position;
                    if (null != listener) {
                        listener.onPositionMoved(true, lastPos, to);
                    }
                    updateRightArrow(true);
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    if (!canAdjust) {
                        return true;
                    }
                    // The left key stops at 0 even when minPosition is negative.
                    if (position != 0 && position > minPosition) {
                        position -= step;
                        int to = position;
                        if (null != listener) {
                            listener.onPositionMoved(false, lastPos, to);
                        }
                        updateLeftArrow(true);
                    }
                    return true;
                }
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                // Down events for confirm and back are consumed here, so that only the matching up
                // event acts.
                case KeyEvent.KEYCODE_BACK: {
                    return true;
                }
                default:
                    break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_BACK: {
                    // The up event is not debounced and closes the window even during a slide;
                    // dismiss cancels that slide.
                    dismiss();
                    return true;
                }
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void updateTarget(View view, int position, int step, int pageStep) {

    }

    @Override
    public void dismiss() {
        // Cancelling first stops frames from writing margins to a menu that is being removed, and
        // it fires the end callback described in animateMargin.
        if (null != animator) {
            animator.cancel();
            animator = null;
        }
        super.dismiss();
    }
}
