/*
 * Builds LocalItemViewHolder instances for local image items, passing along the adapter and click
 * listener given at construction so each holder can fetch its item by position and report clicks.
 */
package app.screensaver.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.sectionlist.SectionViewHolder;
import app.ui.adapter.ItemBinder;
import app.ui.adapter.MultiTypeAdapter;
import app.ui.type.RealTypeItem;

import com.jalmezo.aslauncher.ui.screensaver.view.ScreenSaverPlayerView;

/**
 * 本地图片类型
 */
public class LocalItemFactory extends ItemBinder {

    public MultiTypeAdapter<RealTypeItem> adapter;
    public ScreenSaverPlayerView.OnItemHolderClickListener listener;

    public LocalItemFactory(Context mContext, MultiTypeAdapter<RealTypeItem> adapter, ScreenSaverPlayerView.OnItemHolderClickListener listener) {
        super(mContext);
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public SectionViewHolder createViewHolder(ViewGroup viewGroup) {
        // The holder uses only the parent's context, to build its own item view.
        return new LocalItemViewHolder(viewGroup, adapter, listener);
    }
}
