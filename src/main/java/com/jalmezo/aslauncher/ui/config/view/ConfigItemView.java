/*
 * A settings row built in code. The constructor makes it focusable, adds a white title centred
 * vertically with a left margin, and registers the row as its own click and focus listener. Clicks
 * go to the one switch listener set by the caller; focus changes only tint the background.
 */
package com.jalmezo.aslauncher.ui.config.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

/**
 * A focusable settings row with a title on the left; clicking it (OK on the remote) reports the
 * row to its switch listener.
 */
public class ConfigItemView extends ZuiRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    public interface OnConfigItemViewSwitchListener {
        void onConfigItemViewSwitch(View view);
    }

    protected ZuiTextView titleView;
    private OnConfigItemViewSwitchListener switchListener;

    public ConfigItemView(Context context) {
        this(context, null);
    }

    public ConfigItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        titleView = new ZuiTextView(context);
        titleView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(titleView, params);
        titleView.setGonTextSize(32);
        titleView.setGonMarginLeft(40);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnConfigItemViewSwitchListener(OnConfigItemViewSwitchListener listener) {
        this.switchListener = listener;
    }

    @Override
    public void onClick(View v) {
        // If no listener is set, a click does nothing.
        if (switchListener != null) {
            // Passes this row rather than v; they are the same view, because the row listens to
            // itself.
            switchListener.onConfigItemViewSwitch(this);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 0x33FFFFFF is white at about 20% alpha (0x33 is 51 of 255). Losing focus clears the
        // background back to transparent.
        setBackgroundColor(hasFocus ? 0x33FFFFFF : Color.TRANSPARENT);
    }
}
