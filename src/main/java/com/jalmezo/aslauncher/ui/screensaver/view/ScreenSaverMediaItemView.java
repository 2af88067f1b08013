/*
 * Media item view that adds a hint overlay to the base image item and shows or hides it according
 * to its text. The base constructor has already inflated the image layout, so initViews inflates
 * the media layout into the same parent after it.
 */
package com.jalmezo.aslauncher.ui.screensaver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.sysinfo.StringUtils;
import app.util.ViewUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

/**
 * item：媒资
 */

public class ScreenSaverMediaItemView extends ScreenSaverBaseItemView {

    public ScreenSaverMediaItemView(Context context) {
        super(context);
        initViews();
    }

    public ScreenSaverMediaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ScreenSaverMediaItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ZuiTextView hintText;
    public ZuiRelativeLayout hintLayout;

    private void initViews() {
        RelativeLayout.inflate(getContext(), R.layout.view_screen_saver_media, this);
        hintText = findViewById(R.id.item_app_screen_saver_hint_tv);
        hintLayout = findViewById(R.id.item_app_screen_saver_hint_rl);
    }

    /**
     * Empty text hides the whole hint layout rather than showing a blank label. Any other text
     * shows the layout and sets the label.
     */
    public void setHintText(String text) {
        if (StringUtils.isEmpty(text)) {
            ViewUtils.hide(hintLayout);
        } else {
            ViewUtils.show(hintLayout);
            hintText.setText(text);
        }
    }
}
