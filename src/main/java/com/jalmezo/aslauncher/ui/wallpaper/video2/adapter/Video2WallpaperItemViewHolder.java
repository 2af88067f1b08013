/*
 * A grid cell that builds its own Video2WallpaperItemView and uses the given view only for its
 * context. It binds in two steps: the old image is cleared at once, and the thumbnail is loaded in
 * the lazy step. Clicks go through onClickAdvice. That method opens the preview only when onClick
 * carries no NetworkRequired, or when the device has a network connection. Otherwise it shows a
 * toast. The preview itself is built in onClickBody from the item at the holder's current
 * position.
 */
package com.jalmezo.aslauncher.ui.wallpaper.video2.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.annotation.NetworkRequired;
import app.aop.NetworkCheckAspect;
import app.config3.LogUtil;
import app.player.ui.list.FilteredListAdapter;
import app.util.NetworkUtils2;
import app.util.ResourceUtils;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.json.adapter.GsonProvider;
import app.ad.data.GlobalWallpaperItem;
import app.model.image.GlobalWallpaper;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.application.ASApplication;
import com.jalmezo.aslauncher.ui.wallpaper.PreViewVideoActivity;
import com.jalmezo.aslauncher.ui.wallpaper.video2.view.Video2WallpaperItemView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;

public class Video2WallpaperItemViewHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * The shared list that both binding and clicks read items from, by adapter position.
     */
    public FilteredListAdapter<GlobalWallpaperItem> seizeAdapter;
    public Video2WallpaperItemViewHolder (View blueprint, FilteredListAdapter<GlobalWallpaperItem> adapter) {
        super(new Video2WallpaperItemView(blueprint.getContext()));
        this.seizeAdapter = adapter;
        itemView.setOnClickListener(this);
    }

    /**
     * Built once when the class loads, in preClinit, and describes onClick's signature. Each click
     * makes its join point from it, and onClickAdvice reads the annotation through that signature.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
                static {
                    preClinit();
                }

    private static void preClinit() {
        Factory factory = new Factory("Video2WallpaperItemViewHolder.java", Video2WallpaperItemViewHolder.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.jalmezo.aslauncher.ui.wallpaper.video2.adapter.Video2WallpaperItemViewHolder", "android.view.View", "v", "", "void"), 53);
    }

    /**
     * Ends silently when no item is at the holder's position or the view has no context. Otherwise
     * it wraps this single item in a GlobalWallpaper, both as its image list and as JSON, and
     * starts PreViewVideoActivity with it under "preview_entity".
     */
    private static final void onClickBody (Video2WallpaperItemViewHolder holder, View view, JoinPoint joinPoint) {

        GlobalWallpaperItem item = holder.seizeAdapter.getItemAt(holder.getSeizePosition().getPosition());

        if (item == null)
            return;

        Context attachedContext  = view == null ? null : view.getContext();
        if (attachedContext == null)
            return;


        LogUtil.log("WP_Video_choice");


        Intent intent = new Intent(attachedContext, PreViewVideoActivity.class);
        GlobalWallpaper wallpaper = new GlobalWallpaper();
        wallpaper.setType(6);
        ArrayList<GlobalWallpaperItem> list = new ArrayList<>();
        list.add(item);
        wallpaper.setImageList(list);
        wallpaper.setId(item.getIds());
        wallpaper.setThumbnailUrl(item.getImgThumbnail());
        // The one-item list is serialized with the shared Gson instance and carried next to the
        // object form.
        wallpaper.setWallpaperListJson(GsonProvider.getGson().toJson(list));
        intent.putExtra("preview_entity", wallpaper);
        attachedContext.startActivity(intent);

    }

    @NetworkRequired
    @Override
    public void onClick(View view) {
        // A new join point is made for each click, with this holder as both this and target and
        // the view as the argument.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        Video2WallpaperItemViewHolder.onClickAdvice(this, view, joinPoint, NetworkCheckAspect.getInstance(), (ProceedingJoinPoint) joinPoint);
    }

    private static final Object onClickAdvice(Video2WallpaperItemViewHolder holder, View view, JoinPoint joinPoint, NetworkCheckAspect networkCheck, ProceedingJoinPoint pjp) {
        // onClick carries NetworkRequired, so the else branch is the one taken for clicks on this
        // holder.
        NetworkRequired networkRequired = (NetworkRequired) ((MethodSignature) pjp.getSignature()).getMethod().getAnnotation(NetworkRequired.class);
        if (networkRequired == null) {
            onClickBody(holder, view, pjp);
            return null;
        } else {
            try {
                // If the connectivity check throws, the exception is swallowed and the click still
                // opens the preview below.
                if (!NetworkUtils2.isNetworkConnected(ASApplication.getInstance().getApplicationContext())) {
                    Toast toast = Toast.makeText(ASApplication.getInstance().getApplicationContext(), ResourceUtils.getString(R.string.activity_file_fast_check_net_error), Toast.LENGTH_SHORT);
                    // Shown at the bottom of the screen, 20 px up, using the application context
                    // rather than the view's.
                    toast.setGravity(Gravity.BOTTOM, 0, 20);
                    toast.show();
                    return null;
                }
        } catch (Exception e) {
        }

            onClickBody(holder, view, pjp);
            return null;
        }
    }

    /**
     * Runs on every bind and clears the previous thumbnail right away, so a recycled cell does not
     * show another item's image while the lazy bind is pending.
     */
    @Override
    public void onInstantBindViewHolder(SectionViewHolder sectionHolder, BindInfo bindInfo) {
        GlobalWallpaperItem wallpaperItem = (GlobalWallpaperItem) this.seizeAdapter.getItemAt(bindInfo.getPosition());
        if (wallpaperItem != null){
            ((Video2WallpaperItemView) itemView).clearImage();
        }
    }

    /**
     * Loads the thumbnail for the item at the bound position. A position with no item leaves the
     * cell empty after the instant bind.
     */
    @Override
    public void onLazyBindViewHolder(SectionViewHolder sectionHolder, BindInfo bindInfo) {
        GlobalWallpaperItem wallpaperItem = (GlobalWallpaperItem) this.seizeAdapter.getItemAt(bindInfo.getPosition());
        if (wallpaperItem != null) {
            ((Video2WallpaperItemView) itemView).bindData(wallpaperItem);
        }

    }

}
