/*
 * A three-column vertical grid of wallpapers that pages itself and reports edge moves. Items live
 * in a filtered adapter with one view type, wrapped for lazy binding; setPageData replaces them on
 * page 1 and appends otherwise, while clearData empties them and stops loading until the next page
 * arrives. Each selection change checks whether it falls within the last nine items and, if more
 * pages exist, asks the scroll listener once for the next page, then reports the position to the
 * edge listener. Arrow keys the grid leaves unhandled reach handleKey, which passes row and column
 * edges to the edge listener when edge interception is on.
 */
package com.jalmezo.aslauncher.ui.wallpaper.net.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.ad.data.GlobalWallpaperItem;
import app.api.model.PagedResult;
import app.player.ui.list.FilteredListAdapter;
import app.player.ui.list.LazyBindAdapter;
import app.wallpaper.adapter.SingleWallpaperAdapter;
import app.util.ResourceUtils;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;

import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;

import java.util.ArrayList;

public class NetSingleWallpaperContentView extends ZuiVerticalRecyclerView {

    //一行展示3个单张壁纸选项
    public int numColumns4 = 3;
    public FilteredListAdapter<GlobalWallpaperItem> wallpaperAdapter;

    private long currentPage;
    private long pageCount;
    /**
     * Set when a next page is requested and cleared by setPageData or clearData, so only one
     * request is outstanding at a time.
     */
    private boolean loading;

    /**
     * Off by default; handleKey ignores every key until setInterceptEdge(true).
     */
    private boolean interceptEdge;
    private EdgeListener edgeListener;
    private long total;

    private int getAdapterCount() {
        return wallpaperAdapter == null ? 0 : wallpaperAdapter.getItemCount2();
    }

    public VerticalScrollListener scrollListener4;
    /**
     *
     *竖向滚动切换监听
     */
    public interface VerticalScrollListener {
        /**
         * no more data
         */
        void onNoMoreData();
        /**
         * load more data when scroll to bottom
         * @param page
         */
        void onLoadMore(int page);
    }

    /**
     * Also the load-ahead window: selecting any of the last nine loaded items asks for more.
     */
    public final int pageSize = 9;

    public NetSingleWallpaperContentView(Context context) {
        super(context);
        initContent();
    }

    public NetSingleWallpaperContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initContent();
    }

    public NetSingleWallpaperContentView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initContent();
    }

    private boolean handleKey(KeyEvent event) {
        if (interceptEdge && event.getAction() == KeyEvent.ACTION_DOWN) {
            //上边界处理
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && (getSelectedPosition() / numColumns4) == 0) {
                if (edgeListener != null) {
                    return edgeListener.onUp();
                }
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                int selectedPosition = getSelectedPosition();
                // Down is only handled on the last page, when no further rows can be loaded.
                if (currentPage > 0 && currentPage == pageCount) {
                    // Row count rounded up, e.g. 8 items give 8 / 3 = 2 plus 1 for the partial
                    // row, so 3 rows.
                    int lastRowIndex = getAdapterCount() / numColumns4 + (getAdapterCount() % numColumns4 == 0 ? 0 : 1);
                    if ((selectedPosition / numColumns4) == lastRowIndex - 1) {
                        if (edgeListener != null) {
                            return edgeListener.onDown();
                        }
                    } else if ((selectedPosition / numColumns4) == (lastRowIndex - 2)) {
                        int lastIndex = getAdapterCount() - 1;

                        int newP = selectedPosition + numColumns4;
                        try {
                            if (newP <= lastIndex) {
                                smoothScrollToPosition(newP);
                            } else {
                                smoothScrollToPosition(lastIndex);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // With three columns, column 2 is the right edge.
                int column = getSelectedPosition() % numColumns4;
                if (column == numColumns4 - 1) {
                    if (edgeListener != null) {
                        return edgeListener.onRight();
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && getSelectedPosition() % numColumns4 == 0) {
                if (edgeListener != null) {
                    return edgeListener.onLeft();
                }
            }
            event.getKeyCode();
        }

        return false;
    }

    public void initContent() {
        setVerticalSpacing(ResourceUtils.toPx(25));
        //设置3列显示
        setNumColumns(numColumns4);
        //设置顶部空余20
        setTopSpace(ResourceUtils.toPx(20));
        setBottomSpace(ResourceUtils.toPx(80));
        setSupportTouchScroll(true);
        wallpaperAdapter = new FilteredListAdapter<>();
        // Every item maps to view type 1, the single binder registered next.
        wallpaperAdapter.setMapper(o -> 1);
        wallpaperAdapter.registerBinder(1, new SingleWallpaperAdapter(getContext(), wallpaperAdapter));
        setAdapter(LazyBindAdapter.newInstance(wallpaperAdapter));
        addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int position, int dy) {
                super.onChildViewHolderSelected(recyclerView, viewHolder, position, dy);

                // Example: 18 items loaded gives 18 - 9 = 9, so selecting position 9 or later
                // requests page currentPage + 1, provided currentPage < pageCount and no load is
                // pending.
                int currentItemCount = getAdapter() == null ? 0 : getAdapter().getItemCount();
                int fullyItemCount = currentItemCount - pageSize;
                if (position >= fullyItemCount) {
                    if (currentPage >= 0 && currentPage < pageCount) {
                        //未加载完,滑动到一定条数加载.
                        if (!loading) {
                            if (scrollListener4 != null) {
                                scrollListener4.onLoadMore((int) (currentPage + 1));
                                // loading is set only when a listener actually received the
                                // request.
                                loading = true;
                            }
                        }
                    } else if (currentPage > 0 && currentPage == pageCount) {
                        //已加载完毕
                        if (scrollListener4 != null) {
                            // On the last page the listener is told on every selection inside the
                            // window, with no loading guard.
                            scrollListener4.onNoMoreData();
                        }
                    }
                }
                if (edgeListener != null) {
                    edgeListener.onPositionChanged(position);
                }
            }
        });

        setOnUnhandledKeyListener(event -> handleKey(event));
    }

    public boolean isEmpty() {
        return getAdapterCount() == 0;
    }

    public boolean isInterceptEdge() {
        return interceptEdge;
    }

    public void setInterceptEdge(boolean interceptEdge) {
        this.interceptEdge = interceptEdge;
    }

    public void setPageData(PagedResult data) {
        // Clears the pending flag so the next approach to the end can request again.
        loading = false;
        currentPage = data.getPage();
        pageCount = data.getPageCount();
        total = data.getTotal();
        if (currentPage == 1) { //刷新
            wallpaperAdapter.setItems(data.getList());
        } else {
            wallpaperAdapter.addAll(data.getList());
        }
        wallpaperAdapter.onDataChanged();
    }

    public void clearData() {
        pageCount = 0;
        // -1 rather than 0 makes the selection handler neither request nor report until
        // setPageData brings fresh numbers.
        currentPage = -1;
        loading = false;
        wallpaperAdapter.setItems(new ArrayList<>());
        wallpaperAdapter.onDataChanged();
    }

    public void selectEdge(boolean left, boolean loop) {
        requestFocus();
        if (loop) {
            // Only the left case moves to position 0; otherwise the current selection is kept,
            // scrolled smoothly when loop is set and jumped to otherwise.
            smoothScrollToPosition(left ? 0 : getSelectedPosition());
        } else {
            setSelectedPosition(left ? 0 : getSelectedPosition());
        }
    }

    /*********************************************边界监听*******************************************************************/

    public EdgeListener getEdgeListener() {
        return edgeListener;
    }

    public VerticalScrollListener getOnVerticalListContentScrollListener() {
        return scrollListener4;
    }

    public void setEdgeListener(EdgeListener edgeListener) {
        this.edgeListener = edgeListener;
    }

    public void setOnVerticalListContentScrollListener(VerticalScrollListener listener) {
        this.scrollListener4 = listener;
    }

    public long getTotal() {
        return total;
    }

    public interface EdgeListener {
        boolean onUp();

        boolean onDown();

        boolean onLeft();

        boolean onRight();

        void onPositionChanged(int position);
    }

}
