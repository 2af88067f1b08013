/*
 * Shows a preview of a video wallpaper entry passed in the launching intent, first as still images
 * and then as a playing video, and lets the user download, apply, delete or favorite it. onCreate
 * binds views and listeners and shows the first image, then initData hides the delete button when
 * the entry matches the applied wallpaper or screensaver, builds an OkDownload task and picks
 * between the download button with remote streaming and the video panel with local playback.
 * Download callbacks drive the progress button, and the task's end switches panels. The apply
 * actions store the serialized entry in preferences, post bus events and close the screen, while
 * favorite state reaches the screen through the presenter's view callbacks.
 */
package com.jalmezo.aslauncher.ui.wallpaper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import app.player.ui.VideoPlayerActivity;
import app.wallpaper.mvp.PreViewContract;
import app.wallpaper.mvp.PreViewPresenter;
import app.wallpaper.list.WallpaperCombAdapter;
import app.util.ImageLoader;
import app.util.ResourceUtils;
import app.util.FileUtils;
import app.util.ViewUtils;
import app.ad.data.GlobalWallpaperItem;
import app.model.image.GlobalWallpaper;
import app.model.image.KeyValuePair;
import app.sysinfo.CollectionUtils;
import app.sysinfo.StringUtils;
import app.prefs.AppPrefs;
import app.config3.LogUtil;
import app.glide.GlideHelper;
import app.receiver.LocaleReceiver;
import app.report.EventReporter;
import app.device.info.ReportEvent;
import app.event2.ScreenSaverEvent;
import app.event2.WallpaperEvent;
import app.event2.WallpaperFavoriteEvent;
import app.json.adapter.GsonProvider;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.config.AppConfig;
import c.n.d.rx.EventBus;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.control.layout.ZuiFrameLayout;
import com.jalmezo.aslauncher.control.layout.ZuiLinearLayout;
import com.jalmezo.aslauncher.control.view.ZuiHorizontalRecyclerView;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.ui.wallpaper.progressbtn.AnimDownloadProgressButton;
import com.jalmezo.support.gonzalez.layout.GonRelativeLayout;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Acts as the thumbnail adapter's select callback, the focus and click listener for its own
 * buttons, and the presenter's view contract, so a single instance receives the callbacks of all
 * of them.
 */
public class PreViewVideoActivity extends VideoPlayerActivity implements WallpaperCombAdapter.OnWallpaperSelectListener, View.OnFocusChangeListener, View.OnClickListener, PreViewContract.View2 {

    /**
     * Buttons of the apply panel (setLayout): apply as wallpaper only, as screensaver only, or as
     * both.
     */
    public ZuiTextView setWallpaperTv, setScreenSaverTv, setWpAndSvTv;
    /**
     * Live in videoLayout, which is shown only once the downloaded file is complete.
     */
    public ZuiTextView setVideoTv, deleteTv;
    public ZuiTextView favoriteTv;
    public ZuiLinearLayout setLayout, videoLayout;
    /**
     * Progress button: state 0 shows the download text, state 1 shows progress while the task
     * runs.
     */
    public AnimDownloadProgressButton okButton;
    public ZuiFrameLayout videoHolder;
    /**
     * ivPrimary and ivSecondary are swapped by crossfadeImage according to index parity and faded
     * out and hidden by onVideoStart.
     */
    public ZuiImageView ivPrimary;
    public ZuiImageView ivSecondary;
    /**
     * Entry read from the intent; every report, apply and favorite call reads it, and onCreate
     * finishes the screen when it is null.
     */
    public GlobalWallpaper previewEntity;
    public ZuiHorizontalRecyclerView wallpaperRv;
    public WallpaperCombAdapter previewAdapter;
    /**
     * First element of the image list, set once in onCreate; picking another thumbnail changes
     * only the shown image, so download, playback and the delete check keep using this item.
     */
    public GlobalWallpaperItem currentItem;
    public GonRelativeLayout rootLayout;
    /**
     * Built once by createDownloadTask and left null if building threw; a non-null tag on it marks
     * a download started from okButton.
     */
    public DownloadTask downloadTask;

    /**
     * Changed only by the presenter callbacks; decides whether a favorite click collects or
     * uncollects.
     */
    private boolean isFavorite = false;

    /**
     * Filled by getViewerComponent in onCreate.
     */
    @Inject
    public PreViewPresenter presenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection has to come before bind, because presenter is null until then.
        getViewerComponent().injectPreViewVideo(this);
        presenter.bind(this);
        // The layout has to be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_preview2);

        // getSerializableExtra gives null when the extra is absent, which the check below turns
        // into finishing the screen.
        previewEntity = (getIntent() == null && !getIntent().hasExtra("preview_entity"))
                ? null
                : (GlobalWallpaper) getIntent().getSerializableExtra("preview_entity");

        // The return is needed because finish does not stop onCreate, and everything below
        // dereferences previewEntity.
        if (previewEntity == null) {
            showToast("somethings err.");
            finish();
            return;
        }

        rootLayout = findViewById(R.id.activity_preview_root);
        ivPrimary = findViewById(R.id.iv);
        ivSecondary = findViewById(R.id.iv2);
        wallpaperRv = findViewById(R.id.wallpaper_rv);
        setLayout = findViewById(R.id.set_Lat);

        // Sizes in this method go through AppConfig scaling so they follow the screen size.
        wallpaperRv.setHorizontalSpacing(AppConfig.getInstance().scaleWidth(33));

        okButton = findViewById(R.id.ok_tv);
        setWallpaperTv = findViewById(R.id.setWallpaperTv);
        setScreenSaverTv = findViewById(R.id.setSreenSaverTv);
        setWpAndSvTv = findViewById(R.id.setWpAndSvTv);

        // Each round button shares this activity as focus listener; onFocusChange swaps their
        // background.
        setWallpaperTv.setOnFocusChangeListener(this);
        setScreenSaverTv.setOnFocusChangeListener(this);
        setWpAndSvTv.setOnFocusChangeListener(this);
        okButton.setOnFocusChangeListener(this);
        okButton.setOnClickListener(this);
        setWallpaperTv.setOnClickListener(this);
        setScreenSaverTv.setOnClickListener(this);
        setWpAndSvTv.setOnClickListener(this);

        setWallpaperTv.setRoundRadius(AppConfig.getInstance().scaleHeight(40));
        setWallpaperTv.roundCorner();
        setScreenSaverTv.setRoundRadius(AppConfig.getInstance().scaleHeight(40));
        setScreenSaverTv.roundCorner();
        setWpAndSvTv.setRoundRadius(AppConfig.getInstance().scaleHeight(40));
        setWpAndSvTv.roundCorner();
        okButton.roundCorner();
        // okButton takes focus first; showDownloadButton, showVideoLayout and showSetLayout move
        // it again later.
        okButton.requestFocus();
        okButton.setRoundRadius(AppConfig.getInstance().scaleHeight(40));
        okButton.setTextSize(AppConfig.getInstance().scaleWidth(30));
        okButton.setmBackgroundColor(ResourceUtils.getColor(R.color.white));

        videoLayout = findViewById(R.id.video_Lat);
        setVideoTv = findViewById(R.id.video_set);
        setVideoTv.roundCorner();
        setVideoTv.setRoundRadius(AppConfig.getInstance().scaleHeight(40));
        setVideoTv.setOnFocusChangeListener(this);
        setVideoTv.setOnClickListener(this);
        deleteTv = findViewById(R.id.video_delete);
        deleteTv.roundCorner();
        deleteTv.setRoundRadius(AppConfig.getInstance().scaleHeight(40));
        deleteTv.setOnFocusChangeListener(this);
        deleteTv.setOnClickListener(this);
        favoriteTv = findViewById(R.id.video_favorite2);
        favoriteTv.roundCorner();
        favoriteTv.setRoundRadius(AppConfig.getInstance().scaleHeight(40));
        favoriteTv.setOnFocusChangeListener(this);
        favoriteTv.setOnClickListener(this);

        videoHolder = findViewById(R.id.video_holder);
        // The player is attached to videoHolder before initData, since initData may already call
        // startPlayer.
        initPlayerView(videoHolder);

        // With an empty list currentItem stays null, building the task then throws inside its try,
        // downloadTask stays null and remote playback is skipped; the strip appears only for two
        // or more items.
        List<GlobalWallpaperItem> list = previewEntity.getImageList();
        if (!CollectionUtils.isEmpty(list)) {
            currentItem = list.get(0);
            loadPreview(0, currentItem.getValue(), currentItem.getKey());
            if (list.size() > 1) {
                wallpaperRv.setVisibility(View.VISIBLE);
                // The adapter is wrapped in SimpleLazyBindAdapter, and items are set before
                // onDataChanged so the strip binds the full list.
                previewAdapter = new WallpaperCombAdapter(this::onWallpaperSelected);
                wallpaperRv.setAdapter(SimpleLazyBindAdapter.newInstance(previewAdapter));
                previewAdapter.setItems(list);
                previewAdapter.onDataChanged();
            } else {
                wallpaperRv.setVisibility(View.GONE);
            }
        }

        // Runs after all views are bound, because it toggles their visibility and focus.
        initData();
    }


    /**
     * createDownloadTask must run before updateDownloadState, which reads the task status; the
     * entry is then handed to the presenter.
     */
    private void initData() {
        checkFavoriteStatus();
        createDownloadTask();
        updateDownloadState();

        if (previewEntity != null) {
            presenter.applyWallpaper(previewEntity);
        }
    }

    /**
     * A null task, or one whose file is not complete, takes the download-button path with
     * streaming from the URL; only a completed file shows the video panel and plays locally.
     */
    private void updateDownloadState() {
        if (downloadTask != null && StatusUtil.getStatus(downloadTask) == StatusUtil.Status.COMPLETED) {
            showVideoLayout();
            playDownloadedVideo();
        } else {
            showDownloadButton();
            playRemoteVideo();
        }
    }

    /**
     * The file goes into the "video" cache directory under a name from sanitizeName(name, url);
     * progress callbacks come at most every 20 ms, and an already complete file passes as
     * completed instead of being fetched again. Any exception leaves downloadTask null.
     */
    private void createDownloadTask() {
        try {
            String name = currentItem.getName();
            String url = currentItem.getVideoUrl();
            File file = FileUtils.getCacheDirectory(this, "video");
            downloadTask = new DownloadTask.Builder(url, file)
                    .setFilename(FileUtils.sanitizeName(name, url))
                    .setMinIntervalMillisCallbackProcess(20)
                    .setPassIfAlreadyCompleted(true)
                    .build();

        } catch (Exception e) {
        }
    }

    /**
     * Hides both panels and resets okButton to state 0 with the download text; used at start,
     * after a failed or cancelled download, and after deleting the file.
     */
    private void showDownloadButton() {

        setLayout.setVisibility(View.INVISIBLE);
        videoLayout.setVisibility(View.INVISIBLE);
        okButton.setVisibility(View.VISIBLE);
        okButton.requestFocus();
        okButton.setState(0);
        okButton.setCurrentText(getResources().getString(R.string.wall_status_download));

        cancelLoadingDialog();

    }

    /**
     * Shown when the file is complete; the apply panel stays hidden until setVideoTv is clicked.
     */
    private void showVideoLayout() {

        videoLayout.setVisibility(View.VISIBLE);
        setLayout.setVisibility(View.INVISIBLE);
        okButton.setVisibility(View.GONE);
        setVideoTv.requestFocus();
        cancelLoadingDialog();
    }

    /**
     * Reached from setVideoTv; the back key returns to the video panel through onKeyDown.
     */
    private void showSetLayout() {

        setLayout.setVisibility(View.VISIBLE);
        videoLayout.setVisibility(View.INVISIBLE);
        setWallpaperTv.requestFocus();
        cancelLoadingDialog();
    }

    /**
     * Returns true once the task is enqueued, so onClick tags it; on false the tag stays null and
     * the next click tries again.
     */
    private boolean downloadVideo() {

        File file = downloadTask.getParentFile();

        if (file == null && !file.exists()) {
            showToast("something err");
            return false;
        }

        // Total size of the cache directory, compared with a fixed byte limit before any new
        // download starts.
        long cacheSize = FileUtils.getDirSize(file);

        if (cacheSize > 1468006400L) {
            showToast(ResourceUtils.getString(R.string.hint_cache_full));
            return false;
        }

        LogUtil.log("WP_Video_download");
        try {
            // The stored value defaults to 600 and is reported in whole minutes by integer
            // division: 600 gives "10", 90 gives "1", and 0 is sent as "-1".
            int operationTime = AppPrefs.getInstance().getIntOrDefault("current_start_up_time", 600);
            // Report with set_type "4"; id and series_id fall back to the text "null" when the
            // list is empty or its first element is null. Any failure is swallowed so the download
            // still starts.
            EventReporter.getInstance().report(
                    ReportEvent.create()
                            .putParam("id", "" + (CollectionUtils.isEmpty(previewEntity.getImageList()) || previewEntity.getImageList().get(0) == null ? "null" : previewEntity.getImageList().get(0).getIds()))
                            .putParam("type_id", "" + previewEntity.getType())
                            .putParam("type_name", previewEntity.getTypeName())
                            .putParam("series_id", CollectionUtils.isEmpty(previewEntity.getImageList()) || previewEntity.getImageList().get(0) == null ? "null" : "" + previewEntity.getImageList().get(0).getCateid())
                            .putParam("set_type", "4")
                            .putParam("set_value", operationTime == 0 ? "-1" : "" + (operationTime / 60))
                            .setEventSuffix("wallpaper_setting")
                            .setAction("wallpaper_setting")

            );
        } catch (Exception e) {
        }

        downloadTask.enqueue(new DownloadListener4WithSpeed() {

            // Set in infoReady and used by progress to turn the byte offset into a fraction.
            long totalLength = 0L;

            @Override
            public void taskStart(@NonNull DownloadTask task) {
                // Switches the button to its progress state starting from 0 %.
                okButton.setState(1);
                okButton.setCurrentText("0 %");
                okButton.setProgress(0);
            }

            @Override
            public void blockEnd(@NonNull DownloadTask task, int blockIndex, com.liulishuo.okdownload.core.breakpoint.BlockInfo info, @NonNull SpeedCalculator model) {

            }

            @Override
            public void infoReady(@NonNull DownloadTask task, @NonNull com.liulishuo.okdownload.core.breakpoint.BreakpointInfo info, boolean fromBreakpoint, @NonNull com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                // Total length from the breakpoint info, read once the task knows it.
                totalLength = info.getTotalLength();
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, @NonNull SpeedCalculator model) {
                okButton.setState(1);
                // The offset as a fraction of the total: 5,000,000 of 20,000,000 bytes gives 0.25,
                // which with a maximum of 100 sets progress to 25.
                float progress = (float) currentOffset / totalLength;
                okButton.setProgressText("", (int) (progress * okButton.getMaxProgress()));
                okButton.invalidate();
            }

            @Override
            public void connectEnd(@NonNull DownloadTask task, int statusCode, int responseContentLength, @NonNull Map<String, List<String>> responseHeaderFields) {

            }

            @Override
            public void connectStart(@NonNull DownloadTask task, int blockIndex, @NonNull Map<String, List<String>> requestHeaderFields) {
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull com.liulishuo.okdownload.core.cause.EndCause cause, @Nullable Exception realCause, @NonNull SpeedCalculator model) {
                // Clearing the tag on every end lets the next okButton click start a download
                // instead of cancelling.
                task.setTag(null);
                // Only COMPLETED shows the video panel; every other cause, including the cancel a
                // second click produces, shows the error toast and resets the button.
                if (cause == com.liulishuo.okdownload.core.cause.EndCause.COMPLETED) {
                    showDownloadedVideo(PreViewVideoActivity.this);
                    okButton.setState(0);
                    okButton.setCurrentText(getResources().getString(R.string.wall_status_download));
                } else {
                    cause.toString();
                    if (realCause != null) {
                        realCause.toString();
                    }
                    showToast(ResourceUtils.getString(R.string.hint_download_err));
                    resetDownloadButton(PreViewVideoActivity.this);
                }
            }

            @Override
            public void progressBlock(@NonNull DownloadTask task, int blockIndex, long currentOffset, @NonNull SpeedCalculator model) {

            }
        });

        return true;
    }

    /**
     * Both helpers forward to instance methods and are called from the anonymous listener with
     * PreViewVideoActivity.this.
     */
    public static void showDownloadedVideo(PreViewVideoActivity activity) {
        activity.showVideoLayout();
    }

    public static void resetDownloadButton(PreViewVideoActivity activity) {
        activity.showDownloadButton();
    }

    /**
     * Plays the cached file 1200 ms later, posted on rootLayout; a missing or empty file only
     * shows a toast.
     */
    private void playDownloadedVideo() {
        try {
            if (downloadTask != null) {
                File file = downloadTask.getFile();
                if (file == null || !file.exists() || file.length() <= 0) {
                    showToast("video file not exist.");
                    return;
                }
                rootLayout.postDelayed(() -> playFile(file), 1200);
            }
        } catch (Exception e) {
        }
    }

    private void playFile(File videoFile) {
        startPlayer(videoFile.getAbsolutePath());
    }

    /**
     * Streams from currentItem's URL and does nothing when the URL is empty.
     */
    private void playRemoteVideo() {
        if (currentItem != null) {
            String videoUrl = currentItem.getVideoUrl();
            if (!StringUtils.isEmpty(videoUrl)) {
                startPlayer(videoUrl);
            }
        }
    }

    /**
     * Items are cast to KeyValuePair: the value is the image loaded first and the key the cached
     * image; a null value is ignored.
     */
    @Override
    public void onWallpaperSelected(int position) {
        KeyValuePair item = (KeyValuePair) previewAdapter.getItems().get(position);
        if (item != null) {
            Object bp = item.getValue();
            Object local = item.getKey();
            if (bp != null) {
                loadPreview(position, bp, local);
            }
        }
    }


    /**
     * If localBg is already cached it is crossfaded in directly; otherwise bg is shown at full
     * alpha on ivPrimary with ivSecondary hidden, and once bg is ready localBg is loaded over it.
     * A null bg does nothing, and a non-null localBg must be a String for the cast.
     */
    public void loadPreview(int index, Object bg, Object localBg) {

        if (bg == null) {
            return;
        }

        if (localBg != null && ImageLoader.isCached(this, (String) localBg)) {
            crossfadeImage(index, localBg);
            return;
        }

        if (ivPrimary != null) {
            ivPrimary.setAlpha(1f);
        }
        if (ivSecondary != null) {
            ivSecondary.setAlpha(0.0f);
        }

        // Loaded at high priority and sized to ivPrimary's layout size.
        GlideHelper.
                withContext(ivPrimary.getContext())
                .asBitmap()
                .priority(Priority.HIGH)
                .load(bg)
                .override(ivPrimary.getGonWidth(), ivPrimary.getGonHeight())
                .thumbnail()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        ivPrimary.setImageBitmap(resource);

                        // The dialog stays up until localBg arrives or until video start or video
                        // error cancels it.
                        showLoadingDialog(ResourceUtils.getString(R.string.loading_picture));

                        GlideHelper.
                                withContext(ivPrimary.getContext())
                                .asBitmap()
                                .priority(Priority.HIGH)
                                .load(localBg)
                                .override(ivPrimary.getGonWidth(), ivPrimary.getGonHeight())
                                .thumbnail()
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                        if (resource != null) {
                                            cancelLoadingDialog();
                                            ivPrimary.setImageBitmap(resource);
                                        }
                                    }
                                });

                    }
                });
    }

    /**
     * Parity picks the view that receives the image: even index loads into ivSecondary, odd into
     * ivPrimary, e.g. index 3 gives 1, so secondary is ivPrimary. The loaded view is brought to
     * front and faded in.
     */
    private void crossfadeImage(int index, Object bg) {
        int type = index % 2;

        ZuiImageView primary = type == 0 ? ivPrimary : ivSecondary;
        ZuiImageView secondary = type == 0 ? ivSecondary : ivPrimary;

        if (primary == null || secondary == null) {
            return;
        }

        ImageLoader.loadImageInto(bg, secondary, -1, new CustomTarget<Bitmap>() {

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }


            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource != null) {
                    if (secondary != null) {
                        secondary.setImageBitmap(resource);
                    }
                    secondary.bringToFront();
                    ObjectAnimator oa;
                    // From 0.7 through 0.85 to 1 over 700 ms when the other view shows nothing,
                    // otherwise from 0.25 to 1 over 750 ms.
                    if (primary.getDrawable() == null) {
                        oa = ObjectAnimator.ofFloat(secondary, View.ALPHA, 0.7f, 0.85f, 1.0f);
                        oa.setDuration(700);
                    } else {
                        oa = ObjectAnimator.ofFloat(secondary, View.ALPHA, 0.25f, 1.0f);
                        oa.setDuration(750);
                    }
                    oa.start();
                }
            }
        });

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // okButton is skipped; every other view registered with this listener is a ZuiTextView,
        // which the cast relies on.
        if (v != okButton)
            ((ZuiTextView) v).setBackgroundResource(hasFocus ? R.drawable.btn_ok_bg : R.drawable.btn_ok_unfocusbg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok_tv:
                // a tag on the task marks a running download; clicking again cancels it
                if (downloadTask == null) {
                    break;
                }
                // A null tag starts a download and the tag is set only if downloadVideo enqueued;
                // a set tag cancels, and taskEnd then clears it.
                if (downloadTask.getTag() == null) {
                    if (downloadVideo()) {
                        downloadTask.setTag("mark-task-started");
                    }
                } else {
                    downloadTask.cancel();
                }
                break;
            case R.id.setWallpaperTv:
                setAsWallpaper();
                break;
            case R.id.setSreenSaverTv:
                setAsScreensaver();
                break;
            case R.id.setWpAndSvTv:
                setAsWallpaperAndScreensaver();
                break;
            case R.id.video_set:
                showSetLayout();
                break;
            // Reports set_type "5", deletes the cached file, uncollects the entry without feedback
            // and brings back the download button; the same task can be enqueued again from there.
            case R.id.video_delete:
                LogUtil.log("WP_Video_delete");
                try {
                    int operationTime = AppPrefs.getInstance().getIntOrDefault("current_start_up_time", 600);
                    EventReporter.getInstance().report(
                            ReportEvent.create()
                                    .putParam("id", "" + ((CollectionUtils.isEmpty(previewEntity.getImageList()) || previewEntity.getImageList().get(0) == null ? "null" : previewEntity.getImageList().get(0).getIds())))
                                    .putParam("type_id", "" + previewEntity.getType())
                                    .putParam("type_name", previewEntity.getTypeName())
                                    .putParam("series_id", CollectionUtils.isEmpty(previewEntity.getImageList()) || previewEntity.getImageList().get(0) == null ? "null" : "" + previewEntity.getImageList().get(0).getCateid())
                                    .putParam("set_type", "5")
                                    .putParam("set_value", operationTime == 0 ? "-1" : "" + (operationTime / 60))
                                    .setEventSuffix("wallpaper_setting")
                                    .setAction("wallpaper_setting")
                    );
                } catch (Exception ex) {
                }
                if (downloadTask != null) {
                    try {
                        downloadTask.getFile().delete();
                    } catch (Exception ex) {
                    }
                }
                presenter.uncollectQuietly(previewEntity);
                showDownloadButton();
                break;
            // The choice follows isFavorite, which only the presenter callbacks change; a report
            // with marked_id is sent only when collecting.
            case R.id.video_favorite2: {
                if (isFavorite) {
                    presenter.uncollect(previewEntity);
                } else {
                    presenter.collect(previewEntity);
                    LogUtil.log("WP_mark");
                    try {
                        EventReporter.getInstance().report(
                                ReportEvent.create()
                                        .putParam("marked_id", previewEntity.getId())
                                        .setEventSuffix("wallpaper_setting")
                                        .setAction("wallpaper_setting")
                        );
                    } catch (Exception ex) {
                    }
                }
            }
            break;
        }
    }

    /**
     * Only hides deleteTv, when the current item's ids match the first item's ids of the applied
     * wallpaper or the screensaver, each checked only when its type is 6. A type-6 wallpaper with
     * an empty list returns before the screensaver is checked.
     */
    private void checkFavoriteStatus() {
        if (currentItem == null) {
            return;
        }
        String ids = currentItem.getIds();
        if (StringUtils.isEmpty(ids)) {
            return;
        }

        GlobalWallpaper wpCurrent = ASApplication.getInstance().getGlobalWallpaper();
        if (wpCurrent != null && wpCurrent.getType() == 6) {
            if (CollectionUtils.isEmpty(wpCurrent.getImageList()) || wpCurrent.getImageList().get(0) == null) {
                return;
            }
            String currentIds = wpCurrent.getImageList().get(0).getIds();
            if (currentIds.equals(ids)) {
                ViewUtils.hide(deleteTv);
                return;
            }
        }

        GlobalWallpaper wpPrevious = ASApplication.getInstance().getScreenSaver();
        if (wpPrevious != null && wpPrevious.getType() == 6) {
            if (CollectionUtils.isEmpty(wpPrevious.getImageList()) || wpPrevious.getImageList().get(0) == null) {
                return;
            }
            String previousIds = wpPrevious.getImageList().get(0).getIds();
            if (previousIds.equals(ids)) {
                ViewUtils.hide(deleteTv);
            }
        }
    }

    /**
     * Marks set type 1 and reports set_type "1", stores the entry as JSON under wallpaper_data and
     * posts a WallpaperEvent; finish runs even if storing threw.
     */
    public void setAsWallpaper() {
        previewEntity.setWallpaperSetType(1);
        try {
            int operationTime = AppPrefs.getInstance().getIntOrDefault("current_start_up_time", 600);
            EventReporter.getInstance().report(
                    ReportEvent.create()
                            .putParam("id", "" + (CollectionUtils.isEmpty(previewEntity.getImageList()) || previewEntity.getImageList().get(0) == null ? "null" : previewEntity.getImageList().get(0).getIds()))
                            .putParam("type_id", "" + previewEntity.getType())
                            .putParam("type_name", previewEntity.getTypeName())
                            .putParam("series_id",  CollectionUtils.isEmpty(previewEntity.getImageList()) || previewEntity.getImageList().get(0) == null ? "null" : "" + previewEntity.getImageList().get(0).getCateid())
                            .putParam("set_type", "1")
                            .putParam("set_value", operationTime == 0 ? "-1" : "" + (operationTime / 60))
                            .setEventSuffix("wallpaper_setting")
                            .setAction("wallpaper_setting")

            );
        } catch (Exception e) {
        }

        LogUtil.log("WP_Video_set_wallpaper");
        try {
            if (previewEntity != null) {
                AppPrefs.getInstance().putString("wallpaper_data", GsonProvider.getGson().toJson(previewEntity));
                showToast(ResourceUtils.getString(R.string.set_success));

                WallpaperEvent wallpaperEvent = new WallpaperEvent(previewEntity);
                EventBus.getInstance().post(wallpaperEvent);
            }
        } catch (Exception e) {
        }
        LocaleReceiver.register();
        finish();
    }

    /**
     * Same steps as setAsWallpaper with set type 2, the screensaver_data key and a
     * ScreenSaverEvent.
     */
    public void setAsScreensaver() {
        previewEntity.setWallpaperSetType(2);
        try {
            int operationTime = AppPrefs.getInstance().getIntOrDefault("current_start_up_time", 600);
            EventReporter.getInstance().report(
                    ReportEvent.create()
                            .putParam("id", "" + (CollectionUtils.isEmpty(previewEntity.getImageList()) || previewEntity.getImageList().get(0) == null ? "null" : previewEntity.getImageList().get(0).getIds()))
                            .putParam("type_id", "" + previewEntity.getType())
                            .putParam("type_name", previewEntity.getTypeName())
                            .putParam("series_id", CollectionUtils.isEmpty(previewEntity.getImageList()) || previewEntity.getImageList().get(0) == null ? "null" : "" + previewEntity.getImageList().get(0).getCateid())
                            .putParam("set_type", "2")
                            .putParam("set_value", operationTime == 0 ? "-1" : "" + (operationTime / 60))
                            .setEventSuffix("wallpaper_setting")
                            .setAction("wallpaper_setting")

            );
        } catch (Exception e) {
        }

        LogUtil.log("WP_Video_set_screensaver");
        try {
            if (previewEntity != null) {
                AppPrefs.getInstance().putString("screensaver_data", GsonProvider.getGson().toJson(previewEntity));
                showToast(ResourceUtils.getString(R.string.set_success));

                ScreenSaverEvent event = new ScreenSaverEvent(previewEntity);
                EventBus.getInstance().post(event);
            }
        } catch (Exception e) {
        }
        LocaleReceiver.register();
        finish();
    }

    /**
     * Set type 3: the same JSON is written under both keys, and the wallpaper event is posted
     * before the screensaver event.
     */
    public void setAsWallpaperAndScreensaver() {
        previewEntity.setWallpaperSetType(3);
        try {
            int operationTime = AppPrefs.getInstance().getIntOrDefault("current_start_up_time", 600);
            EventReporter.getInstance().report(
                    ReportEvent.create()
                            .putParam("id", "" + (CollectionUtils.isEmpty(previewEntity.getImageList()) || previewEntity.getImageList().get(0) == null ? "null" : previewEntity.getImageList().get(0).getIds()))
                            .putParam("type_id", "" + previewEntity.getType())
                            .putParam("type_name", previewEntity.getTypeName())
                            .putParam("series_id", CollectionUtils.isEmpty(previewEntity.getImageList()) || previewEntity.getImageList().get(0) == null ? "null" : "" + previewEntity.getImageList().get(0).getCateid())
                            .putParam("set_type", "3")
                            .putParam("set_value", operationTime == 0 ? "-1" : "" + (operationTime / 60))
                            .setEventSuffix("wallpaper_setting")
                            .setAction("wallpaper_setting")

            );
        } catch (Exception e) {
        }

        LogUtil.log("WP_Video_both");
        try {
            if (previewEntity != null) {
                AppPrefs.getInstance().putString("screensaver_data", GsonProvider.getGson().toJson(previewEntity));
                AppPrefs.getInstance().putString("wallpaper_data", GsonProvider.getGson().toJson(previewEntity));
                showToast(ResourceUtils.getString(R.string.set_success));

                WallpaperEvent wallpaperEvent = new WallpaperEvent(previewEntity);
                EventBus.getInstance().post(wallpaperEvent);

                ScreenSaverEvent event = new ScreenSaverEvent(previewEntity);
                EventBus.getInstance().post(event);
            }
        } catch (Exception e) {
        }
        LocaleReceiver.register();
        finish();
    }

    /**
     * Cancels any running download so it does not outlive the screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    /**
     * Back always consumes the key: from the apply panel with a completed file it returns to the
     * video panel and rechecks the delete button; otherwise it finishes. Other keys go to the
     * player.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (setLayout.getVisibility() == View.VISIBLE && downloadTask != null && StatusUtil.getStatus(downloadTask) == StatusUtil.Status.COMPLETED) {
                showVideoLayout();
                checkFavoriteStatus();
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows both image views again, since onVideoStart hides them.
     */
    @Override
    public void onResume() {
        super.onResume();
        ViewUtils.show(ivPrimary);
        ViewUtils.show(ivSecondary);
    }

    /**
     * Once playback starts, ivPrimary fades out over 850 ms, then both views are hidden and
     * ivPrimary's alpha is set back to 1 so it is opaque when onResume or onVideoErr shows it
     * again.
     */
    @Override
    public void onVideoStart() {
        super.onVideoStart();
        cancelLoadingDialog();

        if (ivPrimary != null && ivPrimary.getVisibility() == View.VISIBLE) {
            ObjectAnimator oa = ObjectAnimator.ofFloat(ivPrimary, View.ALPHA, 1.0f, 0.0f);
            oa.setDuration(850);
            oa.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    ViewUtils.hide(ivPrimary);
                    ViewUtils.hide(ivSecondary);
                    ivPrimary.setAlpha(1.0f);
                }
            });
            oa.start();
        }
    }

    /**
     * The label offers favoriting when not favorite and unfavoriting when favorite.
     */
    @Override
    public void showApplyResult(boolean favorite) {
        isFavorite = favorite;
        favoriteTv.setText(ResourceUtils.getString(!isFavorite ? R.string.wall_status_favorite : R.string.wall_status_un_favorite));
    }

    @Override
    public void onShowRetry(String message) {

    }

    /**
     * Delegates to the player base class unchanged.
     */
    @Override
    public void startPlayer(String videoUrl) {
        super.startPlayer(videoUrl);
    }

    /**
     * On a playback error the images return and the first item's preview is loaded again at index
     * 0.
     */
    @Override
    public void onVideoErr() {
        super.onVideoErr();
        cancelLoadingDialog();
        ViewUtils.show(ivPrimary);
        ViewUtils.show(ivSecondary);
        if (currentItem != null) {
            loadPreview(0, currentItem.getValue(), currentItem.getKey());
        }
    }

    /**
     * Besides the label and toast, a WallpaperFavoriteEvent with the id and true is posted for
     * other subscribers.
     */
    @Override
    public void onCollected() {
        isFavorite = true;
        favoriteTv.setText(ResourceUtils.getString(R.string.wall_status_un_favorite));
        showToast(ResourceUtils.getString(R.string.wallpaper_favorite_hint_success));
        EventBus.getInstance().post(new WallpaperFavoriteEvent(previewEntity.getId(), true));
    }

    /**
     * Mirror of onCollected, posting false.
     */
    @Override
    public void onUncollected() {
        isFavorite = false;
        favoriteTv.setText(ResourceUtils.getString(R.string.wall_status_favorite));
        showToast(ResourceUtils.getString(R.string.wallpaper_favorite_hint_removed));
        EventBus.getInstance().post(new WallpaperFavoriteEvent(previewEntity.getId(), false));
    }
}
