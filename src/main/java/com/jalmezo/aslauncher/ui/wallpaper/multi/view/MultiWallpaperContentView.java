/*
 * A three-column vertical grid of multi-wallpapers that loads pages incrementally and reports
 * D-pad moves that run off its edges. setPageData and clearData set the paging state (currentPage,
 * maxPage, loading), and the selection listener reads it. When the selection comes within
 * loadThreshold items of the end, the listener asks ScrollListener for the next page, and loading
 * blocks repeat requests until setPageData answers. Page 1 replaces the contents and later pages
 * append. When interceptEdge is on, handleKeyEvent passes top, left, right and bottom edge moves
 * to EdgeListener.
 */
package com.jalmezo.aslauncher.ui.wallpaper.multi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.api.model.PagedResult;
import app.model.image.MultiWallpaper;
import app.player.ui.list.FilteredListAdapter;
import app.player.ui.list.LazyBindAdapter;
import app.util.ResourceUtils;
import app.wallpaper.multi.adapter.MultiWallpaperAdapter;

import com.jalmezo.aslauncher.control.view.ZuiVerticalRecyclerView;

import java.util.ArrayList;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;

/**
 * 内容部分
 */

public class MultiWallpaperContentView extends ZuiVerticalRecyclerView {
    /**
     * Used by initView as the grid's column count and by every row and column calculation in
     * handleKeyEvent.
     */
    public int columnCount = 3;
    public ScrollListener scrollListener3;
    public FilteredListAdapter<MultiWallpaper> adapter;
    /**
     * Both page fields start at 0, so before the first setPageData neither loading branch fires (0
     * < 0 and 0 > 0 are both false).
     */
    private long maxPage;
    private long currentPage;
    private long total;
    /**
     * Set to true after a page request and cleared only by setPageData or clearData; if a request
     * is never answered, no further page is requested.
     */
    private boolean loading;
    private EdgeListener edgeListener;
    /**
     * Defaults to false, so handleKeyEvent returns false for every key until
     * setInterceptEdge(true) is called.
     */
    private boolean interceptEdge;
    //预加载的缓冲量
    public final int loadThreshold = 9;

    public MultiWallpaperContentView(Context context) {
        super(context);
        initView();
    }

    public MultiWallpaperContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MultiWallpaperContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private int getAdapterItemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }


    /**
     * Returns true only when an EdgeListener callback returns true. The smooth scroll from the
     * second-to-last row still returns false.
     */
    private boolean handleKeyEvent(KeyEvent event) {
        if (interceptEdge && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // Despite its name, this value is the row: row 0 (positions 0 to 2) is the top
                // edge.
                int columnIndex = getSelectedPosition() / columnCount;
                if (columnIndex == 0 && edgeListener != null) {
                    return edgeListener.onTopEdge();
                }
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN ) {
                int position = getSelectedPosition();
                // Bottom-edge handling applies only once the last page is loaded, because before
                // that more rows may still arrive.
                if (currentPage > 0 && currentPage == maxPage ){
                    // Ceiling division: 10 items give 3 + 1 = 4 rows, and 9 items give 3 rows.
                    int rowCount = getAdapterItemCount() / columnCount + (getAdapterItemCount() % columnCount == 0 ? 0 : 1);
                    int rowIndex = position / columnCount;
                    if (rowIndex == rowCount - 1 && edgeListener != null) {
                        return edgeListener.onBottomEdge();
                    }else if(rowIndex == rowCount - 2){//如果当前页在倒数第二行，按向下键则滚动到最后数据行
                        // Example with 10 items: from position 7 in row 2, the target 10 is past
                        // the last index 9, so selection goes to 9; from position 6 it goes to 9
                        // directly.
                        int itemCount = getAdapterItemCount() - 1;
                        int pos = position + columnCount;
                        try {
                            if (pos <= itemCount) {
                                setSelectedPositionSmooth(pos);

                            }else {
                                setSelectedPositionSmooth(itemCount);
                            }
                        }catch (Exception ignored){

                        }
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                int position = getSelectedPosition();
                // Right-column positions are 2, 5, 8 and so on; the left check below matches 0, 3,
                // 6 and so on.
                if (position % columnCount == columnCount - 1 && edgeListener != null) {
                    return edgeListener.onRightEdge();
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                int position = getSelectedPosition();
                if (position % columnCount == 0 && edgeListener != null) {
                    return edgeListener.onLeftEdge();
                }
            }
            event.getKeyCode();
        }
        return false;
    }

    /**
     * Runs from every constructor and creates a new adapter each time.
     */
    public void initView() {
        setVerticalSpacing(ResourceUtils.toPx(30));
        setNumColumns(columnCount);
        setTopSpace(ResourceUtils.toPx(20));
        setBottomSpace(ResourceUtils.toPx(80));
        setSupportTouchScroll(true);
        // 普通项适配器
        adapter = new FilteredListAdapter<>();
        // Every item maps to view type 1, so the single MultiWallpaperAdapter binder handles all
        // items.
        adapter.setMapper(item -> 1 );
        adapter.registerBinder(1, new MultiWallpaperAdapter(getContext(), adapter));
        // The grid holds the LazyBindAdapter wrapper, so the selection listener's getAdapter()
        // count comes from the wrapper, not from the adapter field.
        setAdapter(LazyBindAdapter.newInstance(adapter));
        //Item滑动监听
        addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener(){
            @Override
            public void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int position, int subPosition) {
                super.onChildViewHolderSelected(recyclerView, viewHolder, position, subPosition);
                int dataCount = getAdapter() == null ? 0 : getAdapter().getItemCount();
                // With 30 items the threshold is 21, so selecting position 21 or later triggers;
                // with fewer than 9 items it is negative, so any selection qualifies.
                int current = dataCount - loadThreshold;
                if(position>=current){
                    // Example: on page 2 of 5, page 3 is requested. After clearData, currentPage
                    // is -1, so nothing is requested.
                    if(currentPage>=0&&currentPage<maxPage){
                        if(!loading){
                            if(scrollListener3!=null){
                                scrollListener3.loadPage((int) (currentPage+1));
                                // loading is set only when a listener exists; without one nothing
                                // is requested, so nothing needs blocking.
                                loading=true;
                            }
                        }
                    }else if(currentPage>0&& currentPage == maxPage){
                        if (scrollListener3 != null) {
                            scrollListener3.onLastPageReached();
                        }
                    }
                }
                // Every selection is reported, whether or not paging happened.
                if (edgeListener != null) {
                    edgeListener.onPositionChanged(position);
                }
            }

        });
        setOnUnhandledKeyListener(this::handleKeyEvent);
    }

    public boolean isEmpty() {
        return getAdapterItemCount() == 0;
    }

    public boolean isInterceptEdge() {
        return interceptEdge;
    }

    /**
     * Pages are 1-based. A page-1 result replaces the list and any other page appends, so results
     * must arrive in order. total is only stored for getTotal.
     */
    public void setPageData(PagedResult data) {
        loading=false;
        currentPage=data.getPage();
        maxPage=data.getPageCount();
        total=data.getTotal();
        if(currentPage==1){
            adapter.setItems(data.getList());
        } else{
            adapter.addAll(data.getList());
        }
        adapter.onDataChanged();
    }

    /**
     * total is not reset, so getTotal keeps the last value.
     */
    public void clearData(){
        maxPage=0;
        currentPage=-1;
        loading=false;
        adapter.setItems(new ArrayList<>());
        adapter.onDataChanged();
    }

    /**
     * goTop selects position 0; otherwise the current selection is reselected. scroll chooses
     * smooth or immediate movement.
     */
    public void focusPosition(boolean goTop, boolean scroll) {
        requestFocus();
        if (scroll) {
            setSelectedPositionSmooth(goTop ? 0 : getSelectedPosition());
        } else {
            setSelectedPosition(goTop ? 0 : getSelectedPosition());
        }
    }

    public EdgeListener getEdgeListener() {
        return edgeListener;
    }

    public ScrollListener getOnVerticalListContentScrollListener() {
        return scrollListener3;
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
        this.scrollListener3 = scrollListener;
    }

    /**
     * The boolean edge callbacks become handleKeyEvent's result, so returning true marks the key
     * as handled.
     */
    public interface EdgeListener {
        boolean onTopEdge();
        boolean onLeftEdge();
        boolean onRightEdge();
        boolean onBottomEdge();
        void onPositionChanged(int position);
    }

    /**
     * loadPage receives the next page number, and the result is expected back through setPageData.
     */
    public interface ScrollListener {
        void loadPage(int page);

        void onLastPageReached();
    }
}
