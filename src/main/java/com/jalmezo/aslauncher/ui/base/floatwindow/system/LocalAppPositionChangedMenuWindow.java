/*
 * A variant of LocalAppPositionChangedMenuWindow2 that creates a full-screen FrameLayout, adds it
 * to the WindowManager as an overlay window, and lets the parent class lay the menu out inside it.
 * The window is created on the first showAt and removed in dismiss, so each showAt should be
 * paired with a dismiss. Callers check isSystemWindowSupported first, because without overlay
 * permission the window cannot be added.
 */
package com.jalmezo.aslauncher.ui.base.floatwindow.system;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.jalmezo.aslauncher.ui.base.floatwindow.common.LocalAppPositionChangedMenuWindow2;

/**
 * The position menu in a window of its own over the whole screen, for callers that have no
 * container to show it in: the menu is laid out in a full-screen overlay window.
 */
public class LocalAppPositionChangedMenuWindow extends LocalAppPositionChangedMenuWindow2 {
    private final WindowManager windowManager;
    private FrameLayout host;

    public LocalAppPositionChangedMenuWindow(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Whether the app may open overlay windows.
     */
    public static boolean isSystemWindowSupported(Context context) {
        // Below M the check is skipped and the method returns true. From M on, the answer depends
        // on the user's overlay setting.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * The given parent is not used: the menu goes into a new overlay window.
     */
    @Override
    public void showAt(ViewGroup parent, View target, int position, int step, int pageStep) {
        // If showAt is called again before dismiss, the existing window is reused, so repeated
        // calls do not stack windows.
        if (host == null) {
            host = new FrameLayout(getContext());
            // Apps must use TYPE_APPLICATION_OVERLAY from O on; older versions use
            // TYPE_SYSTEM_ALERT.
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    type, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            windowManager.addView(host, params);
        }
        super.showAt(host, target, position, step, pageStep);
        // Focus is requested after the menu is laid out in the new window, so remote keys go to
        // the menu.
        requestFocus();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (host != null) {
            windowManager.removeView(host);
            // Clearing host makes the next showAt create a fresh window.
            host = null;
        }
    }
}
