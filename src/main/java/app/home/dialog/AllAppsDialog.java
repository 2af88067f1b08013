/*
 * Shows a dialog listing the device's system apps over a blurred copy of the current global
 * wallpaper. show() builds the page data from the main activity's app list. onRequestAppInfo then
 * installs a fresh SiteEditPagerAdapter, wrapped for lazy binding, on the recycler view. The
 * adapter reports item events back to this dialog, and a long press on an app hands it, with
 * launchPosition, to the AppLaunchListener. A click on any view this dialog listens to simply
 * dismisses it.
 */
package app.home.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import app.config.AppConfig;
import app.appinfo.AppInfoGroups;
import app.appinfo.AppInfoVm;
import app.blur.BlurTransformation;
import app.device2.DeviceUtils;
import app.glide.GlideHelper;
import launcher.support.common.helper.Logger;
import app.model.image.GlobalWallpaper;
import app.model.image.KeyValuePair;
import app.player.ui.ViewerDialog;
import app.player.ui.list.SimpleLazyBindAdapter;
import site.edit.pager.SiteEditPagerAdapter;
import site.edit.pager.SiteEditPagerHolder;
import app.sysinfo.CollectionUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;
import com.jalmezo.aslauncher.control.view.ZuiHorizontalRecyclerView;
import com.jalmezo.aslauncher.control.view.ZuiImageView;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class AllAppsDialog extends ViewerDialog implements View.OnClickListener, SiteEditPagerHolder.SiteEditPagerListener {

    private ZuiHorizontalRecyclerView recyclerView;

    /**
     * Passed back unchanged to the listener with each chosen app; stays -1 when the two-argument
     * constructor is used.
     */
    public int launchPosition = -1;
    private ZuiRelativeLayout rootLayout;
    private ZuiImageView backgroundView;
    public SiteEditPagerAdapter gridAdapter;
    public AppLaunchListener listener;

    @Override
    public void onItemClick(View view, int position, AppInfoVm gridInfo) {

    }

    public AllAppsDialog(Context context, int p, AppLaunchListener listener) {
        super(context);
        this.listener = listener;
        launchPosition = p;
    }

    public AllAppsDialog(Context context, AppLaunchListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * A long press, not a plain click, is what forwards the app to the listener, so the listener
     * given to the constructor must be non-null by then.
     */
    @Override
    public void onItemLongClick(View view, int position, AppInfoVm gridInfo) {
        Logger.builder("onItemClick :").append(listener).append(",p:").append(launchPosition).toString();
        listener.onAppClick(gridInfo, launchPosition);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    public interface AppLaunchListener {
        public void onAppClick(AppInfoVm appInfo, int p);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_all_app);
        recyclerView = findViewById(R.id.rv);
        rootLayout = findViewById(R.id.rootView);
        backgroundView = findViewById(R.id.iv);
        rootLayout.roundCorner();
    }

    /**
     * A new adapter is created on every call, so items from an earlier show are dropped;
     * recyclerView must already be set by onCreate.
     */
    public void onRequestAppInfo(List<AppInfoGroups> list) {
        gridAdapter = new SiteEditPagerAdapter(this);
        recyclerView.setAdapter(SimpleLazyBindAdapter.newInstance(gridAdapter));
        gridAdapter.setItems(list);
        gridAdapter.onDataChanged();
    }

    @Override
    public void show() {
        // super.show() must come first: a dialog runs onCreate on its first show, and the views
        // used below and in onRequestAppInfo only exist after that.
        super.show();
        GlobalWallpaper globalWallpaper = ASApplication.getInstance().getGlobalWallpaper();
        if (globalWallpaper != null && !CollectionUtils.isEmpty(globalWallpaper.getImageList())) {
            // ASApplication.wallpaperIndex must be a valid index into the image list; the key of
            // the chosen pair is what gets loaded.
            KeyValuePair keyValuePair = globalWallpaper.getImageList().get(ASApplication.wallpaperIndex);
            if (keyValuePair != null) {
                loadBackground(keyValuePair.getKey());
            }
        }
        List<AppInfoVm> appInfos = ASApplication.mainActivity.getAppList();

        ArrayList<AppInfoGroups> list = new ArrayList<AppInfoGroups>();
        AppInfoGroups appInfoGroups = new AppInfoGroups();
        List<AppInfoVm> items = new ArrayList<AppInfoVm>();
        // Only system apps, in pages of twelve
        for (int i = 0; appInfos.size() > i; i++) {
            AppInfoVm appInfoVm = appInfos.get(i);
            if (DeviceUtils.isExcludedApp(appInfoVm.getAppInfo().getPackageName())) continue;
            if(!appInfoVm.getAppInfo().isSystem()) continue;
            items.add(appInfoVm);
            // Each full page of twelve is moved into the group and a new list is started; e.g. 30
            // qualifying apps give pages of 12, 12 and 6, the last added after the loop.
            if (items.size() == 12) {
                appInfoGroups.addAppInfos(items);
                items = new ArrayList<AppInfoVm>();
            }
        }
        if (items.size() > 0) {
            appInfoGroups.addAppInfos(items);
        }
        // All pages go into one group, so the list passed on always has exactly one entry, even
        // when no app qualified.
        list.add(appInfoGroups);
        onRequestAppInfo(list);
    }

    public void loadBackground(Object imgUrl) {
        // Loads the image as a bitmap at high priority, sized to the scaled 1920 by 1080 screen,
        // blurred by BlurTransformation and cross-faded over 300 ms.
        GlideHelper.withContext(getContext()).asBitmap().load(imgUrl).priority(Priority.HIGH)
                .transition(BitmapTransitionOptions.withCrossFade(300)).override(AppConfig.getInstance().scaleWidth(1920), AppConfig.getInstance().scaleHeight(1080))
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(getContext(), 25, 3)))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        backgroundView.setImageBitmap(resource);
                    }
                });
    }
}
