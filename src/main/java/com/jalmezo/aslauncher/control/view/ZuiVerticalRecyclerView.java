/*
 * A vertical grid list that adds extra space above its first row and below its last row, and takes
 * part in the Gon sizing scheme by forwarding every Gon getter and setter to a GonListHelper. Each
 * constructor runs initFocusHelper, which tunes scrolling and clipping and creates the helper. The
 * attribute constructors then pass the attribute set to that helper. setTopSpace, setBottomSpace
 * and setNumColumns store the values that an item decoration reads on each layout pass. With
 * selectionEnabled set, the list takes focus itself once a child is focused, and later hands focus
 * back to the selected item or to a focusable neighbor.
 */
package com.jalmezo.aslauncher.control.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import core.shared.support.gon.api.GonComponent;
import core.shared.support.gon.helper.GonListHelper;
import core.shared.support.gon.helper.GonViewHelper;

import com.dalrevex.bribevo.layout.DBVerticalRecyclerView;

public class ZuiVerticalRecyclerView extends DBVerticalRecyclerView implements GonComponent {

    /**
     * Created in initFocusHelper, so each constructor must call that before anything uses it; all
     * Gon calls below go through it.
     */
    private GonViewHelper gonHelper;

    /**
     * Gates the focus hand-off in requestChildFocus and requestFocus; while false, both defer
     * wholly to the base class.
     */
    private boolean selectionEnabled = false;

    /**
     * Top offset for first-row items, used as an outRect value in pixels. A direct write to this
     * public field only shows on the next layout, while setTopSpace also rebuilds the decoration.
     */
    public int topSpace2;

    public int bottomSpace2;

    /**
     * The single decoration this view installs, kept so updateSpacingDecoration can remove it
     * before adding a replacement.
     */
    public RecyclerView.ItemDecoration itemDecoration;

    /**
     * Copy of the count last given to setNumColumns, read by the spacing decoration; it stays 0
     * until that call.
     */
    private int numColumns2;

    public ZuiVerticalRecyclerView(Context context) {
        super(context);
        initFocusHelper();
    }

    /**
     * initFocusHelper must run first because it creates gonHelper, which initAttributes then uses.
     */
    public ZuiVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocusHelper();
        gonHelper.initAttributes(context, attrs);
    }

    public ZuiVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFocusHelper();
        gonHelper.initAttributes(context, attrs);
    }

    // Select the next item, or the previous one for the last item, if it is focusable
    private void selectNeighborPosition(int selectPosition, int allChildCount) {

        // With one item there is no neighbor to move the selection to.
        if (allChildCount == 1) {
            return;
        }

        // For a position that is not the last, the next one is tried. With 5 items, selection 2
        // tries 3, while selection 4 (the last) falls to the else branch and tries 3. Only a view
        // that is laid out (findViewByPosition non-null) and focusable gets selected; otherwise
        // the selection stays as it is.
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
     * Static accessor through which the anonymous decoration reads the column count mirrored by
     * setNumColumns.
     */
    public static int getNumColumns2(ZuiVerticalRecyclerView recyclerView2) {
        return recyclerView2.numColumns2;
    }

    /**
     * Static entry through which the delayed runnable in requestFocus reaches the private neighbor
     * selection.
     */
    public static void selectNeighborOf(ZuiVerticalRecyclerView recyclerView2, int selectPosition, int allChildCount) {
        recyclerView2.selectNeighborPosition(selectPosition, allChildCount);
    }

    /**
     * Passes 200 to ViewUtils.setMaxFlingVelocity. Removing the item animator makes adapter
     * changes apply without animation. Turning off child and padding clipping lets items draw past
     * the list's bounds and padding. It then creates the list-flavored Gon helper and enables
     * touch scrolling, but not horizontal scrolling, in the base class.
     */
    private void initFocusHelper() {
        ViewUtils.setMaxFlingVelocity(this, 200);
        setItemAnimator(null);
        setClipChildren(false);
        setClipToPadding(false);

        gonHelper = new GonListHelper(this);

        setSupportTouchScroll(true);
        setScrollHorizontalEnable(false);
    }

    @Override
    public void updateSpacingDecoration() {
        // RecyclerView adds up the offsets of all installed decorations, so the old one is removed
        // first; otherwise each setter call would stack another copy of the spacing.
        if (itemDecoration != null) {
            removeItemDecoration(itemDecoration);
        }

        // 添加分隔条
        itemDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // This can be RecyclerView.NO_POSITION (-1) for a view being removed, which is
                // below any column count and so takes the top-space branch.
                int pos = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                // Without an adapter, outRect is left as passed in. Positions 0 to numColumns-1
                // form the first row and get only the top space, even when that row is also the
                // last: 2 items in 3 columns get no bottom space.
                if (adapter != null) {
                    // The last row index is (itemCount - 1) / numColumns. With 10 items in 3
                    // columns that is 9 / 3 = 3, so positions from 3 * 3 = 9 up, here only item 9,
                    // get the bottom space. A column count of 0 makes this division throw
                    // ArithmeticException, so setNumColumns must be called with a positive value
                    // before layout.
                    if (pos < getNumColumns2(ZuiVerticalRecyclerView.this)) {
                        // 第一行
                        outRect.top = topSpace2;
                    } else {
                        // 最后一行
                        int lastLineNo = (adapter.getItemCount() - 1) / getNumColumns2(ZuiVerticalRecyclerView.this);
                        if (pos >= getNumColumns2(ZuiVerticalRecyclerView.this) * lastLineNo) {
                            outRect.bottom = bottomSpace2;
                        }
                    }
                }
            }
        };

        // Adding a decoration makes RecyclerView recompute item offsets, so the new spacing
        // appears on the next layout.
        addItemDecoration(itemDecoration);
    }

    /**
     * Returns the stored value, which may differ from offsets already applied if the field was
     * written directly.
     */
    @Override
    public int getBottomSpace() {
        return bottomSpace2;
    }

    /**
     * This getter and all the Gon methods below only forward to gonHelper.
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

    @Override
    public int getTopSpace() {
        return topSpace2;
    }

    /**
     * In selection mode, once a child gains focus the list becomes focusable and blocks its
     * descendants. A later focus request into the list then lands on the list itself and runs
     * requestFocus below.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        // super runs first so the child takes focus normally before descendants are blocked.
        super.requestChildFocus(child, focused);
        if (!selectionEnabled) {
            return;
        }
        getLayoutManager().getPosition(child);

        setFocusable(true);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * With selection on and an adapter set, this returns true at once, even when nothing is
     * selected and no view will get focus. The actual hand-off runs 5 ms later on a Handler tied
     * to the calling thread's looper.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (selectionEnabled) {
            RecyclerView.Adapter adapter = getAdapter();
            if (adapter == null) {
                return super.requestFocus(direction, previouslyFocusedRect);
            }
            // Count and selection are captured now. The runnable looks up the view by the
            // selection at run time, but passes these captured values to the neighbor fallback.
            final int itemSize = adapter.getItemCount();
            final int selectPosition = getSelectedPosition();
            if (-1 != selectPosition) {
                // Pass focus to the selected item after a short delay
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Reverses what requestChildFocus set, so children can take focus again
                        // and the list stops holding it.
                        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                        setFocusable(false);

                        // Null when the selected item is not laid out; in that case nothing
                        // receives focus.
                        View selectView = getLayoutManager().findViewByPosition(getSelectedPosition());
                        // A ViewGroup item is asked for focus even if it is not focusable itself,
                        // since it can pass focus to a child. A plain view that cannot take focus
                        // makes a neighbor selected instead.
                        if (selectView != null && selectView instanceof ViewGroup) {
                            selectView.requestFocus();

                        } else if (selectView != null && selectView instanceof View) {
                            if (selectView.isFocusable()) {
                                selectView.requestFocus();
                            } else {
                                selectNeighborOf(ZuiVerticalRecyclerView.this, selectPosition, itemSize);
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
     * Rebuilding the decoration makes the list re-measure offsets with the new value.
     */
    @Override
    public void setBottomSpace(int bottomSpace) {
        this.bottomSpace2 = bottomSpace;

        updateSpacingDecoration();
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
     * super runs first so the helper sees the new params when notified.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        gonHelper.onLayoutParamsChanged();
    }

    /**
     * The base class gets the count for its layout. The copy feeds getNumColumns2, which the
     * spacing decoration reads on its next offset pass.
     */
    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);

        this.numColumns2 = numColumns;
    }

    /**
     * Same refresh path as setBottomSpace, for the first-row offset.
     */
    @Override
    public void setTopSpace(int topSpace) {
        this.topSpace2 = topSpace;

        updateSpacingDecoration();
    }

}
