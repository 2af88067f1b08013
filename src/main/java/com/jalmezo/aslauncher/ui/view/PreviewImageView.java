/*
 * Image view that shows a local file through ImageLoader; the path constructor also stretches the
 * image to fill the view.
 */
package com.jalmezo.aslauncher.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.util.ImageLoader;

import com.jalmezo.aslauncher.control.view.ZuiImageView;

import java.io.File;

public class PreviewImageView extends ZuiImageView {

    public PreviewImageView(Context context, String path) {
        this(context);
        setScaleType(ImageView.ScaleType.FIT_XY);
        loadImage(path);
    }

    public PreviewImageView(Context context) {
        super(context);
    }

    public PreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreviewImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadImage(String path) {
        File file = new File(path);
        // A path with no existing file leaves the view unchanged, and the loader is not called.
        if (!file.exists()) return;
        ImageLoader.loadImage(file, this);
    }
}
