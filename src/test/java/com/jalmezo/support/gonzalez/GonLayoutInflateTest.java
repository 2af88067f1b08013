/*
 * Sets the app's display metrics to 1280x720 before building an activity, then inflates two app
 * layouts and checks the layout params and paddings the Gon and Zui views end up with. Sizes given
 * in design units are scaled by 1280 / 1920 = 2/3, while match_parent and sizes a Gon view never
 * set are left as they were.
 */
package com.jalmezo.support.gonzalez;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.config.AppConfig;

import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.mobox.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Gon and Zui views inflated from the app's layouts take their Gon sizes, margins and paddings
 * from XML, scaled from the 1920x1080 design to the screen (here 1280x720, two thirds).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GonLayoutInflateTest {

    private static Activity activityOn720p() {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.widthPixels = 1280;
        metrics.heightPixels = 720;
        // Set before the activity is built and any layout is inflated, so the views see 1280x720
        // and not Robolectric's default screen.
        AppConfig.getInstance().setDisplayMetrics(metrics);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void wallpaperTileTakesItsScaledGonSize() {
        Activity activity = activityOn720p();
        FrameLayout parent = new FrameLayout(activity);
        LayoutInflater.from(activity).inflate(R.layout.view_wallpaper, parent);
        ZuiRelativeLayout tile = parent.findViewById(R.id.rootView);
        // Integer math: 448 * 2 / 3 = 896 / 3 = 298, and 250 * 2 / 3 = 500 / 3 = 166.
        assertEquals(448 * 2 / 3, tile.getLayoutParams().width);
        assertEquals(250 * 2 / 3, tile.getLayoutParams().height);
        // The Gon width keeps the unscaled design value, while the layout params hold the scaled
        // one.
        assertEquals(448, tile.getGonWidth());
        // match_parent passes through unscaled, and a Gon view left unsized keeps its own params
        assertEquals(-1, parent.findViewById(R.id.iv).getLayoutParams().width);
        View mark = parent.findViewById(R.id.layout_wallpapoer_item_yulan);
        assertEquals(40, mark.getLayoutParams().height);
    }

    @Test
    public void positionMenuArrowsTakeScaledSizeAndPadding() {
        Activity activity = activityOn720p();
        View menu = LayoutInflater.from(activity).inflate(R.layout.item_localapp_window_menu, new FrameLayout(activity), false);
        ZuiImageView left = menu.findViewById(R.id.item_position_window_menu_left_iv);
        // The expected width and paddings are screen pixels after the 2/3 scaling.
        assertEquals(40, left.getLayoutParams().width);
        assertEquals(8, left.getPaddingLeft());
        assertEquals(8, left.getPaddingBottom());
    }
}
