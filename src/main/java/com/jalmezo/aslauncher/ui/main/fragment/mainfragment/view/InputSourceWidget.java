/*
 * A focusable card for one TV input. The caller sets its id, title and type, focus swaps the
 * background, and persistInputId asks the device to open the stored id.
 */
package com.jalmezo.aslauncher.ui.main.fragment.mainfragment.view;

import android.content.Context;
import android.view.LayoutInflater;

import app.device.TvApp;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

/**
 * Home-page card of a connected input source (type 1/2 HDMI, 3 AV, 4 VGA); OK switches the TV to
 * that input through the device.
 */
public class InputSourceWidget extends ZuiRelativeLayout {

    private String inputID;
    private int inputSourceType;
    private ZuiTextView titleView;
    private ZuiTextView typeView;

    public InputSourceWidget(Context context) {
        super(context);
        setFocusable(true);
        roundCorner();
        LayoutInflater.from(context).inflate(R.layout.view_input_source_card, this);
        titleView = findViewById(R.id.input_card_title_tv);
        typeView = findViewById(R.id.input_card_type_tv);
        applyFocusState(false);
    }

    public void setInputID(String id) {
        this.inputID = id;
    }

    public String getInputID() {
        return inputID;
    }

    public void setInputSourceType(int type) {
        this.inputSourceType = type;
        // Only 3 and 4 have their own labels; every other type, including 1, 2 and unknown values,
        // shows the HDMI label.
        typeView.setText(type == 3 ? R.string.input_card_type_av : type == 4 ? R.string.input_card_type_vga : R.string.input_card_type_hdmi);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void applyFocusState(boolean hasFocus) {
        setBackgroundResource(hasFocus ? R.drawable.color_card_bg_focus : R.drawable.color_card_bg);
    }

    public void persistInputId() {
        // Passes the id as it was given; it is null if setInputID was never called.
        TvApp.getInstance().getDevice().openChannel(getContext(), inputID);
    }
}
