/*
 * Key-code checks that treat escape as back and DPAD center as enter, plus helpers that show or
 * hide the soft keyboard through the InputMethodManager fetched from Utils.getApp().
 */
package com.jalmezo.aslauncher.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import base.core.app.util.Utils;

public class KeyCodeUtil {

	/**
	 * Back key, contains KEYCODE_ESCAPE
	 */
	public static boolean isBackKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_ESCAPE || keyCode == KeyEvent.KEYCODE_BACK;
	}


	public static boolean isMenuKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_MENU;
	}

	/**
	 * Enter key, contains KEYCODE_DPAD_CENTER
	 */
	public static boolean isEnterKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
	}

	public static void showKeyboard(@NonNull View view) {
		// Passes 0, so no extra show flags are requested.
		showKeyboard(view, 0);
	}

	public static void showKeyboard(@NonNull View view, int flag) {
		InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Returns quietly when no input method service is available, before focus is touched.
		if (imm == null) {
			return;
		}
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
		// new Handler() binds the callback to the calling thread's Looper, so this must run on a
		// thread that has one, such as the main thread.
		imm.showSoftInput(view, flag, new ResultReceiver(new Handler()) {
			@Override
			public void onReceiveResult(int resultCode, Bundle resultData) {
				// toggle the keyboard again when the input method reports it as hidden
				if (resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN || resultCode == InputMethodManager.RESULT_HIDDEN) {
					hideKeyboard();
				}
			}
		});
		// Runs right after showSoftInput without waiting for its result; SHOW_FORCED applies if
		// this opens the keyboard and HIDE_IMPLICIT_ONLY if it closes it.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

	}

	public static void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}

		// Toggles rather than hides, so with no flags a keyboard that is already hidden would open
		// again.
		imm.toggleSoftInput(0, 0);
	}
}
