/*
 * Same as MainPageSnapshotView but inflating view_mainpage_snapshot2; each of the three
 * constructors runs inflateView after the superclass constructor.
 */
package com.jalmezo.aslauncher.ui.wallpaper.mywallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiFrameLayout;

public class MainPageSnapshotView2 extends ZuiFrameLayout {

    public MainPageSnapshotView2(Context context) {
        super(context);
        inflateView();
    }

    public MainPageSnapshotView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public MainPageSnapshotView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    private void inflateView() {
        // Inflates with this as root, so the layout's children become direct children of this
        // frame.
        LayoutInflater.from(getContext()).inflate(R.layout.view_mainpage_snapshot2, this);
    }

}
