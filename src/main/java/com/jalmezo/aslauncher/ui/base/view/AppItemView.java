/*
 * Renders one launcher tile for an AppInfoVm and turns key, touch and focus input on rootLayout
 * into calls on OnAppItemViewListener. setData picks the tile's look from the app info type. Type
 * 0 draws the app's icon or banner, type 3 loads a banner URL, type 100 shows the add card, and
 * the other listed types show a fixed drawable and title. loadPreviewImage sets
 * hasCustomBackground, which setData and onFocusChange read to choose backgroundView or rootLayout
 * as the background target, so it has to run before setData for the same slot. Each focus change
 * posts focusRunnable, which animates the tile and its title.
 */
package com.jalmezo.aslauncher.ui.base.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.AppConfig;
import app.home.main.adapter.MainAppAdapter;
import app.util.ImageLoader;
import app.util.ViewAnimator;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import app.ad.data.GlobalWallpaperItem;
import app.model.image.GlobalWallpaper;
import app.appinfo.AppInfoVm;
import app.sysinfo.CollectionUtils;
import app.sysinfo.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.util.KeyCodeUtil;

public class AppItemView extends ZuiRelativeLayout implements View.OnKeyListener, View.OnFocusChangeListener, View.OnTouchListener {

    public AppInfoVm itemData;
    public int position;
    /**
     * Last focus state and view reported to onFocusChange; focusRunnable reads both when it runs
     * 30 ms later.
     */
    public boolean focused;
    public View focusedView;
    /**
     * Receives focus, click and long-click events; every call is null-checked, so the tile works
     * with no listener set.
     */
    public OnAppItemViewListener itemListener;
    /**
     * Asked to remove the item at position when D-pad up is pressed on the tile.
     */
    public MainAppAdapter.OnItemRemoveListener mainAdapterListener;
    /**
     * 是否是长按
     */
    private boolean keyLongPressed = false;
    /**
     * Touch counterpart of keyLongPressed: set by the long-click handler, cleared on ACTION_DOWN
     * and checked on ACTION_UP, so a touch that became a long click does not also fire
     * onItemClick.
     */
    private boolean longPressTriggered;
    public ZuiImageView iconView;
    private ZuiImageView shadowView;
    private ZuiImageView backgroundView;
    /**
     * 根目录ZuiRelativeLayout
     */
    public ZuiRelativeLayout rootLayout;
    public ZuiTextView titleView, updateView;

    /**
     * True when loadPreviewImage found a decoration URL for this slot; setData and onFocusChange
     * then set backgrounds on backgroundView instead of rootLayout.
     */
    public boolean hasCustomBackground;

    public AppItemView(Context context) {
        super(context);
        initView();
    }

    public AppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AppItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns null for a null context, an empty name or any exception from the package manager,
     * such as a package that is not installed.
     */
    private static PackageInfo getPackageInfoOrNull(Context context, String pkgName, int flags) {
        if (context == null) return null;
        if (TextUtils.isEmpty(pkgName)) return null;
        try {
            return context.getPackageManager().getPackageInfo(pkgName, flags);
        } catch (Exception ignore) { }
        return null;
    }

    /**
     * A fully transparent sample becomes opaque white, so a clear edge pixel still gives a visible
     * tile: 0x00123456 gives 0xFFFFFFFF, while 0x80112233 is kept as is.
     */
    private Drawable createArgbDrawable(int alpha, int red, int green, int blue) {
        if (alpha == 0) {
            alpha = 255;
            red = 255;
            green = 255;
            blue = 255;
        }
        return new ColorDrawable(Color.argb(alpha, red, green, blue));
    }

    /**
     * Key, focus, touch and long-click handling is installed on rootLayout, not on this view, so
     * the long-click callback receives rootLayout as its view.
     */
    private void initView() {
        // Lets rootLayout draw past this view's bounds when focusRunnable scales it to 1.1875.
        setClipChildren(false);
        setClickScaleDisable(true);
        LayoutInflater.from(getContext()).inflate(R.layout.view_app_item, this);
        rootLayout = findViewById(R.id.adapter_row_main_fragment_rl);
        iconView = findViewById(R.id.adapter_row_main_fragment_iv);
        backgroundView = findViewById(R.id.adapter_row_main_fragment_bg_iv);
        shadowView = findViewById(R.id.adapter_row_main_fragment_shadow);
        titleView = findViewById(R.id.adapter_row_main_fragment_tv);
        updateView = findViewById(R.id.update_tv);
        rootLayout.roundCorner();
        rootLayout.setOnKeyListener(this);
        rootLayout.setOnFocusChangeListener(this);
        rootLayout.setOnTouchListener(this);
        rootLayout.setClickScaleDisable(true);
        // A long click sets both the touch and the key flag, so the following release from either
        // input is not taken as a click; returning true consumes the long click.
        rootLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                longPressTriggered = true;
                keyLongPressed = true;
                if (itemListener != null) {
                    itemListener.onItemLongClick(v, itemData);
                }
                return true;
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focusedView = v;
        focused = hasFocus;
        removeCallbacks(focusRunnable);
        postDelayed(focusRunnable, 30);
        if (hasFocus) {
            if (itemListener != null) {
                itemListener.onItemFocus(this, itemData);
            }
        }
        // Only the add tile (type 100) swaps its icon and card background with focus; other types
        // keep their backgrounds.
        if (itemData.getAppInfo().getType() == 100) {
            ImageLoader.loadImage(hasFocus ? R.drawable.add_icon_focus : R.drawable.add_icon_unfocus, iconView);
            if (hasCustomBackground) {
                backgroundView.setBackgroundResource(hasFocus ? R.drawable.color_card_bg_focus : R.drawable.color_add_card_bg);
            } else {
                rootLayout.setBackgroundResource(hasFocus ? R.drawable.color_card_bg_focus : R.drawable.color_add_card_bg);
            }
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Menu down opens the long-click action and D-pad up down asks the adapter to remove this
        // position. Neither branch returns early, so those events go on through the enter-key
        // handling below.
        if (itemListener != null && keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            itemListener.onItemLongClick(view, itemData);
        } else if (mainAdapterListener != null && keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            mainAdapterListener.onItemRemoved(position);
        }

        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            // Down events after the first have a repeat count above zero, so a held enter key sets
            // keyLongPressed, while the first down (count 0) clears it.
            if (KeyCodeUtil.isEnterKey(keyCode)) {
                // long click
                keyLongPressed = event.getRepeatCount() != 0;
            }
        } else if (action == KeyEvent.ACTION_UP) {
            if (KeyCodeUtil.isEnterKey(keyCode)) {
                // A release after a held key or a fired long click only clears the flag and
                // returns false; a plain press and release fires onItemClick and consumes the up
                // event.
                if (keyLongPressed) {
                    keyLongPressed = false;
                } else {
                    if (itemListener != null) {
                        itemListener.onItemClick(this, itemData);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.toString();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // long click
            longPressTriggered = false;
        } else if (action == MotionEvent.ACTION_UP) {
            if (!longPressTriggered) {
                if (itemListener != null) {
                    itemListener.onItemClick(this, itemData);
                }
            }
        }
        return false;
    }

    /**
     * The title is cleared first, so a recycled tile shows no stale name for types that set none,
     * such as type 100.
     */
    public void setData(AppInfoVm data) {
        itemData = data;
        titleView.setText("");
        // Any non-zero type hides the icon and the update badge, takes its look from the branches
        // below and returns before the app-icon path; an unlisted type gets only the empty title.
        if (data.getAppInfo().getType() != 0) {
            iconView.setVisibility(GONE);
            updateView.setVisibility(GONE);
            if (itemData.getAppInfo().getType() == 6) {
                rootLayout.setBackgroundResource(R.drawable.icon_align_curtain_view);
                titleView.setText(getContext().getString(R.string.align_curtain_label));
            } else if (itemData.getAppInfo().getType() == 7) {
                rootLayout.setBackgroundResource(R.drawable.icon_avoid_view);
                titleView.setText(getContext().getString(R.string.avoid_label));
            } else if (itemData.getAppInfo().getType() == 8) {
                titleView.setText(getContext().getString(R.string.auto_keystone_correction));
                rootLayout.setBackgroundResource(R.drawable.icon_audio_resieze_view);
            } else if (itemData.getAppInfo().getType() == 2) {
                rootLayout.setBackgroundResource(R.drawable.icon_about_us);
                titleView.setText(getContext().getString(R.string.activity_about_title_label));
            } else if (itemData.getAppInfo().getType() == 9) {
                rootLayout.setBackgroundResource(R.drawable.icon_system);
                titleView.setText(getContext().getString(R.string.activity_system_title_label));
            } else if (itemData.getAppInfo().getType() == 1) {
                rootLayout.setBackgroundResource(R.drawable.icon_wallpaper_setting);
                titleView.setText(getContext().getString(R.string.wallpaper));
            } else if (itemData.getAppInfo().getType() == 5) {
                rootLayout.setBackgroundResource(R.drawable.icon_resieze_view);
                titleView.setText(getContext().getString(R.string.keystone_correction));
            } else if (itemData.getAppInfo().getType() == 4) {
                rootLayout.setBackgroundResource(R.drawable.icon_focus_view);
                titleView.setText(getContext().getString(R.string.focus_label));
            } else if (itemData.getAppInfo().getType() == 100) {
                iconView.setVisibility(VISIBLE);
                // Cleared first, so without a custom background the add-card background set
                // below stays on rootLayout.
                rootLayout.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
                if (hasCustomBackground) {
                    backgroundView.setBackground(ResourceUtils.getDrawable(R.drawable.color_add_card_bg));
                } else {
                    rootLayout.setBackgroundResource(R.drawable.color_add_card_bg);
                }
                ImageLoader.loadImage(R.drawable.add_icon_unfocus, iconView);
                updateView.setVisibility(GONE);
            } else if (itemData.getAppInfo().getType() == 3) {
                iconView.setVisibility(GONE);
                // The banner loads asynchronously at rootLayout's size, and the result becomes
                // rootLayout's background, while iconView stays hidden.
                Glide.with(iconView.getContext())
                        .asDrawable()
                        .load(itemData.getAppInfo().getBannerUrl())
                        .priority(Priority.HIGH)
                        .override(rootLayout.getGonWidth(), rootLayout.getGonHeight())
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .placeholder(R.color.translucent_black_5)
                        .error(R.color.translucent_black_5)
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                rootLayout.setBackgroundDrawable(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
                titleView.setText(itemData.getAppInfo().getAppname());
            }
            return;
        }
        // Apps with a banner use the getIcon drawable as the whole tile background. Other apps get
        // a solid color sampled from their icon, with the icon itself shown in iconView.
        if (data.getAppInfo().hasBanner()) {
            iconView.setVisibility(GONE);
            if (hasCustomBackground) {
                backgroundView.setBackground(data.getAppInfo().getIcon());
            } else {
                rootLayout.setBackgroundDrawable(data.getAppInfo().getIcon());
            }
        } else {
            Bitmap backgroundBitmap = toBitmap(data.getAppInfo().getIcon());
            if (backgroundBitmap != null) {
                // Samples the pixel 10 px from the left edge at mid height of the scaled 124x124
                // render. For example, an icon whose left edge is blue yields a blue tile.
                int pixelColor = backgroundBitmap.getPixel(10, backgroundBitmap.getHeight() / 2);
                int alpha = Color.alpha(pixelColor);
                int red = Color.red(pixelColor);
                int green = Color.green(pixelColor);
                int blue = Color.blue(pixelColor);
                if (hasCustomBackground) {
                    backgroundView.setBackground(createArgbDrawable(alpha, red, green, blue));
                } else {
                    rootLayout.setBackground(createArgbDrawable(alpha, red, green, blue));
                }
            } else {
                // With no icon, a null bitmap leaves the normal item color as the background.
                if (hasCustomBackground) {
                    backgroundView.setBackgroundColor(ResourceUtils.getColor(R.color.color_item_bg_normal));
                } else {
                    rootLayout.setBackgroundColor(getContext().getResources().getColor(R.color.color_item_bg_normal));
                }
            }
            iconView.setVisibility(VISIBLE);
            // toBitmap draws the icon again into a new bitmap for iconView; with a null icon this
            // sets a null bitmap.
            iconView.setImageBitmap(toBitmap(data.getAppInfo().getIcon()));
        }
        titleView.setText(this.itemData.getAppInfo().getAppname());

        int visibility;
        // The update badge follows isHasUpdate on every bind, so a recycled tile never keeps an
        // old badge.
        if (data.isHasUpdate()) {
            visibility = VISIBLE;
        } else {
            visibility = GONE;
        }
        updateView.setVisibility(visibility);
    }

    /**
     * Stretches any drawable into a new bitmap of 124x124 units scaled by AppConfig, or returns
     * null for null. Non-opaque drawables get ARGB_8888 to keep alpha, and opaque ones get
     * RGB_565. setBounds leaves the drawable's own bounds changed after the call.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;

        int w = AppConfig.getInstance().scaleWidth(124);
        int h = AppConfig.getInstance().scaleHeight(124);
        Bitmap b = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(b);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return b;
    }

    /**
     * A null context or an empty name counts as not installed.
     */
    private static boolean isPackageInstalled(Context context, String pkgName) {
        return getPackageInfoOrNull(context, pkgName, PackageManager.GET_ACTIVITIES) != null;
    }

    public void setOnAppItemViewListener(OnAppItemViewListener itemViewListener) {
        this.itemListener = itemViewListener;
    }

    public void setOnMainFragmentItemAdapterListener(MainAppAdapter.OnItemRemoveListener listener) {
        this.mainAdapterListener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Loads the image for this slot from the global wallpaper set, if one is configured.
     */
    public void loadPreviewImage(int position) {
        // The flag is reset and the shadow hidden first, so a recycled tile loses the previous
        // slot's decoration whenever a check below fails.
        hasCustomBackground = false;
        ViewUtils.hide(shadowView);
        if (shadowView == null) return;
        GlobalWallpaper wallpaper = ASApplication.getInstance().getGlobalWallpaper();
        // Decorations come only from a wallpaper of type 6 whose first item is non-null, with a
        // positive getDecorate and a non-empty getEggshell array.
        if (wallpaper == null || wallpaper.getType() != 6) return;
        if (CollectionUtils.isEmpty(wallpaper.getImageList()) || wallpaper.getImageList().get(0) == null) return;
        GlobalWallpaperItem item = (GlobalWallpaperItem) wallpaper.getImageList().get(0);
        if (item.getDecorate() <= 0 || item.getEggshell() == null || item.getEggshell().length <= 0) return;
        String url = "";
        try {
            // Slots wrap around the URL array: position 7 with 3 URLs picks index 1. A negative
            // position gives a negative index, whose exception is caught, and url stays empty, so
            // the method returns.
            url = item.getEggshell()[position % item.getEggshell().length];
        } catch (Exception e) {
        }
        if (StringUtils.isEmpty(url)) return;
        // Set before the image arrives, so the next setData already routes backgrounds to
        // backgroundView while the load is pending or if it fails.
        hasCustomBackground = true;
        Glide.with(shadowView.getContext())
                .asDrawable()
                .load(url)
                .priority(Priority.HIGH)
                .override(rootLayout.getGonWidth(), rootLayout.getGonHeight())
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .placeholder(R.color.translucent_black_5)
                .error(R.color.translucent_black_5)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The shadow view is shown only once a decoration image has actually
                        // loaded.
                        if (resource != null) {
                            ViewUtils.show(shadowView);
                            shadowView.setBackground(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * focusedView is rootLayout, the view the focus listener is installed on. It scales from 1 to
     * 1.1875 on focus and back on blur. The title brightens or dims, moves between 5 and 22 scaled
     * units, and has its selected state tied to focus.
     */
    public final Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            ViewAnimator.scaleBetweenXY(focusedView, focused ? 1F : 1.1875F, focused ? 1.1875F : 1F);
            titleView.setTextColor(focused ? 0xDDFFFFFF : 0x98FFFFFF);
            ViewAnimator.translateY(titleView, focused ? AppConfig.getInstance().scaleHeight(5) : AppConfig.getInstance().scaleHeight(22), focused ? AppConfig.getInstance().scaleHeight(22) : AppConfig.getInstance().scaleHeight(5));
            if (focused) {
                titleView.setSelected(true);
            } else {
                titleView.setSelected(false);
            }
        }
    };

    /**
     * Implemented by the tile's owner. onItemFocus and onItemClick receive this view, while
     * onItemLongClick receives rootLayout.
     */
    public interface OnAppItemViewListener {
        void onItemFocus(View view, AppInfoVm appInfo);

        void onItemClick(View view, AppInfoVm appInfo);

        void onItemLongClick(View view, AppInfoVm appInfo);
    }
}
