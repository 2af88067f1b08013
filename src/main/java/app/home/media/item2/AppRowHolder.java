/*
 * Binds one content section as a titled horizontal row of app tiles and reports analytics for
 * them. On instant bind it fetches its section from the outer MediaAdapter by row position. It
 * then loads the section's items into the inner FilteredListAdapter and sends a content_show event
 * for each item. Item holders created by the inner adapter report clicks and selections through a
 * listener that adds this row's section name, id and position. Loading pages beyond the first is
 * inherited from MediaRowHolder, which shares the adapter and section fields set here.
 */
package app.home.media.item2;

import java.util.ArrayList;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.sectionlist.SectionViewHolder;
import app.sectionlist.BindInfo;
import app.ui.adapter.ItemBinder;
import app.device.info.ReportEvent;
import app.report.EventReporter;
import app.player.ui.list.FilteredListAdapter;
import app.player.ui.list.SimpleLazyBindAdapter;
import app.home.media.adapter.MediaAdapter;
import app.ad.data.ContentInfo;
import app.callback.ReportListener;
import app.config.AppConfig;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiTextView;

public class AppRowHolder extends MediaRowHolder {

  public ZuiTextView title;
  private MediaAdapter listener;
  /**
   * Zero-based row position in the outer list. It is reported one-based and is read at report time
   * by the item listeners.
   */
  private int rowIndex;
  public AppRowHolder(ViewGroup parent, MediaAdapter listener, LoadListener loadListener) {
    super(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_media_fragment_item_app, parent, false));
    this.listener = listener;
    title=itemView.findViewById(R.id.tv);

    // The side margin goes through AppConfig scaling, while the height is passed as is.
    recyclerView.setGonHeight(316);
    recyclerView.setHorizontalMargin(AppConfig.getInstance().scale(40));
    (adapter = new FilteredListAdapter<>()).setMapper(k -> -214340);
    adapter.registerBinder(-214340,
        new ItemBinder(parent.getContext()) {
          @Override public SectionViewHolder createViewHolder(ViewGroup p) {
            // The item holder gets this row's adapter so it can look up its own item by position.
            return new AppItemHolder(p, adapter, new ReportListener() {
              @Override public void onReport(ReportEvent event) {

                // section and rowIndex are read when the event fires, not when the holder is
                // created, so a recycled row reports the section it is bound to now.
                event.putParam("model_name", section.getName());
                event.putParam("model_position", String.valueOf(rowIndex + 1));
                event.putParam("row_position", String.valueOf(rowIndex + 1));
                event.putParam("cid", String.valueOf(section.getId()));

                EventReporter.getInstance().report(event);
              }
            });
          }
        });

    // Unlike the movie and music rows, this wrapper does not call enableLazyBinding explicitly.
    SimpleLazyBindAdapter bindAdapter =
        SimpleLazyBindAdapter.newInstance(adapter);
    recyclerView.setAdapter(bindAdapter);

    setLoadListener(loadListener);

  }

  /**
   * Fills a show event with the same item fields as the item holder plus the row fields, then
   * sends it straight to EventReporter rather than through a listener. A null item sends nothing.
   */
  private void addItemTracking(ReportEvent event, ContentInfo contentInfo, int index) {
    if (contentInfo == null) {
      return;
    }

    event.putParam("page_type", String.valueOf(1))
        .putParam("page_name", "\u5185\u5bb9\u63a8\u8350")
        .putParam("model_id", String.valueOf(contentInfo.getBlockId()))
        .putParam("content_id", contentInfo.getPackageX())
        .putParam("content_name", contentInfo.getName())
        .putParam("row_id", String.valueOf(contentInfo.getRowId()))
        .putParam("column_id", String.valueOf(contentInfo.getColId()));
    event.putParam("column_position", String.valueOf(index + 1));
    event.putParam("model_name", section.getName());
    event.putParam("model_position", String.valueOf(rowIndex + 1));
    event.putParam("row_position", String.valueOf(rowIndex + 1));

    event.putParam("cid", String.valueOf(section.getId()));
    EventReporter.getInstance().report(event);
  }

  @Override public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo info) {
    // Stored before setSection so the show events sent during this bind carry the new row
    // position.
    rowIndex = info.getPosition();

    // Holders are recycled, so every row except the first has its title margin reset to 0 rather
    // than keeping 60.
    if (rowIndex == 0) {
      title.setGonMarginTop(60);
    } else {
      title.setGonMarginTop(0);
    }
    // setSection resets paging when the ContentRow object changes. A null row returns before the
    // title or the items are touched.
    setSection(listener.getItemAt(info.getPosition()));
    if (section == null) return;

    title.setText(section.getName());

    // An empty or null item list clears the adapter so the previous row's items are not kept.
    if (section.getItems() != null && section.getItems().size() > 0) {
      adapter.setItems(section.getItems());
      adapter.onDataChanged();

      // Sends one event per item, indexed from 0 and reported from 1. A section of 8 items sends 8
      // events on every bind.
      for (int i = 0; i < section.getItems().size(); i++) {
        final ContentInfo item = section.getItems().get(i);

        ReportEvent event = ReportEvent.create();
        event.setEventSuffix("content_show");
        event.markShow().disableReport();
        addItemTracking(event, item, i);
      }
    } else {
      adapter.setItems(new ArrayList<>());
      adapter.onDataChanged();
    }
  }

  @Override public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo info) {

  }

  @Override public void onUnbindView() {
    super.onUnbindView();
  }
}
