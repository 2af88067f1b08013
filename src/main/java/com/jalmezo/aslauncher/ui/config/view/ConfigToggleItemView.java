/*
 * Extends ConfigItemView by adding a ZuiSwitchButton aligned right and centred vertically, with a
 * right margin. The row's inherited listeners still handle focus and clicks.
 */
package com.jalmezo.aslauncher.ui.config.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jalmezo.aslauncher.control.view.ZuiSwitchButton;

/**
 * A settings row with an on/off switch on the right. The row takes the focus and the click; the
 * switch only shows the state the caller sets.
 */
public class ConfigToggleItemView extends ConfigItemView {
    private ZuiSwitchButton toggle;

    public ConfigToggleItemView(Context context) {
        this(context, null);
    }

    public ConfigToggleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfigToggleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        toggle = new ZuiSwitchButton(context);
        // The switch is neither focusable nor clickable, so focus and OK stay on the row and go to
        // its switch listener. The caller then calls setToggleChecked to show the new state.
        toggle.setFocusable(false);
        toggle.setClickable(false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(toggle, params);
        toggle.setGonMarginRight(40);
    }

    /**
     * Only changes what the switch shows; nothing here calls the row's switch listener.
     */
    public void setToggleChecked(boolean checked) {
        toggle.setChecked(checked);
    }
}
