/*
 * A leanback VerticalGridView that drops key presses arriving too soon after the last accepted
 * one. It adds top spacing to its first row and bottom spacing to its last row through an item
 * decoration that is rebuilt on each change. Every Gon size, margin and padding call is forwarded
 * to a GonListHelper. initView, run by every constructor, sets scrolling and clipping and creates
 * that helper before the attribute constructors pass their attribute set to it. With
 * selectionEnabled set, the list takes focus itself after a child is focused, then later returns
 * it to the selected item or a focusable neighbor.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonListHelper;
import core.shared.support.gon.helper.GonViewHelper;

public class ZuiVerticalRecyclerView2 extends VerticalGridView implements GonComponent {

    /**
     * Created in initView, so constructors must call that first; all Gon calls go through it.
     */
    private GonViewHelper gonHelper;

    /**
     * Top offset for first-row items; a direct write shows on the next layout, while setTopSpace
     * also rebuilds the decoration.
     */
    public int topSpace;

    public int bottomSpace;

    /**
     * The single installed decoration, kept so updateItemDecoration can remove it before adding
     * another.
     */
    public RecyclerView.ItemDecoration itemDecoration;

    // add for key
    private long lastKeyTime = 0l;
    /**
     * Minimum gap in milliseconds between accepted key-downs. lastKeyTime holds the wall-clock
     * time of the last accepted one and starts at 0, so the first press always passes.
     */
    private int keyRepeatInterval = 100;

    /**
     * Copy of the count given to setNumColumns, 0 until then, used as the divisor when finding
     * rows.
     */
    private int numColumns;

    /**
     * Gates the focus hand-off; while false, focus handling is left to VerticalGridView.
     */
    private boolean selectionEnabled = false;

    public ZuiVerticalRecyclerView2(Context context) {
        super(context);

        initView();
    }

    /**
     * initView creates gonHelper, so it must run before initAttributes uses the helper.
     */
    public ZuiVerticalRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();

        gonHelper.initAttributes(context, attrs);
    }

    public ZuiVerticalRecyclerView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();

        gonHelper.initAttributes(context, attrs);
    }

    // Select the next item, or the previous one for the last item, if it is focusable
    private void selectNeighbor(int selectPosition, int allChildCount) {

        // A single item has no neighbor.
        if (allChildCount == 1) {
            return;
        }

        // A non-last position tries the next one. With 4 items, selection 1 tries 2, while
        // selection 3 (the last) tries 2. The neighbor is selected only if it is laid out and
        // focusable.
        if (selectPosition + 1 != allChildCount) {
            View nextView = getLayoutManager().findViewByPosition(selectPosition + 1);
            if (nextView != null && nextView.isFocusable()) {
                setSelectedPosition(selectPosition + 1);
            }
        } else {
            View nextView = getLayoutManager().findViewByPosition(selectPosition - 1);
            if (nextView != null && nextView.isFocusable()) {
                setSelectedPosition(selectPosition - 1);
            }
        }
    }

    /**
     * Passes 200 to ViewUtils.setMaxFlingVelocity, disables item animations, lets children draw
     * outside the bounds and padding, and builds the list Gon helper.
     */
    private void initView() {
        ViewUtils.setMaxFlingVelocity(this, 200);
        setItemAnimator(null);
        setClipChildren(false);
        setClipToPadding(false);

        gonHelper = new GonListHelper(this);
    }

    /**
     * Static accessor the anonymous decoration uses to read the mirrored column count.
     */
    public static int getNumColumns(ZuiVerticalRecyclerView2 recyclerView2) {
        return recyclerView2.numColumns;
    }

    /**
     * Lets the delayed focus runnable call the private neighbor selection.
     */
    public static void selectNeighborOf(ZuiVerticalRecyclerView2 recyclerView2, int selectPosition, int allChildCount) {
        recyclerView2.selectNeighbor(selectPosition, allChildCount);
    }

    public void updateItemDecoration() {
        // Offsets from all decorations are summed, so the previous one is removed to keep the
        // spacing from doubling on each setter call.
        if (itemDecoration != null) {
            removeItemDecoration(itemDecoration);
        }

        // 添加分隔条
        itemDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // RecyclerView.NO_POSITION (-1) for a view being removed, which counts as first
                // row here.
                int pos = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                // With no adapter, no offset is set. Items in positions below the column count get
                // only the top space, so a grid that fits in one row gets no bottom space.
                if (adapter != null) {
                    // Otherwise the last row index is (itemCount - 1) / numColumns: 7 items in 2
                    // columns give 6 / 2 = 3, so positions 6 and up get the bottom space. The
                    // column count must be positive by then, or the division throws.
                    if (pos < getNumColumns(ZuiVerticalRecyclerView2.this)) {//第一行
                        outRect.top = topSpace;
                    } else {//最后一行
                        int lastLineNo = (adapter.getItemCount() - 1) / getNumColumns(ZuiVerticalRecyclerView2.this);
                        if (pos >= getNumColumns(ZuiVerticalRecyclerView2.this) * lastLineNo) {
                            outRect.bottom = bottomSpace;
                        }
                    }
                }
            }
        };

        // Adding it causes RecyclerView to recompute item offsets on the next layout.
        addItemDecoration(itemDecoration);
    }

    /**
     * Runs before the IME sees the key. Only key-down events (action 0, KeyEvent.ACTION_DOWN) are
     * throttled; key-ups always pass.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent keyEvent) {
        /* 处理按键频率 */
        if (keyEvent.getAction() == 0) {
            // A down within 100 ms of the last accepted one is consumed by returning true and
            // leaves lastKeyTime unchanged. Downs at 1000, 1060 and 1110 ms: the first passes, the
            // second is dropped, and the third passes since 1110 - 1000 = 110. Auto-repeat downs
            // from a held key are thinned the same way.
            if (System.currentTimeMillis() - lastKeyTime < keyRepeatInterval) {
                return true;
            } else {
                lastKeyTime = System.currentTimeMillis();
            }
        }
        // Accepted downs and every other action go through normal dispatch.
        return super.dispatchKeyEventPreIme(keyEvent);
    }

    /**
     * Returns the stored value, not the offset currently applied.
     */
    public int getBottomSpace() {
        return bottomSpace;
    }

    /**
     * This and every Gon method below only forward to gonHelper.
     */
    @Override
    public int getGonHeight() {
        return gonHelper.getGonHeight();
    }
    @Override
    public int getGonMarginBottom() {
        return gonHelper.getGonMarginBottom();
    }

    @Override
    public int getGonMarginLeft() {
        return gonHelper.getGonMarginLeft();
    }

    @Override
    public int getGonMarginRight() {
        return gonHelper.getGonMarginRight();
    }

    @Override
    public int getGonMarginTop() {
        return gonHelper.getGonMarginTop();
    }

    @Override
    public int getGonPaddingBottom() {
        return gonHelper.getGonPaddingBottom();
    }

    @Override
    public int getGonPaddingLeft() {
        return gonHelper.getGonPaddingLeft();
    }

    @Override
    public int getGonPaddingRight() {
        return gonHelper.getGonPaddingRight();
    }

    @Override
    public int getGonPaddingTop() {
        return gonHelper.getGonPaddingTop();
    }

    @Override
    public int getGonWidth() {
        return gonHelper.getGonWidth();
    }

    public int getTopSpace() {
        return topSpace;
    }

    /**
     * In selection mode, after a child takes focus the list becomes focusable and blocks
     * descendants, so the next request into the list arrives at requestFocus below.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        // super first lets the child receive focus before descendants are blocked.
        super.requestChildFocus(child, focused);
        if (!selectionEnabled) {
            return;
        }
        getLayoutManager().getPosition(child);

        setFocusable(true);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * With selection on and an adapter set, this reports success immediately, even when the
     * selection is -1 and nothing will be focused. The hand-off runs 5 ms later on a Handler for
     * the calling thread's looper.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (selectionEnabled) {
            RecyclerView.Adapter adapter = getAdapter();
            if (adapter == null) {
                return super.requestFocus(direction, previouslyFocusedRect);
            }
            // Captured now; the runnable uses the live selection to find the view but these values
            // for the neighbor fallback.
            final int itemSize = adapter.getItemCount();
            final int selectPosition = getSelectedPosition();
            if (-1 != selectPosition) {
                // Pass focus to the selected item after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Undoes the blocking set in requestChildFocus before focus goes down to
                        // an item.
                        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        setFocusable(false);

                        // Null if the selected item is not laid out, so focus stays unassigned.
                        View selectView = getLayoutManager().findViewByPosition(getSelectedPosition());
                        // A ViewGroup is asked for focus even when not itself focusable, as it may
                        // pass focus to a child. A non-focusable plain view moves the selection to
                        // a neighbor instead.
                        if (selectView != null && selectView instanceof ViewGroup) {
                            selectView.requestFocus();

                        } else if (selectView != null && selectView instanceof View) {
                            if (selectView.isFocusable()) {
                                selectView.requestFocus();
                            } else {
                                selectNeighborOf(ZuiVerticalRecyclerView2.this, selectPosition, itemSize);
                            }
                        }

                    }
                }, 5);
            }
        } else {
            return super.requestFocus(direction, previouslyFocusedRect);
        }
        return true;
    }

    /**
     * Rebuilding the decoration triggers a re-measure of offsets with the new value.
     */
    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace = bottomSpace;

        updateItemDecoration();
    }

    @Override
    public void setGonHeight(int height) {
            gonHelper.setGonHeight(height);
    }

    @Override
    public void setGonMargin(int margin) {
            gonHelper.setGonMargin(margin);
    }

    @Override
    public void setGonMargin(int left, int top, int right, int bottom) {
            gonHelper.setGonMargin(left, top, right, bottom);
    }

    @Override
    public void setGonMarginBottom(int margin) {
            gonHelper.setGonMarginBottom(margin);
    }

    @Override
    public void setGonMarginLeft(int margin) {
            gonHelper.setGonMarginLeft(margin);
    }

    @Override
    public void setGonMarginRight(int margin) {
            gonHelper.setGonMarginRight(margin);
    }

    @Override
    public void setGonMarginTop(int margin) {
            gonHelper.setGonMarginTop(margin);
    }

    @Override
    public void setGonPadding(int padding) {
            gonHelper.setGonPadding(padding);
    }

    @Override
    public void setGonPadding(int left, int top, int right, int bottom) {
            gonHelper.setGonPadding(left, top, right, bottom);
    }

    @Override
    public void setGonPaddingBottom(int padding) {
            gonHelper.setGonPaddingBottom(padding);
    }

    @Override
    public void setGonPaddingLeft(int padding) {
            gonHelper.setGonPaddingLeft(padding);
    }

    @Override
    public void setGonPaddingRight(int padding) {
            gonHelper.setGonPaddingRight(padding);
    }

    @Override
    public void setGonPaddingTop(int padding) {
            gonHelper.setGonPaddingTop(padding);
    }

    @Override
    public void setGonSize(int width, int height) {
            gonHelper.setGonSize(width, height);
    }

    @Override
    public void setGonWidth(int width) {
            gonHelper.setGonWidth(width);
    }

    /**
     * super first so the helper reacts to the params now in place.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
            gonHelper.onLayoutParamsChanged();
    }

    /**
     * The base grid gets the count for layout; the copy is what the spacing decoration divides by
     * on its next pass.
     */
    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);

        this.numColumns = numColumns;
    }

    /**
     * Same refresh path as setBottomSpace, for the first row.
     */
    public void setTopSpace(int topSpace) {
        this.topSpace = topSpace;

        updateItemDecoration();
    }

}
