/*
 * Binds one ContentInfo from a shared FilteredListAdapter into a HomeThreeNewsItemView and turns
 * that view's click and select callbacks into ReportEvents. Binding takes two passes.
 * onInstantBindViewHolder records the position and item and blanks the view, then
 * onLazyBindViewHolder shows that item, so the instant pass has to run first. trackContent adds
 * the content fields and passes the event to the ReportListener supplied by the owning row.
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
import com.jalmezo.aslauncher.ui.main.fragment.mediafragment.common.view.HomeThreeNewsItemView;

public class HomeThreeNewsHolder extends BaseViewHolder implements BaseItemView.OnMediaItemViewListener, StateListener {
    /**
     * Zero-based index within the row, refreshed on every instant bind and reported one-based.
     */
    public int position;
    public ContentInfo item;
    private HomeThreeNewsItemView newsItemView;
    private FilteredListAdapter<ContentInfo> contentList;
    private ReportListener listener;
    public HomeThreeNewsHolder(ViewGroup parent, FilteredListAdapter<ContentInfo> list, ReportListener listener) {
        // The item view is created here from the parent's context, so the cast of itemView below
        // always holds.
        super(new HomeThreeNewsItemView(parent.getContext()));
        this.contentList = list;
        this.listener = listener;
        newsItemView = (HomeThreeNewsItemView) itemView;
        // From here on, clicks and selections on the view call back into this holder.
        newsItemView.setOnMediaItemViewListener(this);
    }

    private void trackContent(ReportEvent event, ContentInfo content) {
        // content must be non-null, since its getters are called without a check. column_position
        // adds one to the zero-based position, so index 2 is sent as "3". The source gets a fixed
        // label only when getSource() is 0.
        event.putParam("page_type", String.valueOf(1))
                .putParam("page_name", "\u5185\u5bb9\u63a8\u8350")
                .putParam("model_id", String.valueOf(content.getBlockId()))
                .putParam("content_id", String.valueOf(content.getId()))
                .putParam("row_id", String.valueOf(content.getRowId()))
                .putParam("content_name", content.getName())
                .putParam("source",content.getSource() == 0?"smart YouTube TV" : "")
                .putParam("column_id",String.valueOf(content.getColId()))
                .putParam("column_position", String.valueOf(position + 1));
        // Without a listener the filled event is discarded.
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
        // Hands this holder's position to ClickUtils.track; the callback ignores the result.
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
        // A missing item skips blanking the view, and the lazy pass will then bind the null item.
        if(item == null) {
            return;
        }

        // clear the view now, the content is bound lazily
        newsItemView.bind(null);
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo info) {
        // Depends on item having been set by the instant pass for the same position.
        newsItemView.bind(item);
    }

    @Override
    public void onUnbindView() {
        super.onUnbindView();
    }

}
