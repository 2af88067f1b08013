/*
 * Shows a full-screen screensaver for the GlobalWallpaper that the injected presenter delivers
 * through onRequestScreenSaver after onCreate calls loadScreenSaver. For type 6 it tries a cached
 * video file first and falls back to an image, and a later video error falls back the same way.
 * Type 4 picks the item whose time window contains the current time, type 3 cycles the image list
 * every 20 seconds, and any other type shows the first image. Two stacked image views cross-fade,
 * and their alpha values record which one is on top; currentScreenIndex and lastScreenIndex are
 * shared by the cycling and time-slot paths. Any key press closes the screen, and onDestroy stops
 * the timer and unregisters the notifier listener.
 */
package com.jalmezo.aslauncher.ui.screensaver;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.receiver.ActivityListenerManager;
import app.runtime.AppSchedulers;
import app.player.ui.VideoPlayerActivity;
import app.screensaver.ScreenSaverPresenter;
import app.util.ImageLoader;
import com.base.launcher.util.TimeUtils;
import app.util.FileUtils;
import app.ad.data.GlobalWallpaperItem;
import app.model.image.GlobalWallpaper;
import app.model.image.KeyValuePair;
import app.sysinfo.CollectionUtils;
import app.sysinfo.StringUtils;
import app.screensaver.ScreenSaverContracts;
import app.activity2.ActivityNotifier;
import app.annotation.IdleResetMarker;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.control.layout.ZuiFrameLayout;
import com.jalmezo.aslauncher.control.view.ZuiImageView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 屏保界面
 */

public class ScreenSaverActivity extends VideoPlayerActivity implements ScreenSaverContracts.View2, ActivityNotifier {
    /**
     * Front image view. renderImg always draws into it, and comparing its alpha with
     * screenSaverTwoIv's alpha decides which view switchScreenAnimation fades out.
     */
    public ZuiImageView screenSaverIv;
    public ZuiImageView screenSaverTwoIv;
    public ZuiFrameLayout playerContainerView;
    @Inject
    public ScreenSaverPresenter presenter;

    /**
     * Subscription of the 20-second cycling timer. renderImg disposes the previous one before
     * replacing it, and onDestroy disposes it again.
     */
    public Disposable changeScreenCombDisposable;
    /**
     * Index into the image list of the item last chosen. It starts at 0, so the first timer tick
     * moves to index 1.
     */
    public int currentScreenIndex;
    /**
     * Index last passed to an image load in switchScreenAnimation. Starting at -1 lets the first
     * switch through even when currentScreenIndex is 0.
     */
    private int lastScreenIndex = -1;
    private GlobalWallpaper entity;

    @Override
    public void onRequestScreenSaver(GlobalWallpaper wp) {
        // The wallpaper is stored in the application before rendering because
        // changeRealTimeScreenSaver reads it back from there, not from entity. A null wallpaper is
        // stored too but renders nothing.
        ASApplication.getInstance().setScreenSaver(wp);
        if (wp != null) {
            entity = wp;
            if (entity.getType() == 6) {
                // When no cached video can be started, the same wallpaper is shown as an image
                // instead.
                if (!renderVideo(entity)) {
                    renderImg(entity);
                }
            } else {
                renderImg(entity);
            }
        }
    }

    @Override
    public void onShowRetry(String tip) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_saver_mulittype);
        // Injection must come before bind, and initViews before loadData, because the presenter's
        // answer renders into the views.
        getViewerComponent().injectScreenSaver(this);
        presenter.bind(this);
        initViews();
        loadData();
        initRegister();
    }

    public void initViews() {
        screenSaverIv = findViewById(R.id.activity_screen_saver_iv);
        screenSaverTwoIv = findViewById(R.id.activity_screen_saver_two_iv);
        playerContainerView = findViewById(R.id.videoview_container);
    }

    public void loadData() {
        presenter.loadScreenSaver();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 按任意键都关闭屏保
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only key-down is consumed here; key-up and other actions go to the superclass.
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 销毁组合定时器
        if (null != changeScreenCombDisposable) {
            changeScreenCombDisposable.dispose();
        }
        //注销通知
        ActivityListenerManager.getInstance().removeListener(this);
    }

    //使用AOP修改
    @Override
    @IdleResetMarker
    public void onStop() {
        super.onStop();
    }

    //注册监听
    private void initRegister() {
        ActivityListenerManager.getInstance().addListener(this);
    }

    /************************屏保图**********************/
    @Override
    public void onVideoErr() {
        // A failed video falls back to the image path for the wallpaper last received, and
        // renderImg removes the video view first.
        super.onVideoErr();
        if (entity != null) {
            renderImg(entity);
        }
    }

    /************************屏保图**********************/
    private void renderImg(GlobalWallpaper entity) {
        // 加载图片时，防止之前视频未播放完，视频和图片同时展示的冲突
        removeVideo();
        // 展示图片时，销毁组合定时器
        if (changeScreenCombDisposable != null && !changeScreenCombDisposable.isDisposed()) {
            // Stops cycling from an earlier wallpaper so that two timers never switch the views at
            // once.
            changeScreenCombDisposable.dispose();
        }
        // A null or empty image list leaves the screen blank after the video and timer have been
        // cleared.
        if (entity != null && !CollectionUtils.isEmpty(entity.getImageList())) {
            // 不同屏保类型跳转
            // 实时
            if (entity.getType() == 4) {
                changeRealTimeScreenSaver();
            } else {
                KeyValuePair item = entity.getImageList().get(0);
                if (item != null) {
                    // Making the front view opaque and the back one transparent makes
                    // screenSaverIv the outgoing view for the next switch.
                    if (screenSaverIv != null && screenSaverIv.getAlpha() <= 0) {
                        screenSaverIv.setAlpha(1.0f);
                    }
                    if (screenSaverTwoIv != null) {
                        screenSaverTwoIv.setAlpha(0f);
                    }
                    ImageLoader.loadImageInto(item.getKey(), screenSaverIv, -1, new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The loaded bitmap fades in from fully transparent over 2.2 seconds.
                            if (resource != null) {
                                screenSaverIv.setImageBitmap(resource);
                                ObjectAnimator animator = ObjectAnimator.ofFloat(screenSaverIv, View.ALPHA, 0f, 1.0f);
                                animator.setDuration(2200);
                                animator.start();
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                }
                // 每隔20S切换一次图片
                if (entity.getType() == 3) {
                    // The first tick comes 20 seconds after subscribing. Ticks are moved to the
                    // main thread before they touch views.
                    changeScreenCombDisposable = Observable.interval(20, TimeUnit.SECONDS)
                            .observeOn(AppSchedulers.mainThread())
                            .subscribe(aLong -> onCombTimer(entity, aLong));
                }
            }
        }
    }

    // 组合屏保滚动
    private void onCombTimer(GlobalWallpaper entity, Long aLong) throws Exception {
        // 页面暂停时，不自动滚动
        if (isIS_PAUSE()) {
            return;
        }
        if (entity.getType() == 3) {
            loadNextCombScreen(entity.getImageList());
        }
    }

    /************************屏保视频**********************/
    private boolean renderVideo(GlobalWallpaper entity) {
        boolean isRenderVideo = false;
        if (entity != null && entity.getType() == 6) {
            if (!CollectionUtils.isEmpty(entity.getImageList())) {
                List<GlobalWallpaperItem> itemLists = entity.getImageList();
                if (!CollectionUtils.isEmpty(itemLists)) {
                    GlobalWallpaperItem itemList = itemLists.get(0);
                    // Any failure while resolving the cached file leaves isRenderVideo false, so
                    // the caller shows the image instead.
                    try {
                        // The file name is derived from the item's name and video URL and looked
                        // up in the "video" cache directory; playback starts only if that file
                        // exists.
                        String videoName = FileUtils.sanitizeName(itemList.getName(), itemList.getVideoUrl());
                        File videoDir = FileUtils.getCacheDirectory(this, "video");
                        if (videoDir != null && videoDir.exists()) {
                            File videoFile = new File(videoDir, videoName);
                            if (videoFile.exists()) {
                                String path = videoFile.getAbsolutePath();
                                if (!StringUtils.isEmpty(path)) {
                                    prepareVideo(path);
                                    isRenderVideo = true;
                                }
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
        return isRenderVideo;
    }

    // 初始化播放视频
    private void prepareVideo(String path) {
        // The player view is attached to the container, which fades from 5% to full opacity over
        // 1.2 seconds while playback starts.
        initPlayerView(playerContainerView);
        ObjectAnimator animator = ObjectAnimator.ofFloat(playerContainerView, View.ALPHA, 0.05f, 1.0f);
        animator.setDuration(1200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        startPlayer(path);
    }

    /*************************实时*********************/
    // 实时屏保切换
    public void changeRealTimeScreenSaver() {
        // Reads the wallpaper stored by onRequestScreenSaver, so notifyAllActivity can re-run this
        // lookup without a parameter.
        GlobalWallpaper entity = ASApplication.getInstance().getScreenSaver();
        if (entity != null && entity.getType() == 4 && !CollectionUtils.isEmpty(entity.getImageList())) {
            for (int i = 0; i < entity.getImageList().size(); i++) {
                GlobalWallpaperItem item = entity.getImageList().get(i);
                // The first item whose start and end times enclose the current moment wins, and if
                // none matches the current picture stays. For example, with a morning item and an
                // afternoon item, an afternoon time selects index 1.
                if (TimeUtils.isBetween(new Date(), TimeUtils.parseTime(item.getStartTime()), TimeUtils.parseTime(item.getEndTime()))) {
                    currentScreenIndex = i;
                    switchScreenAnimation(item.getKey());
                    return;
                }
            }
        }
    }

    /*************************组合*********************/
    // 展示下一张图片
    public void loadNextCombScreen(List<GlobalWallpaperItem> list) {
        if (!CollectionUtils.isEmpty(list)) {
            // Wraps to the start after the last item. For example, with three images index 2
            // becomes 3, which exceeds 2, so index 0 is shown next.
            currentScreenIndex += 1;
            if (currentScreenIndex > list.size() - 1) {
                currentScreenIndex = 0;
            }
            GlobalWallpaperItem item = list.get(currentScreenIndex);
            if (item != null) {
                switchScreenAnimation(item.getKey());
            }
        }
    }

    // 滚动组合屏保动画
    public void switchScreenAnimation(Object url) {
        // The view that is currently more visible fades out and the other one fades in, so the
        // two views swap roles on every switch.
        final boolean firstShown = screenSaverIv != null && screenSaverTwoIv != null
                && screenSaverIv.getAlpha() >= screenSaverTwoIv.getAlpha();
        // If either view is null, the check below fails and nothing runs.
        final ZuiImageView outgoing = firstShown ? screenSaverIv : screenSaverTwoIv;
        final ZuiImageView incoming = firstShown ? screenSaverTwoIv : screenSaverIv;
        if (outgoing != null && incoming != null) {
            // Skips reloading when the index has not changed, such as a one-image type 3 list
            // after its first switch or a repeated notification for the same time slot. The index
            // is recorded before the image loads, so a failed load is not retried for that index.
            if (currentScreenIndex == lastScreenIndex) {
                return;
            }
            lastScreenIndex = currentScreenIndex;
            ImageLoader.loadImageInto(url, incoming, -1, new CustomTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        if (incoming != null) {
                            // Setting alpha to 0 before setting the bitmap keeps the new image
                            // from showing at full opacity before the fade starts.
                            incoming.setAlpha(0f);
                            incoming.setImageBitmap(resource);
                        }
                        ObjectAnimator alphaChange = ObjectAnimator.ofFloat(outgoing,
                                View.ALPHA, 1.0f, 0f);
                        alphaChange.setDuration(2500);
                        final ObjectAnimator alphaChange2 = ObjectAnimator.ofFloat(incoming,
                                View.ALPHA, 0.15f, 1.0f);
                        alphaChange2.setDuration(2800);
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(alphaChange, alphaChange2);
                        set.setInterpolator(new DecelerateInterpolator());
                        // The set's duration is applied to both child animators, so both fades
                        // last 3 seconds with deceleration. The incoming view starts at 0.15 alpha
                        // rather than 0.
                        set.setDuration(3000);
                        set.start();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    @Override
    public void notifyAllActivity(int state) {
        // A state of 1000 re-runs the time-slot lookup, which only acts when the stored wallpaper
        // is type 4; other states are ignored.
        if (state == 1000) {
            changeRealTimeScreenSaver();
        }
    }
}
