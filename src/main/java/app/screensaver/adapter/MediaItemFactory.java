/*
 * Supplies MediaItemViewHolder instances for media items. The adapter and listener captured in the
 * constructor are passed to every holder, which uses the adapter for position lookups and the
 * listener for click reports.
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
 * 媒体item类型
 */
public class MediaItemFactory extends ItemBinder {

    /**
     * Shared with each holder; getItem on it resolves a bind position.
     */
    public MultiTypeAdapter<RealTypeItem> adapter;
    public ScreenSaverPlayerView.OnItemHolderClickListener listener;

    public MediaItemFactory(Context mContext, MultiTypeAdapter<RealTypeItem> adapter, ScreenSaverPlayerView.OnItemHolderClickListener listener) {
        super(mContext);
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public SectionViewHolder createViewHolder(ViewGroup viewGroup) {
        return new MediaItemViewHolder(viewGroup, adapter, listener);
    }
}
