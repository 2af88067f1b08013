/*
 * Frame layout whose every constructor inflates view_mainpage_snapshot into itself, so the content
 * exists whether the view is built in code or from XML.
 */
package com.jalmezo.aslauncher.ui.wallpaper.mywallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiFrameLayout;

public class MainPageSnapshotView extends ZuiFrameLayout {

    public MainPageSnapshotView(Context context) {
        super(context);
        inflateView();
    }

    public MainPageSnapshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public MainPageSnapshotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    private void inflateView() {
        // Passing this as root attaches the inflated children directly to this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_mainpage_snapshot, this);
    }
}
