/*
 * An edit field using the fallback typeface that can mark itself selected 500 ms after a request,
 * through a reusable runnable that reaches the view by a weak reference. postSelect, cancelSelect
 * and onDetachedFromWindow each remove the pending runnable first, so at most one delayed
 * selection is queued at a time.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.util.AttributeSet;

import app.base.launcher.ui.widget.round.RoundCornerView;
import app.base.launcher.ui.widget.round.util.RoundCornerUtil;
import app.font.FontUtil;

import com.jalmezo.support.gonzalez.view.GonEditText;

import java.lang.ref.WeakReference;

public class ZuiEditTextView extends GonEditText implements RoundCornerView {

    /**
     * Built in every constructor before initView and handed to SelectRunnable, which looks the
     * view up through it when it runs.
     */
    private WeakReference<ZuiEditTextView> selfRef;
    public int roundRadius = -1;
    private boolean forceFocused;
    private Runnable selectRunnable;
    public ZuiEditTextView(Context context) {
        super(context);
        selfRef = new WeakReference<>(this);
        initView();
    }

    public ZuiEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selfRef = new WeakReference<>(this);
        initView();
    }

    public ZuiEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selfRef = new WeakReference<>(this);
        initView();
    }
    private void initView()
    {
        setTypeface(FontUtil.getFallbackTypeface());
    }
    public void postSelect() {
        // Removing first restarts the delay instead of queueing a second run: calls at 0 ms and
        // 300 ms select the view once, at about 800 ms. The runnable is made on first use and then
        // reused.
        removeCallbacks(selectRunnable);
        if (selectRunnable == null)
            selectRunnable = new SelectRunnable(selfRef);
        postDelayed(selectRunnable, 500);
    }

    public void cancelSelect() {
        removeCallbacks(selectRunnable);
        // Clears selection at once, whether or not the delayed run has already happened.
        setSelected(false);
    }
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(selectRunnable);
        // Dropped so the next postSelect builds a fresh runnable.
        selectRunnable = null;
    }
    public class SelectRunnable implements Runnable {
        private WeakReference<ZuiEditTextView> viewRef;

        public SelectRunnable(WeakReference<ZuiEditTextView> viewRef) {
            this.viewRef = viewRef;
        }

        @Override
        public void run() {
            ZuiEditTextView editTextView = viewRef.get();
            // The reference may have been cleared; the run then does nothing.
            if (editTextView != null) {
                editTextView.setSelected(true);
            }
        }
    }
    @Override
    public boolean isFocused() {
        return forceFocused || super.isFocused();
    }
    @Override
    public boolean isRoundCorner() {
        return false;
    }
    @Override
    public int getRoundRadius() {
        return this.roundRadius;
    }

    @Override
    public void roundCorner() {
        RoundCornerUtil.roundDefault(this);
    }

    @Override
    public void roundCorner(int radius) {
        // Stored before rounding, so getRoundRadius reports this radius; roundCorner() leaves the
        // field unchanged.
        this.setRoundRadius(radius);
        RoundCornerUtil.roundWithRadius(this, radius);
    }

    public void setRoundRadius(int roundRadius) {
        this.roundRadius = roundRadius;
    }
}
