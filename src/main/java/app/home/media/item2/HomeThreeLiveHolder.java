/*
 * Binds one ContentInfo from a shared FilteredListAdapter into a HomeThreeLiveItemView and turns
 * that view's click and select callbacks into ReportEvents. Binding takes two passes.
 * onInstantBindViewHolder stores the position and item and blanks the view, then
 * onLazyBindViewHolder shows the stored item, so the instant pass must run first. trackContent
 * adds the content fields to each event and hands it to the ReportListener given at construction.
 */
package app.home.media.item2;

import android.view.View;
import android.view.ViewGroup;

import app.common.click.ClickUtils;
import app.ad.data.ContentInfo;
import app.device.info.ReportEvent;
import app.player.ui.list.FilteredListAdapter;
import app.callback.ReportListener;
import app.callback.StateListener;
import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;

import com.jalmezo.aslauncher.ui.main.fragment.mediafragment.common.view.BaseItemView;
import com.jalmezo.aslauncher.ui.main.fragment.mediafragment.common.view.HomeThreeLiveItemView;

public class HomeThreeLiveHolder extends BaseViewHolder implements BaseItemView.OnMediaItemViewListener, StateListener {
    /**
     * Zero-based index within the row, set on each instant bind; trackContent reports it
     * one-based.
     */
    public int position;
    public ContentInfo item;
    private FilteredListAdapter<ContentInfo> contentList;
    private HomeThreeLiveItemView liveItemView;
    private ReportListener listener;
    public HomeThreeLiveHolder(ViewGroup parent, FilteredListAdapter<ContentInfo> list, ReportListener listener) {
        // The holder builds its own item view from the parent's context, which is what makes the
        // cast below valid.
        super(new HomeThreeLiveItemView(parent.getContext()));
        this.contentList = list;
        this.listener = listener;
        liveItemView = (HomeThreeLiveItemView) itemView;
        // Registering this holder routes the view's click and select callbacks to the methods
        // below.
        liveItemView.setOnMediaItemViewListener(this);
    }

    private void trackContent(ReportEvent event, ContentInfo content) {
        // A null content sends nothing, not even to the listener.
        if (content == null) {
            return;
        }

        // column_position is one-based, so position 0 is reported as "1". The source field gets a
        // fixed label only when getSource() is 0 and is an empty string otherwise.
        event.putParam("page_type", String.valueOf(1))
                .putParam("page_name", "\u5185\u5bb9\u63a8\u8350")
                .putParam("model_id", String.valueOf(content.getBlockId()))
                .putParam("content_id", String.valueOf(content.getId()))
                .putParam("content_name", content.getName())
                .putParam("source",content.getSource() == 0?"smart YouTube TV" : "")
                .putParam("column_id",String.valueOf(content.getColId()))
                .putParam("row_id", String.valueOf(content.getRowId()))
                .putParam("column_position", String.valueOf(position + 1));
        // With no listener the event is built but goes nowhere.
        if (listener != null) {
            listener.onReport(event);
        }
    }

    @Override
    public void onItemClicked(ContentInfo content) {
        // When the item view calls onItemClicked, a click event named "content_click" is sent.
        ReportEvent event = new ReportEvent();
        event.setEventSuffix("content_click").markClick();
        trackContent(event, content);
    }

    @Override
    public void onViewClick(View itemView) {
        // Passes this holder's position to ClickUtils.track with a callback that ignores the
        // result.
        ClickUtils.track(getSeizePosition(), ret -> {

        });
    }

    @Override
    public void onItemSelected(ContentInfo content) {
        // When the item view calls onItemSelected, a select event named "content_select" is sent.
        ReportEvent event = new ReportEvent();
        event.setEventSuffix("content_select").markSelect();
        trackContent(event, content);
    }

    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo info) {
        position = info.getPosition();
        item = contentList.getItemAt(info.getPosition());
        // With no item the view is not blanked here, and the lazy pass then binds the null item.
        if (item == null) {
            return;
        }

        // clear the view now, the content is bound lazily
        liveItemView.bind(null);
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo info) {
        // Shows whatever the instant pass stored, which may be null.
        liveItemView.bind(item);
    }

    @Override
    public void onUnbindView() {
        super.onUnbindView();
    }

}
