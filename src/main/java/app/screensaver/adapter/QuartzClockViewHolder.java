/*
 * Shows a ScreenSaverQuartzClockItemView and reports clicks with the fixed clock type code. It
 * holds no item, so binding does nothing and a click reaches the listener whenever one was given.
 */
package app.screensaver.adapter;

import android.view.View;

import app.screensaver.feed.FeedItemType;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;

import com.jalmezo.aslauncher.ui.screensaver.view.ScreenSaverPlayerView;
import com.jalmezo.aslauncher.ui.screensaver.view.ScreenSaverQuartzClockItemView;

public class QuartzClockViewHolder extends SectionViewHolder implements View.OnClickListener  {


    public ScreenSaverPlayerView.OnItemHolderClickListener listener;

    public QuartzClockViewHolder(View viewGroup, ScreenSaverPlayerView.OnItemHolderClickListener listener) {
        super(new ScreenSaverQuartzClockItemView(viewGroup.getContext()));
        this.listener = listener;
        this.itemView.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder sectionViewHolder, BindInfo bindInfo) {}

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The code comes from FeedItemType, not from a stored item.
            listener.onItemClick(FeedItemType.TYPE_QUARTZ_CLOCK.getCode());
        }
    }
}
