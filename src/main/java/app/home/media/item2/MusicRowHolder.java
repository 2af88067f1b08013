/*
 * Binds one content section as a titled horizontal row of music tiles and reports analytics for
 * them. Instant bind picks the title margin from the row position and fetches the section from the
 * outer MediaAdapter. It then loads the section's items into the inner adapter and sends a
 * content_show event for each item. Item holders report clicks and selections through a listener
 * that adds this row's section name, id and one-based position when the event fires. Further pages
 * load through the scroll handling and bindPage inherited from MediaRowHolder.
 */
package app.home.media.item2;

import android.os.Build;
import java.util.ArrayList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;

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

public class MusicRowHolder extends MediaRowHolder {

  public ZuiTextView title;
  private MediaAdapter listener;
  /**
   * Zero-based position in the outer list, reported one-based by both the listeners and the show
   * events.
   */
  public int rowIndex;
  public MusicRowHolder(ViewGroup parent, MediaAdapter listener, LoadListener loadListener) {
    super(LayoutInflater.from(parent.getContext())
        .inflate(R.layout.view_media_fragment_item_app, parent, false));
    this.listener = listener;
    title=itemView.findViewById(R.id.tv);
    recyclerView.setGonHeight(495);
    // Fixed size tells RecyclerView that adapter changes do not alter its own size. Up to 6
    // off-screen item views are cached before they are recycled.
    recyclerView.setHasFixedSize(true);
    recyclerView.setItemViewCacheSize(6);
    // Neither children nor padding clip drawing, so tiles can draw past the list bounds.
    recyclerView.setClipChildren(false);
    recyclerView.setClipToPadding(false);
    recyclerView.setHorizontalMargin(AppConfig.getInstance().scale(40));
    (adapter = new FilteredListAdapter<>()).setMapper(k -> -214340);
    adapter.registerBinder(-214340,
        new ItemBinder(parent.getContext()) {
          @Override public SectionViewHolder createViewHolder(ViewGroup p) {
            // Each item holder gets this row's adapter to look up its item by position.
            return new MusicItemHolder(p, adapter, new ReportListener() {

              @RequiresApi(api = Build.VERSION_CODES.KITKAT) @Override
              public void onReport(ReportEvent event) {

                // section and rowIndex are read when the event fires, so a recycled row reports
                // the section it is bound to now.
                event.putParam("model_name", section.getName());
                event.putParam("model_position", String.valueOf(rowIndex + 1));
                event.putParam("row_position", String.valueOf(rowIndex + 1));

                event.putParam("cid", String.valueOf(section.getId()));
                EventReporter.getInstance().report(event);
              }
            });
          }
        });

    SimpleLazyBindAdapter bindAdapter =
        SimpleLazyBindAdapter.newInstance(adapter);
    // Lazy binding is switched on, and the item holders fill their views in onLazyBindViewHolder.
    bindAdapter.enableLazyBinding(true);
    recyclerView.setAdapter(bindAdapter);

    setLoadListener(loadListener);

  }

  /**
   * Fills a show event with the item fields and the row fields and sends it directly through
   * EventReporter. A null item is skipped.
   */
  private void addItemTracking(ReportEvent event, ContentInfo contentInfo, int index) {
    if (contentInfo == null) {
      return;
    }

    event.putParam("page_type", String.valueOf(1))
        .putParam("page_name", "\u5185\u5bb9\u63a8\u8350")
        .putParam("model_id", String.valueOf(contentInfo.getBlockId()))
        .putParam("content_id", String.valueOf(contentInfo.getId()))
        .putParam("content_name", contentInfo.getName())
        .putParam("source", (contentInfo.getSource() == 0 ? "smart YouTube TV" : ""))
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
    // The margin reads the position before rowIndex is stored. Both come from the same BindInfo
    // value, so the order does not change the result.
    if (info.getPosition() == 0) {
      title.setGonMarginTop(60);
    } else {
      title.setGonMarginTop(0);
    }
    rowIndex = info.getPosition();
    // setSection resets paging when the ContentRow object changes. A null row returns before the
    // title or the items change.
    setSection(listener.getItemAt(info.getPosition()));
    if (section == null) return;
    title.setText(section.getName());

    // No items clears the previous adapter contents and no show events are sent.
    if (section.getItems() != null && section.getItems().size() > 0) {
      adapter.setItems(section.getItems());
      adapter.onDataChanged();

      // One event per item: a section of 5 items sends column_position 1 to 5 on every bind.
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
