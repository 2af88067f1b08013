/*
 * Holds one movie tile in a horizontal row and reports click and selection analytics for it.
 * Instant bind stores the adapter position and item and clears the view with a null bind. Lazy
 * bind then fills the view with the stored item. Item callbacks from the view build a ReportEvent,
 * add the item's fields and pass it to the row's ReportListener, which adds row fields and sends
 * it. A plain view click goes to ClickUtils instead and reports nothing here.
 */
package app.home.media.item2;

import android.view.View;
import android.view.ViewGroup;

import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.player.ui.list.FilteredListAdapter;
import app.ad.data.ContentInfo;
import app.callback.ReportListener;
import app.callback.StateListener;
import app.common.click.ClickUtils;
import app.device.info.ReportEvent;

import com.jalmezo.aslauncher.ui.main.fragment.mediafragment.common.view.BaseItemView;
import com.jalmezo.aslauncher.ui.main.fragment.mediafragment.common.view.HomeFiveMovieItemView;

public class MovieItemHolder extends BaseViewHolder implements BaseItemView.OnMediaItemViewListener, StateListener {

    /**
     * Zero-based adapter index, reported as column_position plus one.
     */
    public int position;
    public ContentInfo item;
    private HomeFiveMovieItemView view;
    private FilteredListAdapter<ContentInfo> items;
    private ReportListener listener;

    public MovieItemHolder(ViewGroup parent, FilteredListAdapter<ContentInfo> items, ReportListener listener) {
        super(new HomeFiveMovieItemView(parent.getContext()));
        this.items = items;
        this.listener = listener;
        view = (HomeFiveMovieItemView) itemView;
        view.setOnMediaItemViewListener(this);
    }

    /**
     * A null item returns without adding fields or reporting. A null listener leaves the filled
     * event unsent.
     */
    private void addTrackingParams(ReportEvent event, ContentInfo contentInfo) {
        if (contentInfo == null) {
            return;
        }

        // content_id is the numeric id turned into a string.
        event.putParam("page_type", String.valueOf(1))
                .putParam("page_name", "\u5185\u5bb9\u63a8\u8350")
                .putParam("model_id", String.valueOf(contentInfo.getBlockId()))
                .putParam("content_id", String.valueOf(contentInfo.getId()))
                .putParam("content_name", contentInfo.getName())
                .putParam("source", (contentInfo.getSource() == 0 ? "smart YouTube TV" : ""))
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
    public void onViewClick(View view) {
        // Passes the holder's getSeizePosition() with a callback that does nothing, so the result
        // of the tracking call is ignored.
        ClickUtils.track(getSeizePosition(), state -> {});
    }

    @Override
    public void onItemSelected(ContentInfo contentInfo) {
        ReportEvent event = new ReportEvent();
        event.setEventSuffix("content_select").markSelect();

        addTrackingParams(event, contentInfo);
    }

    @Override public void onInstantBindViewHolder(SectionViewHolder holder,
                                                  BindInfo info) {
        // The reported position and the lookup use the same item index, so analytics and content
        // line up.
        position = info.getPosition();
        item = items.getItemAt(info.getPosition());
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
