/*
 * A grid cell for one local wallpaper that loads its thumbnail, grows on focus and offers preview
 * and delete actions. A short Enter press or a tap opens PreViewActivity with the bound item; a
 * held Enter or the Menu key opens an action popup whose Edit also previews and whose Delete opens
 * a confirm dialog. Confirming posts a ResourceEvent carrying the item on the shared EventBus
 * rather than removing anything itself. bindWallpaper must run before any preview or delete, since
 * both read the wallpaper field.
 */
package com.jalmezo.aslauncher.ui.wallpaper.net.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import app.config.AppConfig;
import app.sysinfo.StringUtils;
import c.n.d.rx.EventBus;
import app.ad.data.GlobalWallpaperItem;
import app.model.image.GlobalWallpaper;
import app.json.adapter.GsonProvider;
import app.event2.ResourceEvent;
import app.config3.LogUtil;
import ui.dialog.confirm.DeleteDialog;
import app.wallpaper.favorite.dialog.FavoriteActionDialog;
import app.util.ImageLoader;
import app.util.ResourceUtils;
import app.util.ViewAnimator;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.ui.wallpaper.PreViewActivity;
import com.jalmezo.aslauncher.util.KeyCodeUtil;

import java.util.ArrayList;

public class LocalWallpaperItemView extends ZuiRelativeLayout
        implements View.OnFocusChangeListener, View.OnKeyListener,View.OnTouchListener, DeleteDialog.DeleteDialogListener {

    public GlobalWallpaperItem wallpaper;
    /**
     * True after Enter has auto-repeated, so its release does not also open the preview.
     */
    private boolean keyRepeated = false;

    public ZuiRelativeLayout rootLayout;
    /**
     * 壁纸列表单个界面
     */
    public ZuiImageView imageView;
    public DeleteDialog optionsDialog;
    public View previewView;

    /**
     * Time of the last tap that opened a preview, used to ignore further taps within 3 seconds.
     */
    private long lastClickTime;

    public LocalWallpaperItemView(Context context) {
        super(context);
        initLayout();
    }

    public LocalWallpaperItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public LocalWallpaperItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private void initLayout() {
        // Children are not clipped, so the scaled-up root is not cut off at this layout's bounds.
        setClipChildren(false);
        LayoutInflater.from(getContext()).inflate(R.layout.view_wallpaper, this);

        rootLayout = (ZuiRelativeLayout)findViewById(R.id.rootView);
        previewView = findViewById(R.id.layout_wallpapoer_item_yulan);
        imageView = (ZuiImageView) rootLayout.findViewById(R.id.iv);
        rootLayout.roundCorner();
        rootLayout.setOnFocusChangeListener(this);
        rootLayout.setOnKeyListener(this);
        // The touch listener is attached only if the view is in touch mode when the layout is
        // built.
        if(rootLayout.isInTouchMode()){
            rootLayout.setOnTouchListener(this);
        }
        // The root and this view share the focus handler, which scales whichever view changed
        // focus.
        setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus scales from 1.0 to 1.1875 and losing it scales back.
        ViewAnimator.scaleBetweenXY(view, hasFocus ? 1.0f : 1.1875f,hasFocus ? 1.1875f : 1.0f);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (KeyCodeUtil.isEnterKey(keyCode)) {
                // A nonzero repeat count means Enter is being held, which opens the menu instead
                // of the preview.
                keyRepeated = event.getRepeatCount() != 0;
                if (keyRepeated) {
                    showPopupMenu();
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                showPopupMenu();
                return true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (KeyCodeUtil.isEnterKey(keyCode)) {
                // Only an Enter release without a prior repeat opens the preview; after a hold the
                // flag is just reset for the next press.
                if (!keyRepeated) {
                    openPreview(this);
                    return true;
                }
                keyRepeated = false;
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try{
            // Every event other than ACTION_UP is consumed, so a tap acts once, on release.
            if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                return true;
            }
            long currentTime = System.currentTimeMillis();
            // Example: a second tap 1200 ms after the first is under 3000 ms and is passed on
            // unhandled.
            if ((currentTime - lastClickTime) < 3000) {
                return false;
            }
            lastClickTime = currentTime;
            openPreview(view);
            return true;
        }catch(Exception ex){
            // Any exception while handling the tap is swallowed and the event reported as handled.
            return true;
        }
    }

    public void openPreview(View view) {
        if (view == null){
            return ;
        }

        Context context = view.getContext();
        if (context == null) {
            return ;
        }

        // Builds a type-17 entity with the bound wallpaper as a one-item list, its JSON copy, id
        // and thumbnail.
        Intent intent = new Intent(context, PreViewActivity.class);
        GlobalWallpaper data = new GlobalWallpaper();
        data.setType(17);
        ArrayList<GlobalWallpaperItem> arrayList=new ArrayList<GlobalWallpaperItem>();
        arrayList.add(wallpaper);
        data.setImageList(arrayList);
        data.setId(wallpaper.getIds());
        data.setThumbnailUrl(wallpaper.getImgThumbnail());
        data.setWallpaperListJson(GsonProvider.getGson().toJson(arrayList));
        intent.putExtra("preview_entity", data);
        context.startActivity(intent);
    }

    public void bindWallpaper(GlobalWallpaperItem wallpaper) {
        this.wallpaper = wallpaper;
        if(!StringUtils.isEmpty(wallpaper.getImgThumbnail())){
            if (wallpaper.getImgThumbnail().startsWith("file://")) {
                ImageLoader.loadImageSized(Uri.parse(wallpaper.getImgThumbnail()), imageView,
                        AppConfig.getInstance().scaleWidth(448),
                        AppConfig.getInstance().scaleHeight(250));
            } else {
                ImageLoader.loadImageSized(wallpaper.getImgThumbnail(), imageView,
                        AppConfig.getInstance().scaleWidth(448),
                        AppConfig.getInstance().scaleHeight(250));
            }
        }
    }

    /**
     * 清空图片的bitmap
     */
    public void clearImage(){
        if(imageView!=null)
            imageView.setImageBitmap(null);
    }

    @Override
    public void onConfirm() {
        LogUtil.log("WP_Upload_delete");
        // Posts the removal request on the EventBus; subscribers decide what to do with the item.
        ResourceEvent changeEvent = new ResourceEvent(wallpaper);
        EventBus.getInstance().post(changeEvent);
    }
    @Override
    public void onCancel() {
        //取消删除
    }

    private void showOptionsDialog() {
        // The confirm dialog is created once and reused for later deletes.
        if (this.optionsDialog == null) {
            this.optionsDialog = new DeleteDialog(getContext(), this);
        }
        this.optionsDialog.show();
    }

    private void showPopupMenu() {
        int[] location = new int[2];
        this.rootLayout.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        // The popup's arrow points up when the root's top in the window lies below
        // ResourceUtils.toPx(600).
        boolean arrowUp = location[1] > ResourceUtils.toPx(600);
        // A new action dialog is built on each call; its Remove action does nothing here.
        FavoriteActionDialog favoriteActionDialog = new FavoriteActionDialog(getContext(), new FavoriteActionDialog.ActionListener() {
            @Override
            public void onEdit() {
                openPreview(rootLayout);
            }

            @Override
            public void onDelete() {
                showOptionsDialog();
            }

            @Override
            public void onRemove() {
            }
        }, arrowUp, false, true);
        favoriteActionDialog.showAt(this.rootLayout);
    }
}
