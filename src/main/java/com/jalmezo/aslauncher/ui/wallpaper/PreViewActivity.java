/*
 * Shows a full-screen preview of one wallpaper entry passed in through the intent, and lets the
 * user apply it as wallpaper, screen saver or both, or toggle its favorite status. onCreate reads
 * the entry, wires the buttons, shows the first image and, when there are several images, adds a
 * horizontal picker whose selection calls back into showImage. An image is either crossfaded
 * between two stacked image views when its preview is already cached, or loaded in a two-step
 * Glide chain. The OK button swaps the main buttons for the set-options row and the back key swaps
 * them back; each set action saves the entry as JSON in AppPrefs, posts a bus event and finishes.
 * Favorite state lives in isFavorite and is changed only by the presenter callbacks, never by the
 * click itself.
 */
package com.jalmezo.aslauncher.ui.wallpaper;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config3.LogUtil;
import app.util.ImageLoader;
import app.receiver.LocaleReceiver;
import app.report.EventReporter;
import app.device.info.ReportEvent;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.wallpaper.mvp.PreViewContract;
import app.wallpaper.mvp.PreViewPresenter;
import app.wallpaper.list.WallpaperCombAdapter;
import app.util.ResourceUtils;
import app.util.ViewUtils;
import app.event2.WallpaperFavoriteEvent;
import app.event2.ScreenSaverEvent;
import app.event2.WallpaperEvent;
import app.ad.data.GlobalWallpaperItem;
import app.model.image.GlobalWallpaper;
import app.glide.GlideHelper;
import app.json.adapter.GsonProvider;
import app.prefs.AppPrefs;
import c.n.d.rx.EventBus;
import app.config.AppConfig;
import app.sysinfo.CollectionUtils;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiLinearLayout;
import com.jalmezo.aslauncher.control.view.ZuiHorizontalRecyclerView;
import com.jalmezo.aslauncher.control.view.ZuiImageView;
import com.jalmezo.aslauncher.control.view.ZuiTextView;
import com.jalmezo.aslauncher.ui.base.BaseActivity;
import com.jalmezo.support.gonzalez.layout.GonRelativeLayout;

import java.util.List;

import javax.inject.Inject;

/**
 * The activity is its own listener for picker selection, focus, clicks and presenter callbacks, so
 * all the wiring in onCreate passes this.
 */
public class PreViewActivity extends BaseActivity implements WallpaperCombAdapter.OnWallpaperSelectListener,View.OnFocusChangeListener, View.OnClickListener ,PreViewContract.View2{
    /**
     * Filled in by injectPreView in onCreate, so it is null until that call has run.
     */
    @Inject
    public PreViewPresenter presenter;
    /**
     * The two image views sit on top of each other; showWithFade takes turns loading into one and
     * bringing it to the front, which gives the crossfade.
     */
    public ZuiImageView secondImageView,imageView;
    public ZuiHorizontalRecyclerView wallpaperRecyclerView;
    public ZuiLinearLayout setLayout;
    public ZuiTextView okTextView,setWallpaperTextView,setScreenSaverTextView,setBothTextView,favoriteTextView;
    public GonRelativeLayout rootLayout;
    public WallpaperCombAdapter adapter;
    /**
     * The entry read from the "preview_entity" serializable extra; every set and favorite action
     * reads and writes this one object.
     */
    public GlobalWallpaper previewEntity;
    /**
     * Chooses between collect and uncollect when the favorite button is clicked; the presenter
     * callbacks keep it in step with the stored state.
     */
    private boolean isFavorite = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before presenter.bind, because the presenter field is null until
        // then.
        getViewerComponent().injectPreView(this);
        presenter.bind(this);
        setContentView(R.layout.activity_preview);
        previewEntity = (getIntent() == null && !getIntent().hasExtra("preview_entity")) ? null : (GlobalWallpaper) getIntent().getSerializableExtra("preview_entity");
        // Without an entry there is nothing to preview, so the activity closes before any view
        // lookup runs.
        if (previewEntity == null) {
            showToast("somethings err.");
            finish();
            return;
        }
        rootLayout = findViewById(R.id.activity_preview_root);
        imageView = findViewById(R.id.iv);
        secondImageView = findViewById(R.id.iv2);
        wallpaperRecyclerView = findViewById(R.id.wallpaper_rv);
        setLayout = findViewById(R.id.set_Lat);
        wallpaperRecyclerView.setHorizontalSpacing(AppConfig.getInstance().scaleX(33));
        okTextView = findViewById(R.id.ok_tv);
        setWallpaperTextView = findViewById(R.id.setWallpaperTv);
        setScreenSaverTextView = findViewById(R.id.setSreenSaverTv);
        setBothTextView = findViewById(R.id.setWpAndSvTv);
        setWallpaperTextView.setOnFocusChangeListener(this);
        setScreenSaverTextView.setOnFocusChangeListener(this);
        setBothTextView.setOnFocusChangeListener(this);
        okTextView.setOnFocusChangeListener(this);
        okTextView.setOnClickListener(this);
        setWallpaperTextView.setOnClickListener(this);
        setScreenSaverTextView.setOnClickListener(this);
        setBothTextView.setOnClickListener(this);
        setWallpaperTextView.setRoundRadius(AppConfig.getInstance().scaleSize(40));
        setWallpaperTextView.roundCorner();
        setScreenSaverTextView.setRoundRadius(AppConfig.getInstance().scaleSize(40));
        setScreenSaverTextView.roundCorner();
        setBothTextView.setRoundRadius(AppConfig.getInstance().scaleSize(40));
        setBothTextView.roundCorner();
        okTextView.roundCorner();
        // Focus starts on OK, so on a remote the first confirm opens the set-options row.
        okTextView.requestFocus();
        okTextView.setRoundRadius(AppConfig.getInstance().scaleSize(40));
        favoriteTextView = findViewById(R.id.video_favorite);
        favoriteTextView.roundCorner();
        favoriteTextView.setRoundRadius(AppConfig.getInstance().scaleSize(40));
        favoriteTextView.setOnFocusChangeListener(this);
        favoriteTextView.setOnClickListener(this);
        // An empty or null list skips the whole block, so no image is shown and the picker keeps
        // its layout visibility.
        List<GlobalWallpaperItem> videoList=previewEntity.getImageList();
        if (!CollectionUtils.isEmpty(videoList)) {
            GlobalWallpaperItem video = videoList.get(0);
            // The first image uses position 0, so for the cached case it fades into
            // secondImageView, the back view for even positions.
            showImage(0,video.getValue(),video.getKey());
            // The picker only appears when there is something to choose between, so a single image
            // hides it entirely.
            if (videoList.size() > 1) {
                wallpaperRecyclerView.setVisibility(View.VISIBLE);
                adapter = new WallpaperCombAdapter(this::onWallpaperSelected);
                wallpaperRecyclerView.setAdapter(SimpleLazyBindAdapter.newInstance(adapter));
                adapter.setItems(videoList);
                adapter.onDataChanged();
            }else {
                wallpaperRecyclerView.setVisibility(View.GONE);
            }
        }

        // Type 17 entries hide the favorite button and never ask the presenter for their favorite
        // status.
        if(previewEntity.getType() == 17) {
            ViewUtils.hide(favoriteTextView);
        }
        else {
            presenter.applyWallpaper(previewEntity);
        }
    }

    /**
     * Returns at once on a null url. On a cached preview it crossfades the preview. Otherwise it
     * shows url directly and then runs a Glide chain: url as a bitmap, then preViewUrl replacing
     * it. The cast below means a non-null preViewUrl must be a String.
     */
    public  void showImage(int position, Object url,Object preViewUrl) {
        if (url == null) {
            return;
        }
        if (preViewUrl != null && ImageLoader.isCached(this, (String) preViewUrl)) {
                showWithFade(position, preViewUrl);
            return;
        }
        // Resets the stack so imageView is fully shown and secondImageView is transparent, because
        // this path always draws into imageView, even if an earlier fade left the other view on
        // top.
        if (imageView != null) {
            imageView.setAlpha(1f);
        }
        if (secondImageView != null) {
            secondImageView.setAlpha(0f);
        }

        // Starts an immediate load into imageView; the Glide chain below later replaces it with a
        // bitmap sized to the view.
        ImageLoader.loadImage(url, imageView);

        GlideHelper
                .withContext(imageView.getContext())
                .asBitmap()
                .priority(Priority.HIGH)
                .load(url)
                .override(imageView.getGonWidth(), imageView.getGonHeight())
                .thumbnail()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @io.reactivex.annotations.Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        // The loading dialog opens only after the first bitmap arrives, and stays
                        // open until the preViewUrl bitmap replaces it.
                        showLoadingDialog(ResourceUtils.getString(R.string.loading_picture));
                        showToast(ResourceUtils.getString(R.string.loading_picture));
                        GlideHelper
                                .withContext(imageView.getContext())
                                .asBitmap()
                                .priority(Priority.HIGH)
                                .load(preViewUrl)
                                .override(imageView.getGonWidth(), imageView.getGonHeight())
                                .thumbnail()
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap res, @io.reactivex.annotations.Nullable Transition<? super Bitmap> transition) {
                                        // This callback is also where the loading dialog closes,
                                        // so if the second load never delivers a bitmap, the
                                        // dialog stays up until OK is pressed.
                                        if (res != null) {
                                            cancelLoadingDialog();
                                            imageView.setImageBitmap(res);
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(@io.reactivex.annotations.Nullable Drawable placeholder) {
                                    }
                                });
                    }

                    @Override
                    public void onLoadCleared(@io.reactivex.annotations.Nullable Drawable placeholder) {

                    }


                });
    }

    /**
     * Chooses the target by position parity: an even position draws into secondImageView over
     * imageView, and an odd one the other way round. Picking items 0 then 1 therefore takes turns
     * between the two views.
     */
    private void showWithFade(final int position, final Object url) {
        final ZuiImageView frontImg = position % 2 == 0 ? imageView : secondImageView;
        final ZuiImageView backImg = position % 2 == 0 ? secondImageView : imageView;
        if (frontImg==null||backImg==null){
            return;
        }

        // load into the hidden view, then bring it to the front and fade it in
        ImageLoader.loadImageInto(url, backImg, -1, new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (resource != null) {
                    if (backImg != null) {
                        backImg.setImageBitmap(resource);
                    }

                    // Raising the freshly loaded view puts it above the other one, so the
                    // animation runs on the top view.
                    backImg.bringToFront();
                    ObjectAnimator ob  = null;
                    // With nothing under it yet, a short fade from 0.7 to 1 over 700 ms; over an
                    // earlier image, a longer fade from 0.25 to 1 over 750 ms, so the old picture
                    // shows through at first.
                    if(frontImg.getDrawable() == null) {
                        ob =ObjectAnimator.ofFloat(backImg, View.ALPHA, 0.7f, 0.85f, 1.0f);
                        ob.setDuration(700L);
                    }
                    else {
                        ob = ObjectAnimator.ofFloat(backImg, View.ALPHA, 0.25f, 1.0f);
                        ob.setDuration(750L);
                    }
                    ob.start();

                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // OK swaps the main buttons for the set-options row and moves focus to its first button;
        // onKeyDown undoes this on back.
        if (id==R.id.ok_tv) {
            setLayout.setVisibility(View.VISIBLE);
            okTextView.setVisibility(View.GONE);
            ViewUtils.hide(favoriteTextView);
            setWallpaperTextView.requestFocus();
            cancelLoadingDialog();
        }
        else if (id==R.id.setWallpaperTv) {
            setWallpaper();

        }else if (id== R.id.setSreenSaverTv) {
            setScreenSaver();

        }else if (id==R.id.setWpAndSvTv) {
            setWallpaperAndScreenSaver();

        }else if (id==R.id.video_favorite) {
                // The presenter call only makes the request; isFavorite and the label change when
                // onCollected or onUncollected runs.
                if(!isFavorite)  {
                    presenter.collect(previewEntity);
                    LogUtil.log("WP_mark");
                    // A reporting failure is swallowed, so analytics can never stop the favorite
                    // action.
                    try{
                        EventReporter.getInstance().report(ReportEvent.create().putParam("marked_id",previewEntity.getId()).setEventSuffix("wallpaper_setting").setAction("wallpaper_setting"));
                    }catch (Exception e){
                    }
                }
                else {
                    presenter.uncollect(previewEntity);
                }
            }
    }

    @Override
    public void onWallpaperSelected(int position) {
        // The position comes from the picker and is passed on to showImage, whose parity chooses
        // which view fades in.
        GlobalWallpaperItem item = (GlobalWallpaperItem) adapter.getItems().get(position);
        if(item!=null) {
            showImage(position,item.getValue(),item.getKey());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onUncollected() {
        isFavorite = false;
        // The label always names the next action, so after an unfavorite it offers favorite again.
        favoriteTextView.setText(ResourceUtils.getString(R.string.wall_status_favorite));
        showToast(ResourceUtils.getString(R.string.wallpaper_favorite_hint_removed));
        // The event carries the entry id and the new state, so other screens can update without
        // reloading.
        EventBus.getInstance().post(new WallpaperFavoriteEvent(previewEntity.getId(),false)); //更新全部的收藏集
    }

    @Override
    public void onCollected() {
        isFavorite = true;
        favoriteTextView.setText(ResourceUtils.getString(R.string.wall_status_un_favorite));
        showToast(ResourceUtils.getString(R.string.wallpaper_favorite_hint_success));
        EventBus.getInstance().post(new WallpaperFavoriteEvent(previewEntity.getId(),true)); //更新收藏集
    }

    public void setWallpaper() {
        // Set type 1 means wallpaper only. It is stored on the entry before serializing, so the
        // saved JSON and the report both carry it.
        previewEntity.setWallpaperSetType(1);
        try {
            // The report sends the startup time in whole minutes, with a default of 600. For
            // example 600 gives 10 and 90 gives 1 by integer division, while 0 is sent as "-1".
            int start_up_time = AppPrefs.getInstance().getIntOrDefault("current_start_up_time", 600);
            // The id and series_id fields fall back to the text "null" when the image list is
            // empty or its first item is null, so an empty entry can still be reported.
            EventReporter.getInstance().report(ReportEvent.create()
                    .putParam("id", "" + (CollectionUtils.isEmpty(previewEntity.getImageList()) || previewEntity.getImageList().get(0) == null ? "null" : previewEntity.getImageList().get(0).getIds()))
                    .putParam("type_id", "" + previewEntity.getType())
                    .putParam("type_name", previewEntity.getTypeName())
                    .putParam("series_id", "" + ((CollectionUtils.isEmpty(previewEntity.getImageList()) || previewEntity.getImageList().get(0) == null ? "null" : previewEntity.getImageList().get(0).getCateid())))
                    .putParam("set_type", "" + previewEntity.getWallpaperSetType())
                    .putParam("set_value", "" + (start_up_time == 0 ? "-1" : start_up_time / 60))
                    .setEventSuffix("wallpaper_setting")
                    .setAction("wallpaper_setting"));
        } catch (Exception e) {
        }
        // Types 17 and 1 share the same log tag; any type other than 2, 17, 1, 3 or 4 logs
        // nothing.
        if (previewEntity.getType() == 2) {
            LogUtil.log("WP_Static_set_wallpaper");
        } else if (previewEntity.getType() == 17) {
            LogUtil.log("WP_Upload_set_wallpaper");
        } else if(previewEntity.getType() == 1) {
            LogUtil.log("WP_Upload_set_wallpaper");
        } else if(previewEntity.getType() == 3) {
            LogUtil.log("WP_Combination_set_wallpaper");
        }
        else if(previewEntity.getType() == 4) {
            LogUtil.log("WP_Realtime_set_wallpaper");
        }
        try {
            if (previewEntity != null) {
                // Saving to AppPrefs, the toast and the bus post share one try block, so a
                // serialization failure skips all three silently.
                AppPrefs.getInstance().putString("wallpaper_data", GsonProvider.getGson().toJson(previewEntity));
                showToast(ResourceUtils.getString(R.string.set_success));
                EventBus.getInstance().post(new WallpaperEvent(previewEntity));
            }
        } catch (Exception e) {
        }
        // These steps run whether or not saving succeeded, so the screen always closes after a set
        // action.
        LocaleReceiver.register();
        finish();
    }
    public void setScreenSaver() {
        // Set type 2 means screen saver only; the data goes under "screensaver_data" and goes out
        // as a ScreenSaverEvent.
        previewEntity.setWallpaperSetType(2);
        try {
            int start_up_time = AppPrefs.getInstance().getIntOrDefault("current_start_up_time", 600);
            EventReporter.getInstance().report(ReportEvent.create()
                    .putParam("id", "" + (CollectionUtils.isEmpty(previewEntity.getImageList()) || previewEntity.getImageList().get(0) == null ? "null" : previewEntity.getImageList().get(0).getIds()))
                    .putParam("type_id", "" + previewEntity.getType())
                    .putParam("type_name", previewEntity.getTypeName())
                    .putParam("series_id", "" + ((CollectionUtils.isEmpty(previewEntity.getImageList()) || previewEntity.getImageList().get(0) == null ? "null" : previewEntity.getImageList().get(0).getCateid())))
                    .putParam("set_type", "" + previewEntity.getWallpaperSetType())
                    .putParam("set_value", "" + (start_up_time == 0 ? "-1" : start_up_time / 60))
                    .setEventSuffix("wallpaper_setting")
                    .setAction("wallpaper_setting"));
        } catch (Exception e) {
        }
        if (previewEntity.getType() == 2) {
            LogUtil.log("WP_Static_set_screensaver");
        } else if (previewEntity.getType() == 17) {
            LogUtil.log("WP_Upload_set_screensaver");
        } else if(previewEntity.getType() == 1) {
            LogUtil.log("WP_Upload_set_screensaver");
        } else if(previewEntity.getType() == 3) {
            LogUtil.log("WP_Combination_set_screensaver");
        }
        else if(previewEntity.getType() == 4) {
            LogUtil.log("WP_Realtime_set_screensaver");
        }
        try {
            if (previewEntity != null) {
                AppPrefs.getInstance().putString("screensaver_data", GsonProvider.getGson().toJson(previewEntity));
                showToast(ResourceUtils.getString(R.string.set_success));
                EventBus.getInstance().post(new ScreenSaverEvent(previewEntity));
            }
        } catch (Exception e) {
        }
        LocaleReceiver.register();
        finish();
    }
    public void setWallpaperAndScreenSaver() {
        try {
            // Set type 3 means both; here the type is set inside the try block, unlike the other
            // two set methods.
            previewEntity.setWallpaperSetType(3);
            int start_up_time = AppPrefs.getInstance().getIntOrDefault("current_start_up_time", 600);
            EventReporter.getInstance().report(ReportEvent.create()
                    .putParam("id", "" + (CollectionUtils.isEmpty(previewEntity.getImageList()) || previewEntity.getImageList().get(0) == null ? "null" : previewEntity.getImageList().get(0).getIds()))
                    .putParam("type_id", "" + previewEntity.getType())
                    .putParam("type_name", previewEntity.getTypeName())
                    .putParam("series_id", "" + ((CollectionUtils.isEmpty(previewEntity.getImageList()) || previewEntity.getImageList().get(0) == null ? "null" : previewEntity.getImageList().get(0).getCateid())))
                    .putParam("set_type", "" + previewEntity.getWallpaperSetType())
                    .putParam("set_value", "" + (start_up_time == 0 ? "-1" : start_up_time / 60))
                    .setEventSuffix("wallpaper_setting")
                    .setAction("wallpaper_setting"));
        } catch (Exception e) {
        }
        if (previewEntity.getType() == 2) {
            LogUtil.log("WP_Static_both");
        } else if (previewEntity.getType() == 17) {
            LogUtil.log("WP_Upload_both");
        } else if(previewEntity.getType() == 1) {
            LogUtil.log("WP_Upload_both");
        } else if(previewEntity.getType() == 3) {
            LogUtil.log("WP_Combination_both");
        }
        else if(previewEntity.getType() == 4) {
            LogUtil.log("WP_Realtime_both");
        }
        try {
            if (previewEntity != null) {
                // The same JSON is written under both keys, and both events are posted, so
                // listeners for wallpaper and screen saver each receive the entry.
                AppPrefs.getInstance().putString("screensaver_data", GsonProvider.getGson().toJson(previewEntity));
                AppPrefs.getInstance().putString("wallpaper_data", GsonProvider.getGson().toJson(previewEntity));
                showToast(ResourceUtils.getString(R.string.set_success));
                EventBus.getInstance().post(new WallpaperEvent(previewEntity));
                EventBus.getInstance().post(new ScreenSaverEvent(previewEntity));
            }
        } catch (Exception e) {
        }
        LocaleReceiver.register();
        finish();
    }

    /**
     * The cast means this listener must only be registered on ZuiTextView buttons, which is what
     * onCreate does.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((ZuiTextView) v).setBackgroundResource(hasFocus ? R.drawable.btn_ok_bg : R.drawable.btn_ok_unfocusbg);
    }

    @Override
    public void onShowRetry(String message) {
    }

    /**
     * Sets the same flag and label as the collect callbacks, but shows no toast and posts no
     * event, since it only reports the current status.
     */
    @Override
    public void showApplyResult(boolean collectionStatus) {
        isFavorite = collectionStatus;
        favoriteTextView.setText(ResourceUtils.getString(collectionStatus ? R.string.wall_status_un_favorite : R.string.wall_status_favorite));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the set-options row open, back returns to the starting layout instead of
            // leaving; INVISIBLE keeps the row's space in the layout, while the OK click used GONE
            // on its button.
            if (setLayout.getVisibility() == View.VISIBLE) {
                setLayout.setVisibility(View.INVISIBLE);
                okTextView.setVisibility(View.VISIBLE);
                ViewUtils.show(favoriteTextView);
                okTextView.requestFocus();
                return true;
            }
            // The back key is always consumed here; the activity closes through finish rather than
            // through the default back handling.
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode,event);
        }
    }
}
