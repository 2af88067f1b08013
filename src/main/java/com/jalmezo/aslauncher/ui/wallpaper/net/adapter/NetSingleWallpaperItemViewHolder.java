/*
 * Binds one network wallpaper cell in two steps and opens a single-image preview on click. The
 * instant bind only resets the image and the lazy bind later loads it; both look up the item in
 * the shared filtered adapter by bind position and skip the cell when none is found.
 */
package com.jalmezo.aslauncher.ui.wallpaper.net.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.ad.data.GlobalWallpaperItem;
import app.model.image.GlobalWallpaper;
import app.json.adapter.GsonProvider;
import app.config3.LogUtil;
import app.annotation.NetworkRequired;
import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;

import com.jalmezo.aslauncher.ui.wallpaper.PreViewActivity;
import com.jalmezo.aslauncher.ui.wallpaper.net.view.NetSingleWallpaperItemView;

import java.util.ArrayList;

public class NetSingleWallpaperItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    public FilteredListAdapter<GlobalWallpaperItem> seizeAdapter;
    public NetSingleWallpaperItemViewHolder(View v, FilteredListAdapter<GlobalWallpaperItem> adapter) {
        // The passed view is used only for its context; the holder creates its own
        // NetSingleWallpaperItemView, which the binds later cast itemView back to.
        super(new NetSingleWallpaperItemView(v.getContext()));
        this.seizeAdapter = adapter;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {
        GlobalWallpaperItem wallpaper = seizeAdapter.getItemAt(bindInfo.getPosition());
        if (wallpaper != null) {
            NetSingleWallpaperItemView wallpaperItemView = (NetSingleWallpaperItemView) itemView;
            wallpaperItemView.resetImage();
        }
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo bindInfo) {
        GlobalWallpaperItem wallpaper = seizeAdapter.getItemAt(bindInfo.getPosition());
        if (wallpaper != null) {
            NetSingleWallpaperItemView wallpaperItemView = (NetSingleWallpaperItemView) itemView;
            wallpaperItemView.bindWallpaper(wallpaper);
        }
    }

    @Override
    @NetworkRequired
    public void onClick(View v) {
        // The item is fetched from the adapter at click time, so it follows whatever sits at this
        // holder's position now.
        GlobalWallpaperItem wallpaper = seizeAdapter.getItemAt(getSeizePosition().getPosition());
        if (wallpaper == null) {
            return;
        }
        if(v == null){
            return;
        }
        Context context = v.getContext();
        if (context == null) {
            return;
        }
        LogUtil.log("WP_Static_choice");
        Intent intent = new Intent(context, PreViewActivity.class);
        ArrayList<GlobalWallpaperItem> arrayList=new ArrayList<>();
        // Wraps the clicked item as a list of one, together with a JSON copy of that list, its id
        // and thumbnail, in a type-2 entity passed under the key preview_entity.
        GlobalWallpaper data = new GlobalWallpaper();
        data.setType(2);
        arrayList.add(wallpaper);
        data.setImageList(arrayList);
        data.setId(wallpaper.getIds());
        data.setThumbnailUrl(wallpaper.getImgThumbnail());
        data.setWallpaperListJson(GsonProvider.getGson().toJson(arrayList));
        intent.putExtra("preview_entity", data);
        context.startActivity(intent);
    }
}
