/*
 * A VideoView that every constructor sets up as a translucent media-overlay surface, so
 * transparent pixels in the video let whatever lies behind it show through.
 */
package com.jalmezo.aslauncher.ui.base;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.widget.VideoView;

public class TranspantentVideoView extends VideoView {
    public TranspantentVideoView(Context context) {
        super(context);
        setupTransparent();
    }

    public TranspantentVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTransparent();
    }

    public TranspantentVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTransparent();
    }

    public TranspantentVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupTransparent();
    }

    /**
     * setZOrderMediaOverlay orders this surface above other surface views in the window; the
     * TRANSLUCENT pixel format gives the surface an alpha channel.
     */
    private void setupTransparent() {
        setZOrderMediaOverlay(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }
}
