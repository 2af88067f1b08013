/*
 * Renders a media item as an image plus a hint title, and turns a click into two listener calls.
 * Binding fetches the item by position, loads its model content into a ScreenSaverMediaItemView
 * and sets the title read from the model cast to MediaFeedItem. Clicking reports the status code
 * and then the model's jump config.
 */
package app.screensaver.adapter;

import android.view.View;

import app.screensaver.feed.MediaFeedItem;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.ui.adapter.MultiTypeAdapter;
import app.ui.type.RealTypeItem;

import com.jalmezo.aslauncher.ui.screensaver.view.ScreenSaverMediaItemView;
import com.jalmezo.aslauncher.ui.screensaver.view.ScreenSaverPlayerView;

/**
 * 媒体item类型
 */
public class MediaItemViewHolder extends SectionViewHolder implements View.OnClickListener {

    public RealTypeItem mediaItem;
    public MultiTypeAdapter<RealTypeItem> adapter;
    public ScreenSaverPlayerView.OnItemHolderClickListener listener;

    public MediaItemViewHolder(View viewGroup, MultiTypeAdapter<RealTypeItem> adapter, ScreenSaverPlayerView.OnItemHolderClickListener listener) {
        super(new ScreenSaverMediaItemView(viewGroup.getContext()));
        this.adapter = adapter;
        this.itemView.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SectionViewHolder sectionViewHolder, BindInfo bindInfo) {
        mediaItem = adapter.getItem(bindInfo.getPosition());
        if (mediaItem == null || mediaItem.getModel() == null) {
            return;
        }
        ((ScreenSaverMediaItemView) sectionViewHolder.itemView).loadImage(mediaItem.getModel().getContent());
        ((ScreenSaverMediaItemView) sectionViewHolder.itemView).setHintText(((MediaFeedItem) mediaItem.getModel()).getTitle());
    }

    @Override
    public void onClick(View v) {
        if (mediaItem == null) {
            return;
        }
        if (listener != null) {
            // The status code goes out before the jump config, and both calls go to the same
            // listener.
            listener.onItemClick(mediaItem.getStatusCode());
            listener.onItemSelected(mediaItem.getModel().getJumpConfig());
        }
    }
}
