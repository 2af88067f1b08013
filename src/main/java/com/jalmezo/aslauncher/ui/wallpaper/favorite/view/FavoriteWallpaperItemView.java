/*
 * Draws one favorite wallpaper cell and handles input on it. bindEntity stores the wallpaper and
 * loads its thumbnail, and focus scales the cell up. A tap or a short OK press opens a preview
 * screen. Holding OK or pressing the menu key opens an action menu, whose remove choice asks for
 * confirmation through a DeleteDialog. Confirming posts a WallpaperEntityEvent with the entity on
 * the event bus.
 */
package com.jalmezo.aslauncher.ui.wallpaper.favorite.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;

import app.event2.WallpaperEntityEvent;
import app.model.image.GlobalWallpaper;
import ui.dialog.confirm.DeleteDialog;
import app.wallpaper.favorite.dialog.FavoriteActionDialog;
import app.util.ImageLoader;
import app.util.ResourceUtils;
import app.util.ViewAnimator;
import c.n.d.rx.EventBus;
import app.config.AppConfig;
import app.sysinfo.StringUtils;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.ui.wallpaper.PreViewActivity;
import com.jalmezo.aslauncher.ui.wallpaper.PreViewVideoActivity;
import com.jalmezo.aslauncher.util.KeyCodeUtil;

/**
 * 收藏壁纸item
 */
public class FavoriteWallpaperItemView extends ZuiRelativeLayout implements OnFocusChangeListener, OnTouchListener, OnKeyListener, DeleteDialog.DeleteDialogListener {

    public ZuiRelativeLayout rootLayout;
    public ZuiTextView updateText;
    public ZuiImageView thumbnail;
    public View previewButton;
    /**
     * Set by bindEntity; openPreview does nothing while it is null, and onConfirm posts whatever
     * is stored here.
     */
    public GlobalWallpaper entity;
    /**
     * Time of the last accepted tap; taps within 3 seconds of it open nothing.
     */
    private long lastTouchTime;
    /**
     * True while the OK key is held down, so the key-up that ends the hold does not also open the
     * preview.
     */
    private boolean keyRepeating = false;
    /**
     * Created on first use and reused for later remove requests.
     */
    private DeleteDialog dialog;

    public FavoriteWallpaperItemView(Context paramContext) {
        super(paramContext);
        setupViews();
    }

    public FavoriteWallpaperItemView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        setupViews();
    }

    public FavoriteWallpaperItemView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        setupViews();
    }

    /**
     * Type 6 opens the video preview and any other type opens the image preview, with the entity
     * passed under the "preview_entity" extra; without an entity or a context nothing happens.
     */
    private void openPreview(View view) {
        if (entity != null) {
            Context context = view == null ? null : view.getContext();
            if (context != null) {
                Intent intent = new Intent();
                if (entity.getType() == 6) {
                    intent.setClass(context, PreViewVideoActivity.class);
                } else {
                    intent.setClass(context, PreViewActivity.class);
                }
                intent.putExtra("preview_entity", entity);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Focus, key and touch handling go on the inner root layout, and the outer view also gets the
     * focus listener.
     */
    private void setupViews() {
        setClipChildren(false);
        LayoutInflater.from(getContext()).inflate(R.layout.view_wallpaper, this);
        rootLayout = findViewById(R.id.rootView);
        previewButton = (View) findViewById(R.id.layout_wallpapoer_item_yulan);
        updateText = (ZuiTextView) findViewById(R.id.update_tv);
        thumbnail = rootLayout.findViewById(R.id.iv);
        rootLayout.roundCorner();
        rootLayout.setOnFocusChangeListener(this);
        rootLayout.setOnKeyListener(this);
        rootLayout.setOnTouchListener(this);
        setOnFocusChangeListener(this);
    }

    private void showFavoriteDialog() {
        // This view is the dialog's listener, so its answer arrives in onConfirm or onCancel.
        if (dialog == null) {
            dialog = new DeleteDialog(getContext(), this);
        }
        dialog.show();
        dialog.setMessage(ResourceUtils.getString(R.string.wallpaper_favorite_dialog_title));
    }

    private void showActionMenu() {
        int[] location = new int[2];
        rootLayout.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        // The menu is placed above the cell when the cell's top in the window lies below
        // toPx(600).
        boolean placeTop = location[1] > ResourceUtils.toPx(600);
        new FavoriteActionDialog(getContext(), new FavoriteActionDialog.ActionListener() {
            // Edit opens the preview; remove goes through the confirmation dialog.
            @Override
            public void onEdit() {
                openPreview(rootLayout);
            }

            @Override
            public void onDelete() {

            }

            @Override
            public void onRemove() {
                showFavoriteDialog();
            }
        }, placeTop, true, false).showAt(rootLayout);
    }

    /**
     * The favorites screen's entity observer receives this event and asks its presenter to delete
     * the wallpaper.
     */
    @Override
    public void onConfirm() {
        EventBus.getInstance().post(new WallpaperEntityEvent(entity));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        // Gaining focus scales the cell from 1.0 to 1.1875, and losing focus scales it back.
        ViewAnimator.scaleBetweenXY(view, focus ? 1.0f : 1.1875f, focus ? 1.1875f : 1.0f);
    }

    /**
     * A first OK key-down is left unhandled. A repeated OK key-down or a menu press opens the
     * action menu unless the update label is visible. An OK key-up that ends no hold opens the
     * preview.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        int action = event.getAction();

        if (action == KeyEvent.ACTION_DOWN) {
            if (KeyCodeUtil.isEnterKey(keyCode)) {
                keyRepeating = event.getRepeatCount() != 0;
                if (keyRepeating) {
                    if (updateText.getVisibility() == View.VISIBLE) {
                        return false;
                    }
                    showActionMenu();
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                if (updateText.getVisibility() == View.VISIBLE) {
                    return false;
                }
                showActionMenu();
                return true;
            }
        } else if (action == KeyEvent.ACTION_UP && KeyCodeUtil.isEnterKey(keyCode)) {
            if (!keyRepeating) {
                openPreview(this);
                return true;
            }
            // After a hold, the key-up only resets the flag and stays unhandled.
            keyRepeating = false;
        }
        return false;
    }

    /**
     * Every event other than an up is consumed. An up within 3000 ms of the last accepted one
     * returns false and opens nothing, and any exception is swallowed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            long time = System.currentTimeMillis();
            if (time - lastTouchTime < 3000) {
                return false;
            }
            lastTouchTime = time;
            openPreview(view);
        } catch (Exception paramMotionEvent) {
        }
        return true;
    }

    public void bindEntity(GlobalWallpaper entity) {
        this.entity = entity;
        String thumbnail = entity.getThumbnailUrl();

        if (!StringUtils.isEmpty(thumbnail)) {
            if (thumbnail.startsWith("file://")) {
                ImageLoader.loadImageSized(
                        Uri.parse(thumbnail)
                        , this.thumbnail,
                        AppConfig.getInstance().scaleWidth(448), AppConfig.getInstance().scaleHeight(250));
            } else {
                ImageLoader.loadImageSized(
                        thumbnail
                        , this.thumbnail,
                        AppConfig.getInstance().scaleWidth(448), AppConfig.getInstance().scaleHeight(250));
            }
        }
    }

    public void clearThumbnail() {
        if (thumbnail != null) {
            thumbnail.setImageBitmap(null);
        }
    }
}
