/*
 * Shows favorite wallpapers in a three-column vertical grid that loads itself page by page. The
 * activity feeds it through appendPage and clearPage, which set the paging counters. The selection
 * listener reads those counters and asks the ScrollListener for the next page once the selection
 * nears the end. A loading flag blocks repeat requests until the next appendPage or clearPage.
 * When edge interception is on, unhandled D-pad keys at the grid's edges go to the EdgeListener,
 * and on the last page a down key on the row above the last scrolls toward the row below.
 */
package com.jalmezo.aslauncher.ui.wallpaper.favorite.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import app.model.image.GlobalWallpaper;
import app.api.model.PagedResult;
import app.player.ui.list.FilteredListAdapter;
import app.player.ui.list.LazyBindAdapter;
import app.wallpaper.favorite.adapter.FavoriteWallpaperAdapter;
import app.util.ResourceUtils;

import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;

import java.util.ArrayList;

public class FavoriteWallpaperContentView extends ZuiVerticalRecyclerView {

    /**
     * Column count, used for the layout and for the row and column arithmetic in handleKeyEvent.
     */
    public int numColumns3 = 3;
    // remaining item count at which the next page is requested
    public final int preloadOffset = 9;

    public FilteredListAdapter<GlobalWallpaper> adapter;
    public ScrollListener scrollListener2;
    /**
     * Paging state from the last appendPage. clearPage sets currentPage to -1 and lastPage to 0,
     * which stops both page requests and the end callback until new data arrives.
     */
    private long currentPage;
    private long lastPage;
    private long total;
    /**
     * Set when a page request is sent and cleared by appendPage or clearPage, so only one page is
     * asked for at a time.
     */
    private boolean loading;
    private EdgeListener edgeListener;
    private boolean interceptEdge;

    public FavoriteWallpaperContentView(Context context) {
        super(context);
        initLayout();
    }

    public FavoriteWallpaperContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public FavoriteWallpaperContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Acts on key-down only, taking the row as position / columns and the column as position %
     * columns; true marks the key consumed, false lets it through.
     */
    private boolean handleKeyEvent(KeyEvent event) {

        if (interceptEdge && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && getSelectedPosition() / numColumns3 == 0
                    && edgeListener != null) {
                return edgeListener.onTopEdge();
            }

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                int selectedIndex = getSelectedPosition();
                // The last row index is ceil(count / 3) - 1. With 10 items that is 3 + 1 - 1 = 3,
                // so position 9 is the bottom row; this applies only when the last page is loaded.
                if (currentPage > 0 && currentPage == lastPage && selectedIndex / numColumns3 == itemCount() / numColumns3 + (itemCount() % numColumns3 == 0 ? 0 : 1) - 1) {
                    if (edgeListener != null) {
                        return edgeListener.onBottomEdge();
                    }
                } else if (currentPage > 0 && currentPage == lastPage && selectedIndex / numColumns3 == itemCount() / numColumns3 + (itemCount() % numColumns3 == 0 ? 0 : 1) - 2) {
                    // On the row above the last, down scrolls to the cell directly below, or to
                    // the last item when the bottom row is short. With 10 items, position 7
                    // targets 10, which is past the end, so the grid scrolls to 9.
                    int totalCount = itemCount() - 1;
                    int index = selectedIndex + numColumns3;
                    try {
                        if (index <= totalCount) {
                            smoothScrollToPosition(index);
                        } else {
                            smoothScrollToPosition(totalCount);
                        }
                    } catch (Exception e) {

                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && getSelectedPosition() % numColumns3 == numColumns3 - 1
                    && edgeListener != null) {
                return edgeListener.onRightEdge();
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && getSelectedPosition() % numColumns3 == 0
                    && edgeListener != null) {
                return edgeListener.onLeftEdge();
            }

            event.getKeyCode();

        }
        // Key-up events and keys not caught above are left unhandled.
        return false;
    }

    /**
     * Every item maps to view type 1, which FavoriteWallpaperAdapter binds; the
     * FilteredListAdapter is wrapped for lazy binding before it is set on the grid.
     */
    public void initLayout() {
        this.setVerticalSpacing(ResourceUtils.toPx(25));
        this.setNumColumns(numColumns3);
        this.setTopSpace(ResourceUtils.toPx(20));
        this.setBottomSpace(ResourceUtils.toPx(80));
        this.setSupportTouchScroll(true);

        adapter = new FilteredListAdapter<>();
        adapter.setMapper(item -> 1);
        adapter.registerBinder(1,
                new FavoriteWallpaperAdapter(this.getContext(), adapter));
        this.setAdapter(LazyBindAdapter.newInstance(adapter));

        addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder holder, int position, int itemWidth) {
                super.onChildViewHolderSelected(parent, holder, position, itemWidth);
                int count = FavoriteWallpaperContentView.this.getAdapter() == null
                        ? 0 : FavoriteWallpaperContentView.this.getAdapter().getItemCount();
                // With 20 items the threshold becomes 11, so selecting position 11 or later
                // triggers the paging check.
                count = count - preloadOffset;
                if (position >= count) {
                    // If more pages remain and none is loading, the next page number is requested
                    // and loading is set. On the last page, the end callback fires instead, once
                    // for each such selection.
                    if (currentPage >= 0 && currentPage < lastPage) {
                        if (!loading) {
                            if (scrollListener2 != null) {
                                scrollListener2.onPageRequested((int) (currentPage + 1));
                                loading = true;
                            }
                        }
                    } else if (currentPage > 0 && currentPage == lastPage && scrollListener2 != null) {
                        scrollListener2.onEndReached();
                    }
                }
                if (edgeListener != null) {
                    edgeListener.onPositionChanged(position);
                }
            }
        });

        // Keys the grid leaves unhandled are routed to handleKeyEvent.
        setOnUnhandledKeyListener(keyEvent -> handleKeyEvent(keyEvent));
    }

    public boolean isEmpty() {
        return 0 == itemCount();
    }

    public boolean isInterceptEdge() {
        return interceptEdge;
    }

    /**
     * The paging counters and loading flag are reset from the result first; then page 1 replaces
     * the items and later pages are added to the end.
     */
    public void appendPage(PagedResult data) {
        loading = false;
        currentPage = data.getPage();
        lastPage = data.getPageCount();
        total = data.getTotal();

        if (currentPage == 1) {
            adapter.setItems(data.getList());
        } else {
            adapter.addAll(data.getList());
        }
        adapter.onDataChanged();
    }

    /**
     * Empties the list and resets paging, so the selection listener and the key handler treat the
     * grid as having no loaded pages.
     */
    public void clearPage() {
        lastPage = 0;
        currentPage = -1;
        loading = false;
        adapter.setItems(new ArrayList<>());
        adapter.onDataChanged();
    }

    /**
     * Takes focus, then selects the first item if restoreFocus is true or keeps the current one
     * otherwise; it scrolls smoothly when scroll is set and jumps when it is not.
     */
    public void restoreFocus(boolean restoreFocus, boolean scroll) {
        this.requestFocus();
        if (scroll) {
            smoothScrollToPosition(!restoreFocus ? this.getSelectedPosition() : 0);
        } else {
            this.setSelectedPosition(!restoreFocus ? this.getSelectedPosition() : 0);
        }
    }

    public EdgeListener getEdgeListener() {
        return edgeListener;
    }

    public ScrollListener getOnVerticalListContentScrollListener() {
        return scrollListener2;
    }

    public long getTotal() {
        return total;
    }

    public void setEdgeListener(EdgeListener edgeListener) {
        this.edgeListener = edgeListener;
    }

    public void setInterceptEdge(boolean interceptEdge) {
        this.interceptEdge = interceptEdge;
    }

    public void setOnVerticalListContentScrollListener(ScrollListener scrollListener) {
        this.scrollListener2 = scrollListener;
    }

    public interface ScrollListener {
        void onPageRequested(int pageIndex);

        void onEndReached();
    }

    public interface EdgeListener {
        boolean onTopEdge();

        boolean onLeftEdge();

        boolean onRightEdge();

        boolean onBottomEdge();

        void onPositionChanged(int position);
    }
}
