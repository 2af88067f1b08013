/*
 * Relative layout that routes click, long-click and press handling through a PressScaleHelper. The
 * helper is created on first use and also gets first pick of touch and pre-IME key events.
 * Settings made before the helper exists, the scale-disabled flag and the view to animate, are
 * held in fields and copied in when it is created; later changes go straight to the helper. For
 * rounding, it reports itself as not rounded, returns roundRadius and delegates the work to
 * RoundCornerUtil.
 */
package com.jalmezo.aslauncher.control.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ui.touch.PressListener;
import ui.touch.PressScaleHelper;
import app.base.launcher.ui.widget.round.RoundCornerView;
import app.base.launcher.ui.widget.round.util.RoundCornerUtil;

import com.jalmezo.support.gonzalez.layout.GonRelativeLayout;

public class ZuiRelativeLayout extends GonRelativeLayout implements RoundCornerView {

    private boolean clickScaleDisabled = false;
    private PressScaleHelper clickScaler;
    private View scaleView;

    /**
     * Stays -1 until setRoundRadius is called.
     */
    public int roundRadius = -1;
    private OnClickListener clickListener;

    public ZuiRelativeLayout(Context context) {
        super(context);
    }

    public ZuiRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZuiRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the helper at most once and copies in any settings stored while it was null.
     */
    private void initClickScaler() {
        if (clickScaler == null) {
            clickScaler = new PressScaleHelper(this);
            clickScaler.setAnimationDisabled(clickScaleDisabled);
            if (scaleView != null) {
                clickScaler.setAnimatedView(scaleView);
            }
        }
    }

    @Override
    public boolean isRoundCorner() {
        return false;
    }

    @Override
    public int getRoundRadius() {
        return roundRadius;
    }

    @Override
    public void roundCorner() {
        RoundCornerUtil.roundDefault(this);
    }

    @Override
    public void roundCorner(int radius) {
        RoundCornerUtil.roundWithRadius(this, radius);
    }

    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    @Override
    public void detachViewFromParent(int index) {
        super.detachViewFromParent(index);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // When the helper consumes the key event, the superclass never sees it. Until a
        // click-style listener creates the helper, key events go straight to super.
        return (clickScaler != null && clickScaler.onKeyEvent(event)) || super.dispatchKeyEventPreIme(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Same rule as for key events: the helper may consume the touch first, and with no helper,
        // touches go straight to super.
        return (clickScaler != null && clickScaler.dispatchTouchEvent(event)) || super.dispatchTouchEvent(event);
    }

    /**
     * Calls the stored click listener directly, without the helper, and does nothing when none is
     * set.
     */
    public void fireClick() {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    public void setClickScaleDisable(boolean disable) {
        if (clickScaler != null) {
            clickScaler.setAnimationDisabled(disable);
        } else {
            clickScaleDisabled = disable;
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        initClickScaler();
        clickScaler.setClickListener(l);
        clickListener = l;

        // The real listener goes to the helper only. The empty lambda given to super makes the
        // view clickable without calling the listener a second time. Passing null still creates
        // the helper and clears both stored listeners.
        super.setOnClickListener(v -> {});
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener l) {
        super.setOnKeyListener(l);
        // Registers an empty click listener so the view becomes clickable and can receive the key
        // events passed to l.
        super.setOnClickListener(v -> {});
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        initClickScaler();
        clickScaler.setLongClickListener(l);
        // The wrapper returns false when l is null. Registering it with super marks the view
        // long-clickable.
        super.setOnLongClickListener(v -> l != null && l.onLongClick(v));
    }

    public void setOnUpClickListener(PressListener listener) {
        initClickScaler();
        clickScaler.setPressListener(listener);
    }

    public void setRoundRadius(int radius) {
        roundRadius = radius;
    }

    public void setScaleView(View view) {
        if (this.clickScaler != null) {
            this.clickScaler.setAnimatedView(view);
        } else {
            scaleView = view;
        }
    }
}
