/*
 * Shows a horizontal row of wallpaper categories, three buttons that open other wallpaper screens,
 * and previews of the current wallpaper and screen saver. onCreate injects the presenter, binds
 * this view to it, wires the views and event-bus subscriptions, then asks the presenter for
 * categories and the screen saver while the wallpaper is read from ASApplication. Each preview
 * uses two stacked image views; for carousel types a 10-second timer steps an index through the
 * image list and cross-fades the pair, with the index parity choosing which view fades out.
 * Wallpaper and screen-saver events, including the ones this screen posts after a successful set,
 * store the new value in ASApplication and restart the matching preview.
 */
package com.jalmezo.aslauncher.ui.wallpaper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.leanback.widget.BaseGridView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.wallpaper.mvp.MyWallpaperPresenter;
import app.wallpaper.mvp.WallpaperContract;
import app.wallpaper.list.WallpaperHeaderAdapter;
import ui.dialog.confirm.RestoreDialog;
import app.util.ImageLoader;
import app.util.ResourceUtils;
import app.event2.ScreenSaverEvent;
import app.event2.WallpaperEvent;
import app.ad.data.GlobalWallpaperItem;
import app.ad.data.CategoryItem;
import app.model.image.GlobalWallpaper;
import app.model.image.KeyValuePair;
import app.glide.GlideHelper;
import app.config3.LogUtil;
import app.runtime.AppSchedulers;
import c.n.d.rx.EventBus;
import c.n.d.rx.SubscriptionManager;
import app.sysinfo.CollectionUtils;
import app.player.ui.list.SimpleLazyBindAdapter;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.control.view.ZuiHorizontalRecyclerView;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.ui.base.BaseActivity;
import com.jalmezo.aslauncher.ui.screensaver.WpAndScreenSettingActivity;
import com.jalmezo.aslauncher.ui.wallpaper.favorite.FavoriteWallpaperActivity;
import com.jalmezo.aslauncher.ui.wallpaper.local.MyLocalSingleWallpaperActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Acts as its own focus, click and RestoreDialog listener, and as the presenter's View2.
 */
public class MyWallpaperActivity extends BaseActivity implements View.OnFocusChangeListener, WallpaperContract.View2, View.OnClickListener, RestoreDialog.RestoreDialogListener {

    private ZuiHorizontalRecyclerView wallpaperTypeList;
    private WallpaperHeaderAdapter wallpaperAdapter;
    /**
     * Two image views per preview, stacked so one can fade out while the other fades in; the first
     * view of each pair is the one the initial load fills.
     */
    private ZuiImageView currentWallpaperView, currentWallpaperTwoView, currentScreenView, currentScreenTwoView;
    /**
     * Carousel positions: each tick adds one and wraps to 0 past the list end, and the parity then
     * picks which view of the pair is in front.
     */
    private int wallpaperIndex, screenIndex;
    /**
     * Interval subscriptions that drive the two carousels; each is disposed before a new one
     * starts and again in onDestroy.
     */
    public Disposable wallpaperTimer;
    public Disposable screenTimer;
    private ZuiTextView defaultWallpaperView;
    private ZuiTextView customWallpaperView;
    private ZuiTextView favoriteView;
    /**
     * Event-bus registrations made in initViews; onDestroy unregisters them under the same event
     * classes.
     */
    public SubscriptionManager<WallpaperEvent> wallpaperSubscription;
    public SubscriptionManager<ScreenSaverEvent> favoriteSubscription;

    /**
     * Filled by injectMyWallpaper in onCreate, so it is null before that call.
     */
    @Inject
    public MyWallpaperPresenter presenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallpaper);
        // Injection has to come before bind, and bind before loadData, which calls into the
        // presenter.
        getViewerComponent().injectMyWallpaper(this);
        presenter.bind(this);
        // initViews must run before loadData, because the loaded data is written into the views it
        // looks up.
        initViews();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping both carousels here keeps later ticks from reaching the destroyed views.
        if (wallpaperTimer != null) {
            wallpaperTimer.dispose();
        }
        if (screenTimer != null) {
            screenTimer.dispose();
        }
        // Releases the two subscriptions registered in initViews.
        EventBus.getInstance().unregister(WallpaperEvent.class, wallpaperSubscription);
        EventBus.getInstance().unregister(ScreenSaverEvent.class, favoriteSubscription);
    }

    /**
     * Categories and the screen saver are requested from the presenter; the wallpaper preview
     * comes straight from ASApplication through loadWallpaper.
     */
    public void loadData() {

        presenter.loadWallpapers();

        presenter.requestScreenSaver();

        loadWallpaper();

    }

    @Override
    public void showWallpapers(List<CategoryItem> list) {

        if (wallpaperAdapter == null) {
            wallpaperAdapter = new WallpaperHeaderAdapter();
            wallpaperTypeList.setAdapter(SimpleLazyBindAdapter.newInstance(wallpaperAdapter));
            wallpaperAdapter.setItems(list);
            wallpaperAdapter.onDataChanged();
        } else {
            wallpaperAdapter.getItems().clear();
            wallpaperAdapter.addAll(list);
            wallpaperAdapter.onDataChanged();
        }
        // Waits 200 ms so the row can lay out; focusFirstItem only requests focus once position 0
        // has a view holder.
        wallpaperTypeList.postDelayed(() -> focusFirstItem(), 200);

    }

    @Override
    public void showSetResult(GlobalWallpaper wallpaper) {
        // The first entry, read as a KeyValuePair, gives the URL through getKey(); a null first
        // entry skips everything, the toast included.
        KeyValuePair keyValue = (KeyValuePair) wallpaper.getImageList().get(0);
        if (keyValue != null) {
            showToast(ResourceUtils.getString(R.string.set_success));
            loadCurrentWallpaper(keyValue.getKey());
            WallpaperEvent wallpaperEvent = new WallpaperEvent(wallpaper);
            EventBus.getInstance().post(wallpaperEvent);
            loadCurrentScreen(keyValue.getKey());
            ASApplication.getInstance().setScreenSaver(wallpaper);
            ScreenSaverEvent screenSaverEvent = new ScreenSaverEvent(wallpaper);
            EventBus.getInstance().post(screenSaverEvent);
        }
    }

    @Override
    public void onShowRetry(String tag) {

    }


    /**
     * Selects position 0 and requests focus on its item view; if that holder is not bound yet,
     * only the selection changes.
     */
    private void focusFirstItem() {
        wallpaperTypeList.setSelectedPosition(0);
        RecyclerView.ViewHolder viewHolder = wallpaperTypeList.findViewHolderForAdapterPosition(0);
        if (null != viewHolder) {
            if (null != viewHolder.itemView) {
                viewHolder.itemView.requestFocus();
            }
        }
    }

    public void initViews() {
        defaultWallpaperView = findViewById(R.id.defaultWallpaperTv);
        currentWallpaperView = findViewById(R.id.currentWallpaperIv);
        currentWallpaperTwoView = findViewById(R.id.currentWallpaperTwoIv);
        currentScreenView = findViewById(R.id.currentScreenIv);
        currentScreenTwoView = findViewById(R.id.currentScreenTwoIv);

        customWallpaperView = findViewById(R.id.customWallpaperTv);
        customWallpaperView.setOnFocusChangeListener(this);
        customWallpaperView.setOnClickListener(this);
        customWallpaperView.roundCorner();
        defaultWallpaperView.setOnFocusChangeListener(this);
        defaultWallpaperView.setOnClickListener(this);
        defaultWallpaperView.roundCorner();
        favoriteView = findViewById(R.id.favorite);
        favoriteView.setOnFocusChangeListener(this);
        favoriteView.setOnClickListener(this);
        favoriteView.roundCorner();
        wallpaperTypeList = findViewById(R.id.wallpaperTypeRv);
        wallpaperTypeList.setHorizontalSpacing(ResourceUtils.scaleSize(20));
        // A single row makes the grid a horizontal strip.
        wallpaperTypeList.setNumRows(1);

        // Handles key-down events the grid leaves unconsumed. Down requests focus on the custom
        // wallpaper button but still returns false; Up is swallowed so focus stays in the row;
        // Left is swallowed only on the first item, so focus cannot leave from the start. Any
        // other key, and Left on a later item, returns false.
        wallpaperTypeList.setOnUnhandledKeyListener(new BaseGridView.OnUnhandledKeyListener() {
            @Override
            public boolean onUnhandledKey(KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        customWallpaperView.requestFocus();
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        return true;
                    } else if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (wallpaperTypeList.getSelectedPosition() == 0) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });


        //监听壁纸变化
        wallpaperSubscription = EventBus.getInstance().register(WallpaperEvent.class);
        // The observers update views, so events are delivered on the main thread; requireNonNull
        // fails at once if register returned null.
        wallpaperSubscription.getSource().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new WallpaperObserver(this, Objects.requireNonNull(wallpaperSubscription)));

        // Screen-saver events take the same path through ScreenObserver.
        favoriteSubscription = EventBus.getInstance().register(ScreenSaverEvent.class);
        favoriteSubscription.getSource().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ScreenObserver(this, Objects.requireNonNull(favoriteSubscription)));
    }

    /**
     * Advances the wallpaper carousel one step unless isIS_PAUSE() reports true.
     */
    private void onWallpaperTimer(GlobalWallpaper wallpaper, Long aLong) throws Exception {
        if (!isIS_PAUSE()) {
            cycleWallpapers(wallpaper.getImageList());
        }
    }

    @Override
    public void onRequestScreenSaver(GlobalWallpaper screenSaver) {
        if (screenSaver != null && !CollectionUtils.isEmpty(screenSaver.getImageList())) {
            loadCurrentScreen(((KeyValuePair) screenSaver.getImageList().get(0)).getKey());
            ASApplication.getInstance().setScreenSaver(screenSaver);
            loadScreenSaver();
        }
    }

    /**
     * Restarts the wallpaper preview from ASApplication's global wallpaper. It cancels any running
     * carousel, makes the first view opaque and empty and the second transparent, loads image 0
     * into the first, and starts a new timer for types 3 and 4. With no wallpaper or no images it
     * only cancels the timer.
     */
    void loadWallpaper() {
        // Disposing first keeps only one wallpaper timer alive when WallpaperObserver calls this
        // again.
        if (wallpaperTimer != null && !wallpaperTimer.isDisposed()) {
            wallpaperTimer.dispose();
        }
        GlobalWallpaper walpaper = ASApplication.getInstance().getGlobalWallpaper();
        boolean wpIsEmpty = walpaper == null || CollectionUtils.isEmpty(
                walpaper.getImageList());
        if (!wpIsEmpty) {
            KeyValuePair key = (KeyValuePair) walpaper.getImageList().get(0);
            if (key != null) {
                if (currentWallpaperView != null) {
                    currentWallpaperView.setAlpha(1.0f);
                    currentWallpaperView.setImageBitmap(null);
                }
                if (null != currentWallpaperTwoView) {
                    currentWallpaperTwoView.setAlpha(0.0f);
                }
                ImageLoader.loadImageInto(key.getKey(), currentWallpaperView, -1,
                        new CustomTarget<Bitmap>() {

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap,
                                    @Nullable Transition<? super Bitmap> transition) {
                                // The callback sets the bitmap on the first view itself.
                                if (null != bitmap) {
                                    currentWallpaperView.setImageBitmap(bitmap);
                                }
                            }
                        });
            }

            // Only types 3 and 4 cycle; any other type keeps showing image 0.
            if (walpaper.getType() == 3
                    || walpaper.getType() == 4) { //轮播多张图
                // RxJava's interval first fires after one full period, so the first change comes
                // 10 s after load. The lambda keeps the wallpaper it captured, so a new wallpaper
                // takes effect only through another loadWallpaper call.
                wallpaperTimer = Observable
                        .interval(10L, TimeUnit.SECONDS)
                        .observeOn(AppSchedulers.ui())
                        .subscribe((tick) -> {
                            // A tick that arrives while paused is dropped, not queued.
                            if (!isIS_PAUSE()) {
                                cycleWallpapers(walpaper.getImageList());
                            }
                        });
            }

        }
    }

    /**
     * Works like loadWallpaper for the screen-saver preview, with one difference: the first view
     * is made opaque only if it was fully transparent, and its bitmap is kept until the new one is
     * ready.
     */
    public void loadScreenSaver() {
        if (screenTimer != null && !screenTimer.isDisposed()) {
            screenTimer.dispose();
        }
        GlobalWallpaper screenSaver = ASApplication.getInstance().getScreenSaver();
        boolean empty = screenSaver == null || CollectionUtils.isEmpty(
                screenSaver.getImageList());
        if (!empty) {
            KeyValuePair key = (KeyValuePair) screenSaver.getImageList().get(0);
            if (key != null) {
                if (currentScreenView != null && currentScreenView.getAlpha() <= 0.0f) {
                    currentScreenView.setAlpha(1.0f);
                }
                if (null != currentScreenTwoView) {
                    currentScreenTwoView.setAlpha(0.0f);
                }
                String imgTagUrl = key.getKey() + "  ";

                ImageLoader.loadImageInto(key.getKey(), currentScreenView, -1,
                        new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap,
                                    @Nullable Transition<? super Bitmap> transition) {
                                if (null != bitmap) {
                                    currentScreenView.setImageBitmap(bitmap);
                                }
                            }
                        });
            }

            if (screenSaver.getType() == 3
                    || screenSaver.getType() == 4) { //轮播多张图
                screenTimer = Observable
                        .interval(10L, TimeUnit.SECONDS)
                        .observeOn(AppSchedulers.ui())
                        .subscribe((tick) -> {
                            if (!isIS_PAUSE()) {
                                cycleScreenPictures(screenSaver.getImageList());
                            }
                        });
            }

        }
    }

    /**
     * Advances wallpaperIndex with wrap-around and cross-fades to that image. With three images
     * the index runs 1, 2, 0, 1; with one image it stays at 0. An empty list leaves the index
     * alone, while a null entry still moves the index but shows nothing.
     */
    public void cycleWallpapers(List<GlobalWallpaperItem> carouselData) {

        if (!CollectionUtils.isEmpty(carouselData)) {
            wallpaperIndex++;
            if (wallpaperIndex > carouselData.size() - 1) {
                wallpaperIndex = 0;
            }

            GlobalWallpaperItem item = carouselData.get(wallpaperIndex);
            if (item != null) {
                showWallpaperWithAnimation(item.getKey());
            }
        }

    }


    /**
     * Loads a URL into the first wallpaper view at high priority, sized to the view's
     * getGonWidth() by getGonHeight(). Unlike the carousel it does not fade and leaves the second
     * view's alpha as it is.
     */
    public void loadCurrentWallpaper(Object url) {
        GlideHelper.withContext(currentWallpaperView.getContext())
                .asBitmap()
                .priority(Priority.HIGH)
                .load(url)
                .override(currentWallpaperView.getGonWidth(), currentWallpaperView.getGonHeight())
                .thumbnail()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                            @Nullable Transition<? super Bitmap> transition) {
                        currentWallpaperView.setImageBitmap(resource);
                    }
                });
    }


    /**
     * Same as loadCurrentWallpaper, for the first screen-saver view.
     */
    public void loadCurrentScreen(Object url) {
        GlideHelper.withContext(currentScreenView.getContext())
                .asBitmap()
                .priority(Priority.HIGH)
                .load(url)
                .override(currentScreenView.getGonWidth(), currentScreenView.getGonHeight())
                .thumbnail()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable drawable) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap,
                            @Nullable Transition<? super Bitmap> transition) {
                        currentScreenView.setImageBitmap(bitmap);
                    }
                });
    }

    /**
     * Advances the screen-saver carousel one step unless isIS_PAUSE() reports true.
     */
    private void onScreenTimer(GlobalWallpaper screenSaver, Long tick)
            throws Exception {
        if (!isIS_PAUSE()) {
            cycleScreenPictures(screenSaver.getImageList());
        }
    }

    /**
     * Steps screenIndex the same way cycleWallpapers steps wallpaperIndex, then hands the image to
     * switchScreenAnimation.
     */
    public void cycleScreenPictures(List<GlobalWallpaperItem> carouselData) {
        if (!CollectionUtils.isEmpty(carouselData)) {
            screenIndex++;
            if (screenIndex > carouselData.size() - 1) {
                screenIndex = 0;
            }
            GlobalWallpaperItem item = carouselData.get(screenIndex);
            if (item != null) {

                switchScreenAnimation(item.getKey());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.customWallpaperTv) {
            LogUtil.log("WP_Upload_enter");

            startActivity(new Intent(this, MyLocalSingleWallpaperActivity.class));
            overridePendingTransition(0, 0);
        } else if (view.getId() == R.id.defaultWallpaperTv) {
            LogUtil.log("WP_Set_enter");

            startActivity(new Intent(this, WpAndScreenSettingActivity.class));
            overridePendingTransition(0, 0);
        } else if (view.getId() == R.id.favorite) {
            LogUtil.log("WP_markedfolder_open");

            startActivity(new Intent(this, FavoriteWallpaperActivity.class));
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        presenter.setWallpaper();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.customWallpaperTv) {
            customWallpaperView.setBackgroundColor(
                    hasFocus ? ResourceUtils.getColor(R.color.color_white)
                            : Color.parseColor("#434343"));
            customWallpaperView.setTextColor(
                    hasFocus ? Color.parseColor("#434343")
                            : ResourceUtils.getColor(R.color.color_white));
        } else if (v.getId() == R.id.defaultWallpaperTv) {
            defaultWallpaperView.setBackgroundColor(
                    hasFocus ? ResourceUtils.getColor(R.color.color_white)
                            : Color.parseColor("#434343"));
            defaultWallpaperView.setTextColor(
                    hasFocus ? Color.parseColor("#434343")
                            : ResourceUtils.getColor(R.color.color_white));
        } else if (v.getId() == R.id.favorite) {
            favoriteView.setBackgroundColor(
                    hasFocus ? ResourceUtils.getColor(R.color.color_white)
                            : Color.parseColor("#434343"));
            favoriteView.setTextColor(
                    hasFocus ? Color.parseColor("#434343")
                            : ResourceUtils.getColor(R.color.color_white));
        }
    }

    /**
     * Index parity picks the roles: even fades the first view out and the second in, odd the
     * reverse. The image loads into the incoming view, which is made transparent, given the
     * bitmap, then faded from 0.35 to 1 while the outgoing view fades from 1 to 0, both in one
     * decelerating AnimatorSet.
     */
    public void showWallpaperWithAnimation(Object url) {
        final ZuiImageView current;
        final ZuiImageView next;
        if (wallpaperIndex % 2 == 0) {
            current = currentWallpaperView;
        } else {
            current = currentWallpaperTwoView;
        }
        if (wallpaperIndex % 2 == 0) {
            next = currentWallpaperTwoView;
        } else {
            next = currentWallpaperView;
        }
        if (null == current || null == next) {
            return;
        }


        // The fade starts only in onResourceReady, so a load that never delivers a bitmap leaves
        // both views as they were.
        ImageLoader.loadImageInto(url, next, -1, new CustomTarget<Bitmap>() {

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap,
                                        @Nullable Transition<? super Bitmap> transition) {
                if (null != bitmap && null != next) {

                    next.setAlpha(0.0f);
                    next.setImageBitmap(bitmap);

                    ObjectAnimator currAnimator = ObjectAnimator
                            .ofFloat(current, View.ALPHA, 1.0f, 0.0f);
                    currAnimator.setDuration(200);

                    ObjectAnimator nextAnimator = ObjectAnimator
                            .ofFloat(next, View.ALPHA, 0.35f, 1.0f);
                    nextAnimator.setDuration(300);

                    AnimatorSet animSet = new AnimatorSet();
                    animSet.playTogether(currAnimator, nextAnimator);
                    animSet.setInterpolator(new DecelerateInterpolator());
                    animSet.setDuration(700);
                    animSet.start();
                }

            }

        });

    }

    /**
     * Same cross-fade as showWallpaperWithAnimation, using the screen-saver pair and screenIndex.
     */
    public void switchScreenAnimation(Object url) {
        final ZuiImageView current;
        final ZuiImageView next;
        if (screenIndex % 2 == 0) {
            current = currentScreenView;
        } else {
            current = currentScreenTwoView;
        }
        if (screenIndex % 2 == 0) {
            next = currentScreenTwoView;
        } else {
            next = currentScreenView;
        }

        if (null == current || null == next) {
            return;
        }

        ImageLoader.loadImageInto(url, next, -1, new CustomTarget<Bitmap>() {

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap,
                                        @Nullable Transition<? super Bitmap> transition) {
                if (null != bitmap && null != next) {

                    next.setAlpha(0.0f);
                    next.setImageBitmap(bitmap);

                    ObjectAnimator currAnimator = ObjectAnimator
                            .ofFloat(current, View.ALPHA, 1.0f, 0.0f);
                    currAnimator.setDuration(200);

                    ObjectAnimator nextAnimator = ObjectAnimator
                            .ofFloat(next, View.ALPHA, 0.35f, 1.0f);
                    nextAnimator.setDuration(300);

                    AnimatorSet animSet = new AnimatorSet();
                    animSet.playTogether(currAnimator, nextAnimator);
                    animSet.setInterpolator(new DecelerateInterpolator());
                    animSet.setDuration(700);
                    animSet.start();
                }

            }

        });

    }

    /**
     * WallpaperObserver sets this to 0 before calling loadWallpaper, which matches the image 0
     * that loadWallpaper shows.
     */
    void setWallpaperIndex(int wallpaperIndex) {
        this.wallpaperIndex = wallpaperIndex;
    }

    /**
     * ScreenObserver's counterpart for the screen-saver carousel.
     */
    void setScreenIndex(int screenIndex) {
        this.screenIndex = screenIndex;
    }
}
