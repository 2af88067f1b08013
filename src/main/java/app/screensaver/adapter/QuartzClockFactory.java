/*
 * Creates QuartzClockViewHolder instances for the clock item. Unlike the other factories it keeps
 * only a click listener, because the clock holder reads no data from an adapter.
 */
package app.screensaver.adapter;

import android.content.Context;
import android.view.ViewGroup;

import app.sectionlist.SectionViewHolder;
import app.ui.adapter.ItemBinder;

import com.jalmezo.aslauncher.ui.screensaver.view.ScreenSaverPlayerView;

public class QuartzClockFactory extends  ItemBinder {

    public ScreenSaverPlayerView.OnItemHolderClickListener listener;

    public QuartzClockFactory(Context mContext, ScreenSaverPlayerView.OnItemHolderClickListener listener) {
        super(mContext);
        this.listener = listener;
    }

    @Override
    public SectionViewHolder createViewHolder(ViewGroup viewGroup) {
        return new QuartzClockViewHolder(viewGroup, listener);
    }


}
