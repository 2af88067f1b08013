/*
 * A GonTextView with the fallback typeface, round-corner support and a delayed selection:
 * postSelect sets the view selected 500 ms later through a reusable runnable that reaches the view
 * by a weak reference, while cancelSelect and detaching from the window drop any pending run.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.util.AttributeSet;

import app.base.launcher.ui.widget.round.RoundCornerView;
import app.base.launcher.ui.widget.round.util.RoundCornerUtil;
import app.font.FontUtil;

import com.jalmezo.support.gonzalez.view.GonTextView;

import java.lang.ref.WeakReference;

public class ZuiTextView extends GonTextView implements RoundCornerView{

	public int roundRadius = -1;
	/**
	 * Created in each constructor and shared with SelectRunnable, which reads the view from it
	 * when run.
	 */
	private WeakReference<ZuiTextView> selfRef;
	private Runnable selectRunnable;
	private boolean forceFocused;

	public ZuiTextView(Context context) {
		super(context);
		selfRef = new WeakReference<>(this);
		initView();
	}

	public ZuiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		selfRef = new WeakReference<>(this);
		initView();
	}

	public ZuiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		selfRef = new WeakReference<>(this);
		initView();
	}
	private void initView(){
		setTypeface(FontUtil.getFallbackTypeface());
	}
	public void postSelect() {
		// Removing first means repeated calls restart the 500 ms wait rather than queue more runs;
		// calls at 0 ms and 300 ms select once, near 800 ms.
		removeCallbacks(selectRunnable);
		if (selectRunnable == null) {
			selectRunnable = new SelectRunnable(selfRef);
		}
		postDelayed(selectRunnable, 500);
	}

	public void cancelSelect() {
		// Clears selection at once, even if the delayed run already happened.
		removeCallbacks(selectRunnable);
		setSelected(false);
	}

	@Override
	public int getRoundRadius() {
		return this.roundRadius;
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
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(selectRunnable);
		// Nulled so a later postSelect creates a new runnable.
		selectRunnable = null;
	}

	@Override
	public void roundCorner() {
		RoundCornerUtil.roundDefault(this);
	}

	@Override
	public void roundCorner(int radius) {
		// Stored first so getRoundRadius matches the radius just applied; roundCorner() leaves the
		// field unchanged.
		this.setRoundRadius(radius);
		RoundCornerUtil.roundWithRadius(this, radius);
	}

	public void setRoundRadius(int roundRadius) {
		this.roundRadius = roundRadius;
	}

	public class SelectRunnable implements Runnable {
		private WeakReference<ZuiTextView> viewRef;

		public SelectRunnable(WeakReference<ZuiTextView> viewRef) {
			this.viewRef = viewRef;
		}

		@Override
		public void run() {
			ZuiTextView textView = viewRef.get();
			if (textView != null) {
				textView.setSelected(true);
			}
		}
	}
}
