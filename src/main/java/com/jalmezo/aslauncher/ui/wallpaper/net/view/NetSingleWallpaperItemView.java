/*
 * A focusable wallpaper tile inflated from a layout. All three constructors end in initLayout,
 * which finds the inner root and image and rounds the inner root's corners. bindWallpaper keeps
 * the item in a public field and loads its thumbnail at a scaled size, and resetImage clears the
 * image before the tile is reused.
 */
package com.jalmezo.aslauncher.ui.wallpaper.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.ad.data.GlobalWallpaperItem;
import app.config.AppConfig;
import app.sysinfo.StringUtils;
import app.util.ImageLoader;
import app.util.ViewAnimator;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;

/**
 * One tile of the online wallpaper grid: the wallpaper's thumbnail, enlarged while focused. Unlike
 * LocalWallpaperItemView it handles no keys itself; its holder opens the preview on click.
 */
public class NetSingleWallpaperItemView extends ZuiRelativeLayout implements View.OnFocusChangeListener {

    /**
     * The item last bound; null until bindWallpaper runs.
     */
    public GlobalWallpaperItem wallpaper;
    public ZuiRelativeLayout rootLayout;
    public ZuiImageView imageView;

    public NetSingleWallpaperItemView(Context context) {
        super(context);
        initLayout();
    }

    public NetSingleWallpaperItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public NetSingleWallpaperItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        // Children are not clipped to this view's bounds.
        setClipChildren(false);
        setFocusable(true);
        LayoutInflater.from(getContext()).inflate(R.layout.view_wallpaper, this);
        // The layout must hold a ZuiRelativeLayout with id rootView and a ZuiImageView with id iv,
        // or these casts fail.
        rootLayout = (ZuiRelativeLayout) findViewById(R.id.rootView);
        // The whole tile takes focus, not the inner layout.
        rootLayout.setFocusable(false);
        imageView = (ZuiImageView) rootLayout.findViewById(R.id.iv);
        rootLayout.roundCorner();
        setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus grows the item to 1.1875 times its size, and losing focus shrinks it back to 1.0.
        ViewAnimator.scaleBetweenXY(view, hasFocus ? 1.0f : 1.1875f, hasFocus ? 1.1875f : 1.0f);
    }

    public void bindWallpaper(GlobalWallpaperItem wallpaper) {
        // The wallpaper must not be null. It is stored even when its thumbnail is empty.
        this.wallpaper = wallpaper;
        // Empty thumbnails load nothing, so the tile stays blank after resetImage.
        if (!StringUtils.isEmpty(wallpaper.getImgThumbnail())) {
            // The thumbnail is requested at 448 by 250 design units, which AppConfig converts to
            // pixels.
            ImageLoader.loadImageSized(wallpaper.getImgThumbnail(), imageView,
                    AppConfig.getInstance().scaleWidth(448),
                    AppConfig.getInstance().scaleHeight(250));
        }
    }

    /**
     * Clears the previous thumbnail before the tile is bound again.
     */
    public void resetImage() {
        imageView.setImageBitmap(null);
    }
}
