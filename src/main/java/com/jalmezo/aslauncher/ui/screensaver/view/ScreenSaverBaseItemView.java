/*
 * Item view for the screen saver list: it inflates a layout holding one image, makes the item
 * itself focusable, and exposes loadImage to fill that image through Glide. Every constructor
 * funnels into init, so subclasses find imageView already set when their own constructor code
 * runs.
 */
package com.jalmezo.aslauncher.ui.screensaver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.glide.GlideHelper;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;

/**
 * item：基本ItemView
 */

public class ScreenSaverBaseItemView extends ZuiRelativeLayout {
    public ScreenSaverBaseItemView(Context context) {
        super(context);
        init();
    }

    public ScreenSaverBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScreenSaverBaseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ZuiImageView imageView;

    private void init() {
        RelativeLayout.inflate(getContext(), R.layout.view_screen_saver_base, this);
        imageView = findViewById(R.id.view_screen_saver_base_iv);
        setFocusable(true);
        // FOCUS_BEFORE_DESCENDANTS lets this item take focus before any child of the inflated
        // layout is offered it.
        setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        setClickScaleDisable(true);
    }

    /**
     * A null source does nothing. Otherwise the image loads with the application context and a 500
     * ms cross-fade, and any exception thrown while starting the load is caught and dropped.
     */
    public void loadImage(Object obj) {
        if (obj == null)
            return;
        try {
            GlideHelper.withContext(ASApplication.instance.getApplicationContext())
                    .load(obj).transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(imageView);
        } catch (Exception e) {

        }
    }

}
