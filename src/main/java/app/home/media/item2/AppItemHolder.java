/*
 * Holds one app tile in a horizontal row and reports analytics when the tile is clicked or
 * selected. Binding runs in two phases. The instant phase records the adapter position, looks up
 * the item and clears the view with a null bind. The lazy phase then fills the view with the
 * stored item. Click and select callbacks from the view build a ReportEvent and add this item's
 * fields to it. They then hand it to the ReportListener the row supplied, which adds row-level
 * fields and sends it.
 */
package app.home.media.item2;

import android.view.ViewGroup;

import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.ad.data.ContentInfo;
import app.callback.ReportListener;
import app.callback.StateListener;
import app.device.info.ReportEvent;
import app.player.ui.list.FilteredListAdapter;

import com.jalmezo.aslauncher.ui.main.fragment.mediafragment.common.view.HomeFiveAppItemView;

public class AppItemHolder extends BaseViewHolder implements StateListener {
    /**
     * Width over height of 190 by 160, which is about 1.19.
     */
    public static final float ITEM_ASPECT_RATIO = 190f / 160;
    /**
     * Zero-based adapter index set on instant bind and reported one-based as column_position, so
     * index 0 is sent as "1".
     */
    public int position;
    public ContentInfo item;
    private HomeFiveAppItemView view;
    private FilteredListAdapter<ContentInfo> items;
    private ReportListener listener;

    public AppItemHolder(ViewGroup parent, FilteredListAdapter<ContentInfo> items, ReportListener listener) {
        super(new HomeFiveAppItemView(parent.getContext()));
        this.items = items;
        this.listener = listener;
        view = (HomeFiveAppItemView) itemView;
        view.setOnMediaItemViewListener(this);
    }

    /**
     * Adds item fields, then forwards the event to the row's listener. A null item returns before
     * anything is added or reported. A null listener leaves the filled event unsent.
     */
    private void addTrackingParams(ReportEvent event, ContentInfo contentInfo) {
        if (contentInfo == null) {
            return;
        }

        // content_id is the item's package value here, while the movie and music holders report
        // the numeric id.
        event.putParam("page_type", String.valueOf(1))
                .putParam("page_name", "\u5185\u5bb9\u63a8\u8350")
                .putParam("model_id", String.valueOf(contentInfo.getBlockId()))
                .putParam("content_id", contentInfo.getPackageX())
                .putParam("content_name", contentInfo.getName())
                .putParam("row_id", String.valueOf(contentInfo.getRowId()))
                .putParam("column_id", String.valueOf(contentInfo.getColId()))
                .putParam("column_position", String.valueOf(position + 1));

        if (listener != null) {
            listener.onReport(event);
        }
    }


    @Override
    public void onItemClicked(ContentInfo contentInfo) {
        ReportEvent event = new ReportEvent();
        event.setEventSuffix("content_click").markClick();

        addTrackingParams(event, contentInfo);

    }

    @Override
    public void onItemSelected(ContentInfo contentInfo) {
        ReportEvent event = new ReportEvent();
        event.setEventSuffix("content_select").markSelect();

        addTrackingParams(event, contentInfo);
    }

    @Override public void onInstantBindViewHolder(SectionViewHolder holder,
                                                  BindInfo info) {
        // Item and position come from the same BindInfo, so the item looked up and the column
        // reported stay in step.
        item = items.getItemAt(info.getPosition());
        position = info.getPosition();
        view.bind(null);
    }

    @Override public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo info) {
        // Binds whatever item the instant phase stored, which is null if the lookup found none.
        view.bind(item);
    }

    @Override public void onUnbindView() {
        super.onUnbindView();
    }
}
