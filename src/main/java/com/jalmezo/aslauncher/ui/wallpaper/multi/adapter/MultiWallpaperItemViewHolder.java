/*
 * Binds one multi-wallpaper entry from a FilteredListAdapter into a MultiWallpaperItemView and,
 * when clicked, opens PreViewActivity for that entry. On instant bind it shows the entry's
 * thumbnail and count. On click it looks up the same adapter item again, converts it into a
 * GlobalWallpaper and starts the preview with it as the "preview_entity" extra.
 */
package com.jalmezo.aslauncher.ui.wallpaper.multi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.annotation.NetworkRequired;
import app.config3.LogUtil;
import app.json.adapter.GsonProvider;
import app.model.image.GlobalWallpaper;
import app.model.image.MultiWallpaper;
import app.player.ui.list.FilteredListAdapter;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;

import com.jalmezo.aslauncher.ui.wallpaper.PreViewActivity;
import com.jalmezo.aslauncher.ui.wallpaper.multi.view.MultiWallpaperItemView;

public class MultiWallpaperItemViewHolder extends BaseViewHolder implements View.OnClickListener{

    public FilteredListAdapter<MultiWallpaper> seizeAdapter;

    public MultiWallpaperItemViewHolder(View view, FilteredListAdapter<MultiWallpaper> seizeAdapter) {
        // The passed view only supplies a Context. The holder's itemView is a new
        // MultiWallpaperItemView, which both the bind and click code cast itemView back to.
        super(new MultiWallpaperItemView(view.getContext()));
        this.seizeAdapter = seizeAdapter;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onInstantBindViewHolder(SectionViewHolder sviewHolder, BindInfo bindInfo) {
        MultiWallpaper multiWallpaper = seizeAdapter.getItemAt(bindInfo.getPosition());
        // A null item leaves the view unchanged.
        if(multiWallpaper != null) {
            ((MultiWallpaperItemView)itemView).setImageUrl(multiWallpaper.getPosterThumbUrl());
            ((MultiWallpaperItemView)itemView).setCount(multiWallpaper.getCount());
        }
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder sviewHolder, BindInfo bindInfo) {

    }


    @NetworkRequired
    @Override
    public void onClick(View v) {
        // The item is looked up again when the click happens, so it matches the position the
        // holder is bound to at that moment.
        MultiWallpaper multiWallpaper = seizeAdapter.getItemAt(getSeizePosition().getPosition());
        if(multiWallpaper == null) {
            return;
        }
        // Without a context nothing is logged and no activity starts.
        Context context = v == null ? null : v.getContext();
        if(context != null) {
            // 类型 999 为组合壁纸，其余为实时壁纸
            if (multiWallpaper.getCateid() == 999L) {
                LogUtil.log("WP_Combination_choice" );
            }else{
                LogUtil.log("WP_Realtime_choice" );
            }

            Intent intent = new Intent(context, PreViewActivity.class);
            GlobalWallpaper wallpaper = new GlobalWallpaper();
            // Category 999 maps to type 3 and every other category maps to type 4; for example,
            // cateid 12 gives type 4.
            wallpaper.setType(multiWallpaper.getCateid() == 999L ? 3 : 4 );
            wallpaper.setImageList(multiWallpaper.getImgList());

            wallpaper.setId(multiWallpaper.getIds());
            wallpaper.setThumbnailUrl(multiWallpaper.getPosterThumbUrl());
            // The image list is carried twice: as the list itself and as a Gson JSON string of the
            // same list.
            wallpaper.setWallpaperListJson(GsonProvider.getGson().toJson(multiWallpaper.getImgList()));
            intent.putExtra("preview_entity", wallpaper);
            context.startActivity(intent);
        }
    }
}
