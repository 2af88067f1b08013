/*
 * Creates view holders for the base screensaver item type. The binder keeps the shared adapter and
 * click listener and hands both to each new BaseItemViewHolder, which reads its item from that
 * adapter by position.
 */
package app.screensaver.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.sectionlist.SectionViewHolder;
import app.ui.adapter.ItemBinder;
import app.ui.adapter.MultiTypeAdapter;
import app.ui.type.RealTypeItem;

import com.jalmezo.aslauncher.ui.screensaver.view.ScreenSaverPlayerView;

public class BaseItemFactory extends ItemBinder {

    /**
     * Source that every created holder queries with its bind position.
     */
    public MultiTypeAdapter<RealTypeItem> adapter;
    public ScreenSaverPlayerView.OnItemHolderClickListener listener;

    public BaseItemFactory(Context mContext, MultiTypeAdapter<RealTypeItem> adapter, ScreenSaverPlayerView.OnItemHolderClickListener listener) {
        super(mContext);
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public SectionViewHolder createViewHolder(ViewGroup viewGroup) {
        return new BaseItemViewHolder(viewGroup, adapter, listener);
    }
}
