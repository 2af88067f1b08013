/*
 * A frame that serves as a floating window. Callers attach it to a parent, then inflate content
 * and set its bounds and focus through chained calls that each return the window. dismiss runs the
 * onDismiss hook before hiding the window and detaching it.
 */
package com.jalmezo.aslauncher.ui.base.floatwindow.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.util.ViewUtils;

import com.jalmezo.aslauncher.control.layout.ZuiFrameLayout;

public class BaseFloatWindow2 extends ZuiFrameLayout {
	public Context context;

	public BaseFloatWindow2(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void init() {
	}


	/**
	 * Adding the window to the parent gives it the parent's generated layout params, which
	 * setLayoutBounds edits, so this call must come first.
	 */
	public void attachTo(ViewGroup parent) {
		ViewUtils.show(this);
		parent.addView(this);
	}


	public void onDismiss() {
	}

	/**
	 * Errors while detaching are caught and ignored, such as having no parent on a second call.
	 */
	public void dismiss() {
		onDismiss();
		ViewUtils.hide(this);
		try {
			((ViewGroup) getParent()).removeView(this);
		} catch (Exception e) {
		}
	}


	public BaseFloatWindow2 inflateLayout(int layoutRes) {
		LayoutInflater.from(context).inflate(layoutRes, this);
		return this;
	}


	/**
	 * Lets the window take the focus, and so the remote's keys, or not.
	 */
	public BaseFloatWindow2 withFocusable(boolean focusable) {
		setFocusable(focusable);
		return this;
	}


	/**
	 * Works only after attachTo has placed the window in a parent whose params are margin params;
	 * otherwise the cast or the null params throw.
	 */
	public BaseFloatWindow2 setLayoutBounds(int leftMargin, int topMargin, int width, int height) {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		layoutParams.leftMargin = leftMargin;
		layoutParams.topMargin = topMargin;
		setLayoutParams(layoutParams);
		return this;
	}


}
