/*
 * Pages a vertical list through a grid of columns by rows items per page. It snaps to a whole page
 * after each drag and reports the zero-based page to a listener. onScrolled accumulates the total
 * scroll offset and the drag distance, and onScrollStateChanged turns them into a target page when
 * the list goes idle. The page count is recomputed from the section totals whenever the adapter
 * reports a change, which can pull the current page back when pages disappear. The adapter must be
 * a SectionAdapter, because updatePageCount casts getAdapter() to it.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.sectionlist.SectionAdapter;
import app.sectionlist.SectionItem;
import site.edit.page.SiteEditPageAdapter;
import base.callback.ItemCallback;

public class FitCompatibleViewPagerRecyclerView extends ZuiVerticalRecyclerView2 {

    /**
     * Receives the zero-based page after a snap or a page-count change.
     */
    private ItemCallback<Integer> pageListener;


    /**
     * Mirrors the latest scroll state so onScrolled can tell drag movement from settling.
     */
    private int scrollState;

    //距底部的偏移量
    private int bottomOffset = 0;
    //距顶部的偏移量
    private int topOffset = 0;

    private int snapThreshold; //达到此阈值进行自动翻页
    private float dragDistance = 0; //拖动的距离

    /**
     * One-based page number; callbacks and smoothScrollToPosition receive the zero-based index currentPage - 1.
     */
    private int currentPage = 1;

    /**
     * Set only on ACTION_DOWN, so move deltas are measured from where the touch began.
     */
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Running sum of every vertical scroll step, including the snap's own smooth scroll, used as
     * the absolute position to derive pages.
     */
    private float scrollOffset = 0;
    private int pageCount = 0;
    /**
     * Defaults give 3 × 4 = 12 items per page.
     */
    private int columns = 3;
    private int rows = 4;

    public FitCompatibleViewPagerRecyclerView(Context context) {
        this(context, null);
    }

    public FitCompatibleViewPagerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitCompatibleViewPagerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public static void notifyPageChanged(FitCompatibleViewPagerRecyclerView pager) {
        pager.updatePageCount();
    }

    /**
     * Returns true when the first attached child starts at or below the content top and the last
     * child extends past the content bottom, meaning the list sits at its top with more content
     * below. With no children both edges stay 0, which gives false for any non-negative bottom
     * bound.
     */
    private boolean isTopEdgeOverflow(RecyclerView rv) {
        int itemCount = rv.getChildCount();
        View firstItemView = rv.getChildAt(0);
        View lastItemView = rv.getChildAt(itemCount - 1);

        boolean topEdgeOverflow = false;

        int firstItemTop = 0;
        int lastItemBottom = 0;
        int recyclerViewTop = rv.getPaddingTop() - topOffset;
        int recyclerViewBottom = rv.getHeight() - rv.getPaddingBottom() - bottomOffset;

        if (firstItemView != null) {
            firstItemTop = firstItemView.getTop();
        }

        if (lastItemView != null) {
            lastItemBottom = lastItemView.getBottom();
        }

        if (firstItemTop >= recyclerViewTop && lastItemBottom > recyclerViewBottom) {
            topEdgeOverflow = true;
        }

        return topEdgeOverflow;
    }

    private void updatePageCount() {
        int dataCount = 0;
        for (int i = 0; i < ((SectionAdapter) getAdapter()).getSections().size(); i++) {
            SectionItem sectionItem = (SectionItem) ((SectionAdapter) getAdapter()).getSections().get(i);
            // Pages of this section type count getTotalItemCount rather than the adapter item
            // count.
            if (sectionItem instanceof SiteEditPageAdapter) {
                dataCount += ((SiteEditPageAdapter) sectionItem).getTotalItemCount();
            } else {
                dataCount += sectionItem.getItemCount();
            }
        }
        // For example, 25 items at 12 per page gives ceil(25/12) = 3 pages, and zero items gives
        // 0.
        int pageCount = (int) Math.ceil((double) dataCount / (columns * rows));
        if (pageCount != this.pageCount) {
            if (pageCount < this.pageCount) {
                // Only a reader on the last page is moved: shrinking from 3 to 2 pages while on
                // page 3 moves to page 2 and scrolls to position 1.
                if (currentPage == this.pageCount) {
                    currentPage = pageCount;
                    smoothScrollToPosition(currentPage - 1);
                }
            }
            // Fires on any count change, even when currentPage itself did not move.
            if (pageListener != null) {
                pageListener.onItem(currentPage - 1);
            }
            // Stored last so the branches above can compare against the previous count.
            this.pageCount = pageCount;
        }
    }

    public void setPageListener(ItemCallback<Integer> pageListener) {
        this.pageListener = pageListener;
    }

    public void setAdapterAndConfig(SectionAdapter adapter, GridConfig gridConfig) {
        setAdapter(adapter);
        // A null config keeps whatever setAdapter took from the adapter; a given config overrides
        // it because it is applied afterwards.
        if (gridConfig != null) {
            this.columns = gridConfig.getColumns();
            this.rows = gridConfig.getRows();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                lastTouchY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                int dx = x - lastTouchX;
                int dy = y - lastTouchY;
                // Only a mostly vertical downward move counts: dx 5 and dy 30 passes because 30 >
                // 20. The parent may then take the gesture when the list is at its top with
                // overflow below; otherwise the list keeps it.
                if (Math.abs(dy) > Math.abs(dx) * 4 && dy >= 0) {
                    boolean topOverflow = isTopEdgeOverflow(this);
                    getParent().requestDisallowInterceptTouchEvent(!topOverflow);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    // 滚动状态变化，拖动结束后按页对齐
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            case SCROLL_STATE_IDLE:
                // Snapping runs only after a real drag; settling caused by the smooth scroll leaves
                // dragDistance at zero and does not snap again.
                if (dragDistance != 0) {
                    scrollState = SCROLL_STATE_IDLE;
                    if (dragDistance < 0) { //下划
                        // For a backward drag with height 900 and threshold 300: offset 1500 gives
                        // ceil = 2 and a gap of 300, so it stays on page 2. Offset 1650 gives a
                        // gap of 150, which is under the threshold, so it moves to page 3.
                        currentPage = (int) Math.ceil(scrollOffset / getHeight());
                        if ((getHeight() * currentPage) - scrollOffset < snapThreshold) { //达到阈值
                            currentPage++;
                        }
                    } else {
                        int currentOffset = getHeight();
                        // For a forward drag with height 900: offset 1000 gives page 3, but 1000 −
                        // 900 = 100 is under 300, so it drops to page 2. Offset 1300 leaves 400
                        // and stays on page 3. A result past pageCount is clamped to the last
                        // page.
                        currentPage = (int) Math.ceil(scrollOffset / currentOffset) + 1;
                        if (currentPage <= pageCount) {
                            if (scrollOffset - (currentOffset * (currentPage - 2)) < snapThreshold) { //达到阈值
                                currentPage--;
                            }
                        } else {
                            currentPage = pageCount;
                        }
                    }
                    // The zero-based page index is passed directly as the adapter position to
                    // scroll to.
                    this.smoothScrollToPosition(currentPage - 1);
                    if (pageListener != null) {
                        pageListener.onItem(currentPage - 1);
                    }
                    dragDistance = 0;
                }
                break;
            case SCROLL_STATE_DRAGGING:
                scrollState = SCROLL_STATE_DRAGGING;
                break;
            case SCROLL_STATE_SETTLING:
                scrollState = SCROLL_STATE_SETTLING;
                break;
        }
        // super.onScrollStateChanged is called a second time here, after the snapping logic, in addition to the call
        // at the top.
        super.onScrollStateChanged(state);
    }

    // 累计滚动距离，拖动中同时累计拖动距离
    @Override
    public void onScrolled(int dx, int dy) {
        scrollOffset += dy;
        if (scrollState == SCROLL_STATE_DRAGGING) {
            // Only drag movement counts here, and the sign of the sum chooses the snap direction.
            dragDistance += dy;
        }
        super.onScrolled(dx, dy);
    }


    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // One third of the height, e.g. 300 for a 900-pixel view.
        snapThreshold = getMeasuredHeight() / 3;
    }

    public void setAdapter(SectionAdapter adapter) {
        super.setAdapter(adapter);
        // Recounts pages whenever the adapter's observer's onChanged fires, keeping pageCount in
        // step with data changes.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                notifyPageChanged(FitCompatibleViewPagerRecyclerView.this);
            }
        });
        // Each setAdapter call also registers another observer on the given adapter.
        if (adapter instanceof GridConfig) {
            this.columns = ((GridConfig) adapter).getColumns();
            this.rows = ((GridConfig) adapter).getRows();
        }
    }

    /**
     * Supplies the page grid; columns times rows is the number of items per page.
     */
    public interface GridConfig {
        int getColumns();

        int getRows();
    }
}
