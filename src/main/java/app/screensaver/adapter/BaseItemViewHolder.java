/*
 * Shows one base screensaver item as an image and reports clicks on it. On bind it looks up the
 * item at the bound position in the shared adapter, keeps it, and loads the model's content into a
 * ScreenSaverBaseItemView. A click then forwards the kept item's status code to the listener.
 */
package app.screensaver.adapter;

import android.view.View;

import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.ui.adapter.MultiTypeAdapter;
import app.ui.type.RealTypeItem;

import com.jalmezo.aslauncher.ui.screensaver.view.ScreenSaverBaseItemView;
import com.jalmezo.aslauncher.ui.screensaver.view.ScreenSaverPlayerView;

public class BaseItemViewHolder extends SectionViewHolder implements View.OnClickListener {

    /**
     * Last item fetched on bind; it stays null before the first bind, so clicks before then do
     * nothing.
     */
    public RealTypeItem item;
    public MultiTypeAdapter<RealTypeItem> adapter;
    public ScreenSaverPlayerView.OnItemHolderClickListener listener;

    public BaseItemViewHolder(View viewGroup, MultiTypeAdapter<RealTypeItem> adapter, ScreenSaverPlayerView.OnItemHolderClickListener listener) {
        super(new ScreenSaverBaseItemView(viewGroup.getContext()));
        this.adapter = adapter;
        this.listener = listener;
        this.itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder sectionViewHolder, BindInfo bindInfo) {
        item = adapter.getItem(bindInfo.getPosition());
        // The item is stored before this check, so an item with a null model is still clickable
        // but loads no new image.
        if (item == null || item.getModel() == null) {
            return;
        }
        ((ScreenSaverBaseItemView) sectionViewHolder.itemView).loadImage(item.getModel().getContent());
    }

    @Override
    public void onClick(View v) {
        if (item == null) {
            return;
        }
        if (listener != null) {
            listener.onItemClick(item.getStatusCode());
        }
    }
}
