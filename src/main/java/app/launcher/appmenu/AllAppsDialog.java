/*
 * Shows a picker dialog of apps for which DeviceUtils.isAppActive returns false, over a blurred
 * copy of the current global wallpaper, and hands the app the user long-presses to an
 * OnItemChosenListener. show() first runs the base show, which sets up the views in onCreate, then
 * loads the preview and builds the app data. onRequestAppInfo then wraps a fresh
 * SiteEditPagerAdapter for the recycler. A long press dismisses the dialog and calls replaceItem
 * when a position was given at construction, otherwise appendItem.
 */
package app.launcher.appmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.model.image.GlobalWallpaper;
import app.model.image.KeyValuePair;
import app.appinfo.AppInfoGroups;
import app.appinfo.AppInfoVm;
import app.blur.BlurTransformation;
import app.config.AppConfig;
import app.device2.DeviceUtils;
import app.glide.GlideHelper;
import launcher.support.common.helper.Logger;
import app.player.ui.ViewerDialog;
import app.player.ui.list.SimpleLazyBindAdapter;
import site.edit.pager.SiteEditPagerAdapter;
import site.edit.pager.SiteEditPagerHolder;
import app.sysinfo.CollectionUtils;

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

public class AllAppsDialog extends ViewerDialog implements View.OnClickListener, SiteEditPagerHolder.SiteEditPagerListener, AppMenuContracts.ItemPresenterContract {
   private ZuiHorizontalRecyclerView recycler;
   public SiteEditPagerAdapter adapter;
   private ZuiImageView previewImage;
   private ZuiRelativeLayout rootLayout;

   /**
    * Stays -1 unless the three-argument constructor sets it; onItemLongClick treats any negative
    * value as append mode and zero or more as the index to replace.
    */
   public int position = -1;
   /**
    * Gets exactly one callback per long press; it is not null-checked, so a null listener fails on
    * the first long press.
    */
   public OnItemChosenListener listener;

   public AllAppsDialog(Context context, int p, OnItemChosenListener listener) {
      super(context);
      this.listener = listener;
      this.position = p;
   }

   public AllAppsDialog(Context context, OnItemChosenListener listener) {
      super(context);
      this.listener = listener;
   }

   @Override
   public void onItemClick(View view, int position, AppInfoVm item) {

   }

   /**
    * Dismisses before notifying, so the listener works after this dialog has closed; the chosen
    * index is the stored position field, not the p argument.
    */
   @Override
   public void onItemLongClick(View view, int p, AppInfoVm item) {
      Logger.builder("onItemClick :").append(this.listener).append(",p:").append(this.position).toString();
      dismiss();
      if (this.position >= 0)
         listener.replaceItem(item, position);
      else {
         listener.appendItem(item);
      }
   }

   @Override
   public void onClick(View v) {
      dismiss();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.dialog_all_app);
      recycler = findViewById(R.id.rv);
      rootLayout = this.findViewById(R.id.rootView);
      previewImage = findViewById(R.id.iv);
      rootLayout.roundCorner();
   }

   /**
    * Builds a new adapter on every call, so calling it again replaces the recycler's adapter and
    * its items rather than adding to them.
    */
   public void onRequestAppInfo(List<AppInfoGroups> groups) {
      adapter = new SiteEditPagerAdapter(this);
      recycler.setAdapter(SimpleLazyBindAdapter.newInstance(adapter));

      adapter.setItems(groups);
      adapter.onDataChanged();
   }

   /**
    * super.show() must come first, since the first show runs onCreate, which looks up recycler and
    * previewImage used below.
    */
   @Override
   public void show() {
      super.show();
      GlobalWallpaper wallpaper = ASApplication.getInstance().getGlobalWallpaper();
      if (wallpaper != null && !CollectionUtils.isEmpty(wallpaper.getImageList())) {
         // ASApplication.wallpaperIndex is used as given, so it must be a valid index into the
         // non-empty image list checked just above.
         KeyValuePair keyValuePair = wallpaper.getImageList().get(ASApplication.wallpaperIndex);
         if (keyValuePair != null) {
            loadPreview(keyValuePair.getKey());
         }
      }
      List<AppInfoVm> appInfoList = ASApplication.mainActivity.getAppList();
      List<AppInfoGroups> dataList = new ArrayList<>();
      AppInfoGroups group = new AppInfoGroups();
      List<AppInfoVm> groupApps = new ArrayList<>();

      // Every app passing the filter goes into the single group; for 30 such apps addAppInfos is
      // called with 12, 12 and then 6 entries.
      for (int j = 0; appInfoList.size() > j; j++) {
         AppInfoVm appInfo = appInfoList.get(j);
         if (!DeviceUtils.isAppActive(appInfo.getAppInfo().getPackageName())) {
            groupApps.add(appInfo);
            if (groupApps.size() == 12) {
               group.addAppInfos(groupApps);
               groupApps = new ArrayList<>();
            }
         }
      }
      // Adds the last partial batch; with a multiple of 12 apps it is already empty and is
      // skipped.
      if (groupApps.size() > 0) {
         group.addAppInfos(groupApps);
      }
      // The single group is added even when no app passed the filter, so the adapter always
      // receives one group.
      dataList.add(group);
      onRequestAppInfo(dataList);

   }

   /**
    * Loads the given model as a bitmap at high priority, resized to 1920x1080 passed through
    * AppConfig scaling, blurred by BlurTransformation, and cross-faded in over 300 ms; the result
    * only replaces previewImage's bitmap, and clearing the load leaves the last image in place.
    */
   public void loadPreview(Object coverImg) {
      GlideHelper.withContext(getContext())
            .asBitmap()
            .load(coverImg)
            .priority(Priority.HIGH)
            .transition(BitmapTransitionOptions.withCrossFade(300))
            .override(AppConfig.getInstance().scaleWidth(1920), AppConfig.getInstance().scaleHeight(1080))
            .apply(RequestOptions.bitmapTransform(new BlurTransformation(getContext(), 25, 3)))
            .into(new CustomTarget<Bitmap>() {
               @Override
               public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                  previewImage.setImageBitmap(resource);
               }

               @Override
               public void onLoadCleared(@Nullable Drawable placeholder) {

               }
            });
   }

   /**
    * Implemented by ItemActionDialog, which passes itself when opening this dialog from its
    * replace action.
    */
   public interface OnItemChosenListener {
      public void replaceItem(AppInfoVm appInfoVm, int position);

      public void appendItem(AppInfoVm appInfoVm);
   }

}
