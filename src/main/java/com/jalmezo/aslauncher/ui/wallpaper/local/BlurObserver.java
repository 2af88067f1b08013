/*
 * Reacts to StateHolder events on the local wallpaper screen by toggling a blurred backdrop. A
 * level-two state with its flag set captures the current screen, blurs it and shows it in
 * backgroundView under a color overlay. With the flag cleared, the screenshot is released and the
 * backdrop is hidden again.
 */
package com.jalmezo.aslauncher.ui.wallpaper.local;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.RequiresApi;

import app.receiver.StateHolder;
import app.util.BitmapUtil;
import app.util.BlurUtils;
import c.n.d.rx.SubscriptionManager;

import com.mobox.launcher.R;

public class BlurObserver extends SubscriptionManager<StateHolder>.ResponseSubscriber<StateHolder>  {
    private final MyLocalSingleWallpaperActivity activity;

    public BlurObserver(MyLocalSingleWallpaperActivity activity, SubscriptionManager subscriptionManager) {
        subscriptionManager.super();
        this.activity = activity;
    }

    /**
     * View.setForeground exists only from API level 23, which is why this handler carries that
     * requirement.
     */
    @Override
    @RequiresApi(api = 23)
    public void handleValue(StateHolder state) {
        if (StateHolder.LEVEL_TWO == state.getLevel()) {
            if (state.getFlag()) {
                activity.backgroundView.setVisibility(View.VISIBLE);
                Bitmap b = BitmapUtil.captureScreen(activity);
                Bitmap bulur = BlurUtils.blur(activity, b, 25.0F);
                activity.backgroundView.setImageBitmap(bulur);
                activity.backgroundView.setForeground(activity.getDrawable(R.color.color_801F1F));
            } else {
                BitmapUtil.recycleScreenshot();
                activity.backgroundView.setForeground(null);
                activity.backgroundView.setVisibility(View.GONE);
            }
        }
    }
}
