/*
 * A GonView subclass that adds nothing of its own: its three constructors pass their arguments to
 * the matching GonView constructors.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jalmezo.support.gonzalez.view.GonView;

public class ZuiView extends GonView {

	public ZuiView(Context context) {
		super(context);
	}

	public ZuiView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZuiView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
