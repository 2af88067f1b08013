/*
 * A GonViewGroup that adds no behaviour of its own; each constructor calls the empty init hook
 * last.
 */
package com.dalrevex.bribevo.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmezo.support.gonzalez.layout.GonViewGroup;

/**
 * Describe: 基础的ViewGroup
 */
public class DBViewGroup extends GonViewGroup {
    public DBViewGroup(Context context) {
        super(context);
        init();
    }

    public DBViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DBViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument View constructor needs API level 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DBViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Called last by each constructor and empty here.
     */
    private void init() {

    }
}
