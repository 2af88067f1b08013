/*
 * A single wallpaper cell. It inflates a layout whose root has rounded corners and scales up
 * whichever of itself or that root gains focus. It loads a thumbnail at a fixed scaled size. When
 * a delete dialog confirms, it posts a ResourceEvent with the bound item on the event bus.
 */
package com.jalmezo.aslauncher.ui.wallpaper.video2.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.config3.LogUtil;
import ui.dialog.confirm.DeleteDialog;
import app.util.ImageLoader;
import app.util.ViewAnimator;
import app.event2.ResourceEvent;
import app.ad.data.GlobalWallpaperItem;
import c.n.d.rx.EventBus;
import app.config.AppConfig;
import app.sysinfo.StringUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

public class Video2WallpaperItemView extends ZuiRelativeLayout
        implements View.OnFocusChangeListener, DeleteDialog.DeleteDialogListener {


    public ZuiRelativeLayout rootLayout;
    public ZuiImageView imageView;
    public ZuiTextView updateText;
    public View previewView;

    /**
     * Set only by bindData; onConfirm posts whatever was bound last, or null if nothing was bound.
     */
    public GlobalWallpaperItem wallpaperItem;


    public Video2WallpaperItemView(Context context) {
        super(context);
        initViews();
    }

    public Video2WallpaperItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public Video2WallpaperItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    private void initViews() {
        setClipChildren(false);
        LayoutInflater.from(getContext()).inflate(R.layout.view_wallpaper, this);
        rootLayout = findViewById(R.id.rootView);
        previewView = findViewById(R.id.layout_wallpapoer_item_yulan);
        updateText = findViewById(R.id.update_tv);
        imageView = rootLayout.findViewById(R.id.iv);
        rootLayout.roundCorner();

        // Both this view and the root listen, and onFocusChange scales whichever view it is given,
        // so each scales on its own.
        rootLayout.setOnFocusChangeListener(this);
        setOnFocusChangeListener(this);
    }

    @Override
    public void onConfirm() {
        LogUtil.log("WP_Upload_delete");
        ResourceEvent resourceEvent =
                new ResourceEvent(wallpaperItem);
        EventBus.getInstance().post(resourceEvent);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFocusChange(View rootView, boolean hasFocus) {
        View layoutView = rootView;
        // Gaining focus grows the view from 1.0 to 1.1875 times its size, and losing it reverses
        // the same pair.
        float from = hasFocus ? 1.0f : 1.1875f;
        float to = hasFocus ? 1.1875f : 1.0f;
        ViewAnimator.scaleBetweenXY(layoutView, from, to);
    }

    public void bindData (GlobalWallpaperItem itemInfo) {
        this.wallpaperItem = itemInfo;


        if (!StringUtils.isEmpty(itemInfo.getImgThumbnail())){
            if (itemInfo.getImgThumbnail().startsWith("file://")) {
                ImageLoader.loadImageSized(
                        Uri.parse(itemInfo.getImgThumbnail()),
                        imageView,
                        AppConfig.getInstance().scaleWidth(448),
                        AppConfig.getInstance().scaleHeight(250)
                );
            } else {
                ImageLoader.loadImageSized(
                        itemInfo.getImgThumbnail(),
                        imageView,
                        AppConfig.getInstance().scaleWidth(448),
                        AppConfig.getInstance().scaleHeight(250)
                );
            }
        }
    }

    /**
     * Called from the instant bind before the lazy bind loads a new image.
     */
    public void clearImage () {
        if (imageView != null) {
            imageView.setImageBitmap(null);
        }
    }

}
