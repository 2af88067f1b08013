/*
 * A vertical grid of wallpaper items that pages itself. setPageData replaces the items for page 1
 * and appends them for later pages. The selection listener asks its ScrollListener for the next
 * page once the selection nears the end. loadingMore blocks repeat requests until the next
 * setPageData or clearData. With interceptEdge on, D-pad keys the grid leaves unhandled at its
 * outer rows and columns are offered to an EdgeListener, which decides whether to consume them.
 * Every selection change is also reported to the EdgeListener.
 */
package com.jalmezo.aslauncher.ui.wallpaper.video2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.list.FilteredListAdapter;
import app.player.ui.list.LazyBindAdapter;
import app.wallpaper.video2.adapter.Video2WallpaperAdapter;
import app.util.ResourceUtils;
import app.ad.data.GlobalWallpaperItem;
import app.api.model.PagedResult;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;

import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;

import java.util.ArrayList;

public class Video2WallpaperContentView extends ZuiVerticalRecyclerView {

    /**
     * Read by setNumColumns only in setupView, but the key handling divides by it on every press.
     * Changing it later alters the row and column checks, not the laid-out columns.
     */
    public int columnCount = 3;
    /**
     * With three columns this is three rows of items before the end of the loaded list.
     */
    public final int preloadThreshold = 9;
    /**
     * Starts at 0 and becomes -1 after clearData; both values keep the selection listener from
     * requesting pages.
     */
    private long currentPage;
    private long pageCount;
    private long total;
    /**
     * Set when a page is requested and cleared by setPageData or clearData, so one page is
     * requested at a time.
     */
    private boolean loadingMore;
    private boolean interceptEdge;

    public ScrollListener verticalScrollListener;

    private EdgeListener edgeListener;

    public FilteredListAdapter<GlobalWallpaperItem> itemAdapter;
    public interface ScrollListener {
        void onReachEnd();
        void onPageRequested(int pageIndex);
    }

    public interface EdgeListener {
        boolean onRightEdge();
        boolean onDownEdge();
        boolean onLeftEdge();
        void onPositionChanged(int position);
        boolean onUpEdge();
    }


    public Video2WallpaperContentView(Context context) {
        super(context);
        setupView();
    }

    public Video2WallpaperContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public Video2WallpaperContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    /**
     * Counts through the filtered adapter's getItemCount2, while the selection listener counts
     * through the wrapping adapter.
     */
    private int getItemCount() {
        return itemAdapter == null ? 0 : itemAdapter.getItemCount2();
    }


    /**
     * Runs from every constructor, so each instance gets its own adapter and listeners.
     */
    public void setupView () {
        setVerticalSpacing(ResourceUtils.toPx(25));
        setNumColumns(columnCount);
        setTopSpace(ResourceUtils.toPx(20));
        setBottomSpace(ResourceUtils.toPx(80));
        setSupportTouchScroll(true);

        itemAdapter = new FilteredListAdapter<>();
        // Every item maps to view type 1, the only type registered, so all cells use
        // Video2WallpaperAdapter.
        itemAdapter.setMapper(itemInfo -> {
            return 1;
        });

        itemAdapter.registerBinder(1, new Video2WallpaperAdapter(getContext(), itemAdapter));
        LazyBindAdapter adapter = LazyBindAdapter.newInstance(itemAdapter);
        setAdapter(adapter);

        addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int position, int centerPos) {
                super.onChildViewHolderSelected(recyclerView, viewHolder, position, centerPos);
                int totalItemCount = getAdapter() == null
                        ? 0
                        : getAdapter().getItemCount();

                // Request the next page once the selection gets close to the end of the loaded items
                if (position >= totalItemCount - preloadThreshold) {
                    // Example: with 60 items loaded, any selection at position 51 or later
                    // qualifies; on page 2 of 5 this requests page 3. After clearData (-1) or
                    // before any data (0 of 0), neither branch runs.
                    if (currentPage >= 0 && currentPage < pageCount) {
                        if (!loadingMore && verticalScrollListener != null) {
                            verticalScrollListener.onPageRequested((int) (currentPage + 1));
                            loadingMore = true;
                        }
                    } else if (currentPage > 0 && currentPage == pageCount) {
                        if (verticalScrollListener != null) {
                            verticalScrollListener.onReachEnd();
                        }
                    }
                }

                if (getEdgeListener() != null) {
                    getEdgeListener().onPositionChanged(position);
                }
            }
        });

        // Only keys the grid did not handle reach this; returning true consumes the key.
        setOnUnhandledKeyListener(event -> {
            return handleKeyEvent(event);
        });
    }

    private boolean handleKeyEvent (KeyEvent event) {
        // With interception off, or for key-up events, every key goes back to the grid.
        if (!interceptEdge)
            return false;
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return false;

        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            // For example, with three columns positions 0 to 2 are row 0, so up from any of them
            // goes to the listener.
            int currentRow = getSelectedPosition() / columnCount;
            if (currentRow == 0) {
                if (edgeListener != null) {
                    // 通知上层处理部分事件
                    return edgeListener.onUpEdge();
                }
            }
        }
        else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            int currentPosition = getSelectedPosition(); // 当前选中项的索引

            // Only the last loaded page has a bottom edge; on earlier pages down is left to the
            // grid, which keeps paging going.
            if (currentPage > 0 && currentPage == pageCount) {
                // Rounds up, for example 10 items make 3 + 1 = 4 rows.
                int rowCount = getItemCount() / columnCount + (getItemCount() % columnCount == 0 ? 0 : 1); // 行数
                int currentRow = currentPosition / columnCount; // 当前行

                if (currentRow == rowCount - 1) { // 已经到最后一页的最后一行的时候,通知上层
                    if (edgeListener != null) {
                        return edgeListener.onDownEdge();
                    }
                } else if (currentRow == rowCount - 2) { // 倒数第二行的时候, 选中最后一行
                    // 说明当前下一个元素的索引为[currentPosition + columnCount]
                    int maxPosition = getItemCount() - 1; // 最大索引
                    int nextPosition = currentPosition + columnCount; // 下一个索引
                    // Example: 10 items give rows 0 to 3. Down from position 8 in row 2 targets
                    // 11, which is past the last index 9, so the grid scrolls to 9.
                    try {
                        // 如果最后一行没有到columnCount的话, 此时会越界, 需要判断一下
                        if (nextPosition <= maxPosition) {
                            smoothScrollToPosition(nextPosition);
                        } else {
                            smoothScrollToPosition(maxPosition);
                        }
                    } catch (Exception e){ }
                }
            }
        }
        else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // 计算当前列index
            int currentPosition = getSelectedPosition(); // 当前选中项的索引
            int currentLine = currentPosition % columnCount; // 当前列

            // For example, with three columns positions 2, 5, 8 and so on are the right-hand
            // column.
            if (currentLine == columnCount - 1) {
                if (edgeListener != null) {
                    return edgeListener.onRightEdge();
                }
            }
        }
        else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // 计算当前列index
            int currentPosition = getSelectedPosition(); // 当前选中项的索引
            int currentLine = currentPosition % columnCount; // 当前列

            // Positions 0, 3, 6 and so on are the left-hand column.
            if (currentLine == 0) {
                if (edgeListener != null) {
                    return edgeListener.onLeftEdge();
                }
            }
        }

        // 其余(上下右左)未尽的键交给控件自身处理
        return false;
    }

    public boolean isEmpty () {
        return getItemCount() == 0;
    }

    public boolean isInterceptEdge() {
        return interceptEdge;
    }

    /**
     * Static access to the private paging state for callers outside this class.
     */
    public static boolean isLoadingMoreOf (Video2WallpaperContentView container) {
        return container.loadingMore;
    }

    public static boolean setLoadingMoreOf (Video2WallpaperContentView container, boolean loadingMore) {
        return (container.loadingMore = loadingMore);
    }

    public static long getCurrentPageOf (Video2WallpaperContentView container) {
        return container.currentPage;
    }

    public static long getPageCountOf (Video2WallpaperContentView container) {
        return container.pageCount;
    }

    public void setPageData (PagedResult pagedResult) {

        // Cleared first, so the next time the selection crosses the threshold it can request
        // again.
        loadingMore = false;

        currentPage = pagedResult.getPage();
        pageCount = pagedResult.getPageCount();
        total = pagedResult.getTotal();

        // Page 1 replaces the list, for example after a category change; any other page number is
        // appended to what is loaded.
        if (currentPage == 1) {
            itemAdapter.setItems(pagedResult.getList());
        } else {
            itemAdapter.addAll(pagedResult.getList());
        }
        itemAdapter.onDataChanged();
    }

    public long getTotal() {
        return total;
    }

    /**
     * Sets currentPage to -1, which stops both page requests and onReachEnd until setPageData
     * brings new figures.
     */
    public void clearData () {
        pageCount = 0;
        currentPage = -1;
        loadingMore = false;
        itemAdapter.setItems(new ArrayList<GlobalWallpaperItem>());
        itemAdapter.onDataChanged();
    }

    /**
     * Takes focus first; fromHead jumps to item 0, otherwise the current selection is applied
     * again, smoothly when animate is true.
     */
    public void selectPosition(boolean fromHead, boolean animate) {
        requestFocus();
        int select = fromHead ? 0 : getSelectedPosition();
        if (animate) {
            smoothScrollToPosition(select);
        } else {
            setSelectedPosition(select);
        }
    }

    public EdgeListener getEdgeListener() {
        return edgeListener;
    }

    public ScrollListener getOnVerticalListContentScrollListener() {
        return verticalScrollListener;
    }

    public void setEdgeListener(EdgeListener edgeListener) {
        this.edgeListener = edgeListener;
    }

    public void setInterceptEdge(boolean interceptEdge) {
        this.interceptEdge = interceptEdge;
    }

    public void setOnVerticalListContentScrollListener(ScrollListener verticalScrollListener) {
        this.verticalScrollListener = verticalScrollListener;
    }
}
