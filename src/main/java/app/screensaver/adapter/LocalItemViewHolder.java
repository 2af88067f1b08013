/*
 * Displays a local image item. On bind it fetches the item for the bound position from the
 * adapter, stores it, and loads the model content into a ScreenSaverLocalItemView. A click reports
 * the stored item's real type, not a status code, to the listener.
 */
package app.screensaver.adapter;

import android.view.View;

import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.ui.adapter.MultiTypeAdapter;
import app.ui.type.RealTypeItem;

import com.jalmezo.aslauncher.ui.screensaver.view.ScreenSaverLocalItemView;
import com.jalmezo.aslauncher.ui.screensaver.view.ScreenSaverPlayerView;

/**
 * 本地图片类型
 */
public class LocalItemViewHolder extends SectionViewHolder implements View.OnClickListener {

    public RealTypeItem item;
    public MultiTypeAdapter<RealTypeItem> adapter;
    public ScreenSaverPlayerView.OnItemHolderClickListener listener;

    public LocalItemViewHolder(View viewGroup, MultiTypeAdapter<RealTypeItem> adapter, ScreenSaverPlayerView.OnItemHolderClickListener listener) {
        super(new ScreenSaverLocalItemView(viewGroup.getContext()));
        this.adapter = adapter;
        this.itemView.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SectionViewHolder sectionViewHolder, BindInfo bindInfo) {
        item = adapter.getItem(bindInfo.getPosition());
        // Only a null item stops the bind here; its model is not checked.
        if (item == null) {
            return;
        }
        ((ScreenSaverLocalItemView) sectionViewHolder.itemView).loadImage(item.getModel().getContent());
    }


    @Override
    public void onClick(View v) {
        // Stops clicks on a holder that was never bound or whose last bind found no item.
        if (item == null) {
            return;
        }
        if (listener != null) {
            listener.onItemClick(item.getRealType());
        }
    }
}
