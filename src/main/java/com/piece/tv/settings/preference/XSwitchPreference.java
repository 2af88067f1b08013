/*
 * A SwitchPreference subclass that adds no behaviour; both constructors pass straight to
 * SwitchPreference.
 */
package com.piece.tv.settings.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.SwitchPreference;

/**
 * The on/off entry of the settings screens.
 */
public class XSwitchPreference extends SwitchPreference {

    public XSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XSwitchPreference(Context context) {
        super(context);
    }
}
