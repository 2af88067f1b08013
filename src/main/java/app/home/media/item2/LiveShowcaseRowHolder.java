/*
 * Shows one section of the media page as a titled horizontal row of live items, each drawn by a
 * HomeThreeLiveHolder. The section is taken from the MediaAdapter at the bound position. Its items
 * feed a FilteredListAdapter wrapped in a SimpleLazyBindAdapter with lazy binding on, so each
 * child holder gets an instant bind and then a lazy bind. On every bind the row builds a
 * content_show event per item and sends it to EventReporter. Child click and select events pass
 * through a ReportListener here that adds section and position fields before reporting.
 */
package app.home.media.item2;

import android.os.Build;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.annotation.RequiresApi;

import app.support.util.outline.OutlineHelper;
import launcher.support.common.helper.Logger;
import app.config.AppConfig;
import app.ad.data.ContentInfo;
import app.report.EventReporter;
import app.device.info.ReportEvent;
import app.player.ui.list.FilteredListAdapter;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.callback.ReportListener;
import app.home.media.adapter.MediaAdapter;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.ui.adapter.ItemBinder;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

public class LiveShowcaseRowHolder extends MediaRowHolder {
    /**
     * Index of this row on the page, used for model_position and row_position.
     */
    public int position;
    private MediaAdapter pageListener;
    public ZuiTextView titleView;
    public LiveShowcaseRowHolder(ViewGroup parent, MediaAdapter pageListener, LoadListener loadListener) {
        super(Logger.inflate(parent, R.layout.view_media_fragment_item_app, parent, false));
        this.pageListener = pageListener;
        titleView = itemView.findViewById(R.id.tv);
        // Fixed row height, with clipping turned off for children and padding so items drawn
        // beyond their bounds stay visible; six off-screen item views stay cached.
        recyclerView.setGonHeight(535);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(6);
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setHorizontalMargin(AppConfig.getInstance().scale(40));
        adapter = new FilteredListAdapter<>();
        // every item of the row uses the same view type
        adapter.setMapper(content -> -214340);
        // This key must match the mapper's value, otherwise no item would find this binder.
        adapter.registerBinder(-214340, new ItemBinder(parent.getContext()) {
            @Override
            public SectionViewHolder createViewHolder(ViewGroup parent) {
                // Each child shares this row's adapter so it can look up its own item by position.
                return new HomeThreeLiveHolder(parent, adapter, new ReportListener() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onReport(ReportEvent event) {
                        // section and position are read when onReport runs, so they reflect the
                        // last bind rather than the state at creation. The original event object
                        // is what gets reported.
                        ReportEvent namedEvent = event.putParam("model_name",section.getName());
                        ReportEvent modelEvent = OutlineHelper.putPosition(position, 1, namedEvent, "model_position");
                        OutlineHelper.putPosition(position, 1, modelEvent, "row_position")
                                .putParam("cid",String.valueOf(section.getId()));
                        EventReporter.getInstance().report(event);
                    }
                });
            }
        });
        SimpleLazyBindAdapter lazyAdapter = SimpleLazyBindAdapter.newInstance(adapter);
        // With lazy binding on, each child's onLazyBindViewHolder follows its instant bind and
        // fills in the content.
        lazyAdapter.enableLazyBinding(true);
        recyclerView.setAdapter(lazyAdapter);
        setLoadListener(loadListener);
    }

    /**
     * Fills a show event with content fields, a column_position from the item index, model_name,
     * model_position and row_position from this row, and cid, then reports the event object it was
     * given. A null content reports nothing.
     */
    private void reportItem(ReportEvent event, ContentInfo contentInfo,int position) {
        if (contentInfo == null) {
            return;
        }
        ReportEvent columnEvent = OutlineHelper.putPosition(position, 1,
                event.putParam("page_type",String.valueOf(1)).putParam("page_name","\u5185\u5bb9\u63a8\u8350")
                .putParam("model_id",String.valueOf(contentInfo.getBlockId()))
                .putParam("content_id",String.valueOf(contentInfo.getId()))
                .putParam("content_name",contentInfo.getName())
                .putParam("source",contentInfo.getSource() == 0?"smart YouTube TV" : "")
                .putParam("row_id", String.valueOf(contentInfo.getRowId()))
                .putParam("column_id",String.valueOf(contentInfo.getColId())), "column_position")
                .putParam("model_name",section.getName());
        // this.position is needed because the parameter shadows the field: the parameter is the
        // item's column, the field is the row.
        ReportEvent modelEvent = OutlineHelper.putPosition(this.position,1,columnEvent,"model_position");
        OutlineHelper.putPosition(this.position,1,modelEvent,"row_position").
                putParam("cid",String.valueOf(section.getId()));
       EventReporter.getInstance().report(event);
    }


    @Override
    public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo info) {
        // Only the first row gets a top margin of 60 on its title; the others are reset to 0
        // because holders are reused.
        if (info.getPosition() == 0) {
            titleView.setGonMarginTop(60);
        } else {
            titleView.setGonMarginTop(0);
        }
        position = info.getPosition();
        setSection(pageListener.getItemAt(info.getPosition()));
        // A missing section blanks the title and empties the row, so a reused holder shows nothing
        // stale.
        if (section == null) {
            titleView.setText("");
            adapter.setItems(new ArrayList<>());
            adapter.onDataChanged();
            return;
        }
        titleView.setText(section.getName());
        // An empty or null list clears the items in the adapter.
        if (section.getItems() != null && section.getItems().size() > 0) {
            adapter.setItems(section.getItems());
            adapter.onDataChanged();
            // Sends one content_show event per item with i as its column; reportItem skips null
            // entries.
            for(int i  = 0; i < section.getItems().size(); i++) {
                ContentInfo contentInfo = section.getItems().get(i);
                ReportEvent event = ReportEvent.create();
                event.setEventSuffix("content_show");
                event.markShow().disableReport();
                reportItem(event,contentInfo,i);
            }
        } else {
            adapter.setItems(new ArrayList<>());
            adapter.onDataChanged();
        }
    }

    @Override
    public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo info) {

    }

    @Override
    public void onUnbindView() {
        super.onUnbindView();
    }
}
