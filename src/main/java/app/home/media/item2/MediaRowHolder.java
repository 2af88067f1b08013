/*
 * Base row holder that pairs a horizontal RecyclerView with a ContentInfo adapter and loads
 * further pages of a section as the user scrolls. A scroll listener waits for the list to come to
 * rest near its end, then asks the LoadListener for the next page, guarded by the loading flag.
 * The response comes back through bindPage, which clears the flag, stores the page total and
 * appends the new items. Subclasses create the adapter and call setSection from their bind
 * methods. Those calls keep section, nextPage, total and loading in step for the paging logic.
 */
package app.home.media.item2;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sectionlist.BaseViewHolder;
import app.sectionlist.BindInfo;
import app.sectionlist.SectionViewHolder;
import app.player.ui.list.FilteredListAdapter;
import app.ad.data.ContentInfo;
import app.ad.data.ContentRow;
import app.api.model.RecommendListResponse;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.view.ZuiHorizontalRecyclerView;

public class MediaRowHolder extends BaseViewHolder {

  public ContentRow section;
  /**
   * Requests start at page 2, and the value is post-incremented each time a request is sent.
   */
  public int nextPage = 2;
  public FilteredListAdapter<ContentInfo> adapter;
  public LoadListener loadListener;

  /**
   * Page total from the last response; 0 means no page response has arrived yet for the current
   * section.
   */
  public int total;
  public ZuiHorizontalRecyclerView recyclerView;
  /**
   * Set when the end of the list is reached and cleared in bindPage, which blocks overlapping
   * requests from one row.
   */
  public boolean loading;

  public MediaRowHolder(View v) {
    super(v);
    recyclerView = v.findViewById(R.id.rv);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // Only a GridLayoutManager is handled; any other layout manager never triggers paging.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {

          if (recyclerView.getAdapter() == null) {
            return;
          }
          GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
          int totalItemCount = recyclerView.getAdapter().getItemCount();
          int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
          int childCount = recyclerView.getChildCount();
          // Once scrolling stops within 20 items of the end, request the next page.
          if (newState == 0) {
            // With 50 items the threshold becomes 30, so a last visible index of 30 or more sends
            // a request.
            totalItemCount -= 20;
            if (lastVisibleItem >= totalItemCount && childCount > 0) {

              if (section != null && getLoadListener() != null && !loading) {
                loading = true;
                // While total is 0, the request goes out without a bound. After that, a request is
                // sent only while nextPage does not exceed total. For example, a total of 3 allows
                // pages 2 and 3 and stops at 4.
                if (total == 0) {
                  getLoadListener().requestPage(nextPage++, section.getId(), section.getType());
                } else if (total >= nextPage) {
                  getLoadListener().requestPage(nextPage++, section.getId(), section.getType());
                }
              }
            }
          }
        }
      }
    });
  }

  public LoadListener getLoadListener() {
    return loadListener;
  }

  public void setLoadListener(LoadListener l) {
    loadListener = l;
  }

  @Override public void onInstantBindViewHolder(SectionViewHolder holder, BindInfo info) {

  }

  @Override public void onLazyBindViewHolder(SectionViewHolder holder, BindInfo info) {

  }

  /**
   * Binds the row to a section. A section other than the last one starts its paging afresh.
   */
  protected void setSection(ContentRow row) {
    // Compared by reference, so rebinding the same ContentRow object keeps its paging state.
    if (row != section) {
      nextPage = 2;
      total = 0;
      loading = false;
    }
    section = row;
  }

  public void bindPage(RecommendListResponse homeData) {
    // Cleared before the null check, so a null response still lets a later scroll send a request.
    loading = false;

    if (homeData == null) return;

    // Once homeData is non-null, getData(), getPage() and getList() are used without null checks.
    total = homeData.getData().getPage().getTotal();
    adapter.addAll(homeData.getData().getList());
    // The inserted range starts at the old end of the list. With 10 items plus 5 new ones, it
    // notifies positions 10 to 14.
    adapter.onRangeInserted(adapter.getItems().size() - homeData.getData().getList().size(),
        homeData.getData().getList().size());
  }

  public interface LoadListener {
    void requestPage(int currentPage, int sectionId, int sectionType);
  }
}
