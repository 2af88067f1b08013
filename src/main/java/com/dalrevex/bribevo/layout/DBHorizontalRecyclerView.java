/*
 * A horizontal grid list for key-driven focus with a set number of rows, where adapter positions
 * fill one column before the next, so moving one column means stepping numRows positions. Key
 * presses pass through dispatchKeyEventPreIme in a fixed order: input-mode switch, a settle guard,
 * a guard against moving to a column that is not laid out, an optional HorizontalKeyListener, the
 * RecyclerFocusHandler's directional methods, then normal dispatch. Padding before the first
 * column and after the last comes from an item decoration rebuilt whenever either space changes.
 * Block-focus mode works as in DBFrameLayout, except that a focus request is forwarded to the
 * selected item.
 */
package com.dalrevex.bribevo.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.focus.RecyclerFocusHandler;
import app.screen.ScreenHelper;

import lib.palaemon.focus.model.FocusBackground;
import bribevo.focus.FocusListener;
import bribevo.focus.FocusNavigable;

import lib.widget.res.R;

import com.dalrevex.bribevo.leanback.GridLayoutManager;
import com.dalrevex.bribevo.leanback.HorizontalGridView;

public class DBHorizontalRecyclerView extends HorizontalGridView implements FocusNavigable
{
    private HorizontalKeyListener keyListener;
    private RecyclerFocusHandler focusHelper;
    /**
     * dispatchKeyWhenNotFound lets horizontal presses continue when the neighbouring column's view
     * is missing or hidden; false by default.
     */
    private boolean blockFocus, dispatchKeyWhenNotFound;
    /**
     * numRows mirrors the superclass row count for the decoration and key guards; leftSpace and
     * rightSpace hold scaled values, while the two spacings hold the raw, unconverted values.
     */
    private int numRows = 1, rightSpace, leftSpace, verticalSpacing, horizontalSpacing;
    /**
     * Already true when initFocusHelper runs, since field initializers run before the constructor
     * body, so touch scrolling is enabled at construction whatever setSupportTouchScroll does
     * later.
     */
    private boolean supportTouchScroll = true;
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * Passes a null attribute set and skips initAttributes, so spaces, spacings and block focus
     * keep their zero or false defaults and no spacing is pushed to the superclass.
     */
    public DBHorizontalRecyclerView(Context context) {
        super(context, null);
        initFocusHelper();
    }

    public DBHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocusHelper();
        initAttributes(context, attrs);
    }

    public DBHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFocusHelper();
        initAttributes(context, attrs);
    }

    /**
     * These static accessors let the anonymous decoration read the live values on each layout
     * pass, so a later setNumRows is seen without rebuilding it.
     */
    public static int getNumRowsOf(DBHorizontalRecyclerView paramDBHorizontalRecyclerView)
    {
        return paramDBHorizontalRecyclerView.numRows;
    }

    public static int getLeftSpaceOf(DBHorizontalRecyclerView paramDBHorizontalRecyclerView)
    {
        return paramDBHorizontalRecyclerView.leftSpace;
    }

    public static int getRightSpaceOf(DBHorizontalRecyclerView paramDBHorizontalRecyclerView)
    {
        return paramDBHorizontalRecyclerView.rightSpace;
    }

    private void updateItemDecoration()
    {
        // The old decoration is removed first so repeated calls to setLeftSpace or setRightSpace
        // do not stack offsets.
        if (this.itemDecoration != null) {
            removeItemDecoration(this.itemDecoration);
        }
        // Adds the left space before the first column and the right space after the last column
        itemDecoration = new RecyclerView.ItemDecoration()
        {
            @Override
            public void getItemOffsets(Rect rect, View child, RecyclerView recyclerView, RecyclerView.State state) {
                int position = recyclerView.getChildAdapterPosition(child);

                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Without an adapter no offsets are set.
                if (adapter == null) {
                    return;
                }
                // A position below numRows is in the first column and gets the left space;
                // otherwise count is the last column's index and positions from numRows times
                // count upward get the right space. For 10 items in 3 rows, count is 9 / 3 = 3, so
                // only position 9 gets right space while 0 to 2 get left space. When all items fit
                // in one column, each gets the left space only.
                if (position < DBHorizontalRecyclerView.getNumRowsOf(DBHorizontalRecyclerView.this)) {
                    rect.left = DBHorizontalRecyclerView.getLeftSpaceOf(DBHorizontalRecyclerView.this);
                } else {
                    int count = (adapter.getItemCount() - 1) / DBHorizontalRecyclerView.getNumRowsOf(DBHorizontalRecyclerView.this);
                    if (position >= DBHorizontalRecyclerView.getNumRowsOf(DBHorizontalRecyclerView.this) * count) {
                        rect.right = DBHorizontalRecyclerView.getRightSpaceOf(DBHorizontalRecyclerView.this);
                    }
                }
            }
        };
        addItemDecoration(this.itemDecoration);
    }

    private void initFocusHelper()
    {
        this.focusHelper = new RecyclerFocusHandler(this);
        if (supportTouchScroll) {
            enableTouchScroll();
        }
    }

    /**
     * Touch hook consulted before normal dispatch in dispatchTouchEvent; returning true consumes
     * the event, which this version never does.
     */
    public boolean handleTouch(MotionEvent ev)
    {
        return false;
    }

    public boolean isSupportTouchScroll()
    {
        return this.supportTouchScroll;
    }

    @Override
    public boolean requestFocusDown()
    {
        return this.focusHelper.requestFocusDown();
    }

    @Override
    public boolean requestFocusLeft()
    {
        return this.focusHelper.requestFocusLeft();
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event)
    {
        // Switches the layout manager to key input mode on every key event, before any guard can
        // consume it.
        if (supportTouchScroll)
            getGridLayoutManager().setInputMode(GridLayoutManager.INPUT_KEY);
        // Swallow vertical keys while the list is still settling
        if (((event.getKeyCode() == 20) || (event.getKeyCode() == 19)) && (getScrollState() == 2)) {
            // The action is not checked, so both press and release are consumed here.
            return true;
        }

        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null)
        {
            int size = adapter.getItemCount();
            int index = getSelectedPosition();
            // A press toward the next column (selected index plus numRows) is swallowed when that
            // index is in the adapter but has no laid-out view or its view is not visible, unless
            // dispatchKeyWhenNotFound is set. With numRows 2, 10 items and index 5, target 7 is
            // checked because 5 < 8; from index 8 or 9 no check is made.
            if ((event.getAction() == 0) && (event.getKeyCode() == 22) && (index < size - this.numRows) && (
                    (getLayoutManager().findViewByPosition(index + this.numRows) == null) || (getLayoutManager().findViewByPosition(index + this.numRows).getVisibility() != 0)) && (!this.dispatchKeyWhenNotFound))
                return true;
            // Same rule toward the previous column, checked only when the index is at least
            // numRows, that is, outside the first column.
            if ((event.getAction() == 0) && (event.getKeyCode() == 21) && (index >= this.numRows) && (
                    (getLayoutManager().findViewByPosition(index - this.numRows) == null) || (getLayoutManager().findViewByPosition(index - this.numRows).getVisibility() != 0)) && (!this.dispatchKeyWhenNotFound))
                return true;

        }

        if (event.getAction() == 0) {

            // The key listener gets each press before the focus helper and consumes it by
            // returning true.
            if ((this.keyListener != null) && (this.keyListener.onKeyEvent(event, this))) {
                return true;
            }

            // A direction is consumed only when the focus helper reports that it moved focus;
            // otherwise the event reaches the normal pre-IME dispatch.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (requestFocusRight())
                        return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (requestFocusLeft())
                        return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (this.requestFocusDown())
                        return true;
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (this.requestFocusUp())
                        return true;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Touch input mode is set before the touch is handled, the counterpart to the key-mode
        // switch in dispatchKeyEventPreIme.
        if (supportTouchScroll) {
            getGridLayoutManager().setInputMode(GridLayoutManager.INPUT_TOUCH);
        }
        return (handleTouch(ev)) || (super.dispatchTouchEvent(ev));
    }

    @Override
    public boolean requestFocusUp() {
        return focusHelper.requestFocusUp();
    }

    @Override
    public View focusSearch(View focused, int direction) {

        // Unlike DBFrameLayout, the search is repeated after ancestors are opened and that second
        // result is returned; the first result only decides which ancestors to open.
        if (blockFocus) {

            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            View nextFocus = super.focusSearch(focused, direction);
            // Unblock every ancestor of the next focus target so it can actually take focus
            View parent = nextFocus;
            while (parent != null) {
                if (parent instanceof ViewGroup) {
                    ViewGroup parentGroup = (ViewGroup) parent;
                    if (parentGroup.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                        parentGroup.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    }
                }

                if (parent.getParent() != null && parent.getParent() instanceof View) {
                    parent = (View) parent.getParent();
                } else {
                    break;
                }
            }

        }

        return super.focusSearch(focused, direction);

    }

    @Override
    public boolean requestFocusRight() {
        return focusHelper.requestFocusRight();
    }

    public int getFirstVisibleIndex() {
        // Returns 0 without a grid layout manager, which cannot be told apart from the first
        // position.
        if (getGridLayoutManager() != null)
            return getGridLayoutManager().getFirstVisiblePosition();
        else {
            return 0;
        }
    }

    @Override
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public int getLastVisibleIndex() {

        if (getGridLayoutManager() != null)
            return getGridLayoutManager().getLastVisiblePosition();
        else {
            return 0;
        }
    }

    public int getLeftSpace() {
        return leftSpace;
    }

    public int getNumRows() {
        return numRows;
    }

    @Override
    public FocusBackground getOnFocusBgRes() {
        return null;
    }

    @Override
    public float getOnFocusRatio() {
        return 1.0F;
    }

    public int getRightSpace() {
        return rightSpace;
    }

    @Override
    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    @Override
    public void requestInitialFocus() {
        focusHelper.requestInitialFocus();
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Once an item holds focus the list closes again, so the next entry lands on the list
        // itself and requestFocus can redirect it.
        if (blockFocus) {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {

        // Forwards focus to the selected item when it is laid out and returns true without
        // checking whether the item accepted focus; with no selection or no view for it, normal
        // handling runs with descendants already opened.
        if (blockFocus) {

            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            setFocusable(false);

            if (-1 != getSelectedPosition()) {
                View view = getLayoutManager().findViewByPosition(getSelectedPosition());
                if (view != null) {
                    view.requestFocus();
                    return true;
                }
            }
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    public void setBlockFocus(boolean blockFocus) {
        // Clearing the flag leaves focusability and descendant focusability as they were.
        this.blockFocus = blockFocus;
        if (blockFocus) {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    public void setDispatchKeyWhenNotFindView(boolean dispatchKeyWhenNotFindView) {
        this.dispatchKeyWhenNotFound = dispatchKeyWhenNotFindView;
    }

    @Override
    public void setFocusDownId(int downId) {
        focusHelper.setFocusDownId(downId);
    }

    @Override
    public void setFocusDownView(View downView) {
        focusHelper.setFocusDownView(downView);
    }

    @Override
    public void setFocusLeftId(int leftId) {
        focusHelper.setFocusLeftId(leftId);
    }

    @Override
    public void setFocusLeftView(View leftView) {
        focusHelper.setFocusLeftView(leftView);
    }

    @Override
    public void setFocusRightId(int rightId) {
        focusHelper.setFocusRightId(rightId);
    }

    @Override
    public void setFocusRightView(View rightView) {
        focusHelper.setFocusRightView(rightView);
    }

    @Override
    public void setFocusUpId(int upId) {
        focusHelper.setFocusUpId(upId);
    }

    @Override
    public void setFocusUpView(View upView) {
        focusHelper.setFocusUpView(upView);
    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        // The raw value is kept even without a layout manager, but it reaches the superclass,
        // converted by ScreenHelper.toDesignWidth, only once one exists.
        this.horizontalSpacing = horizontalSpacing;
        if (getLayoutManager() == null) {
            return;
        }
        super.setHorizontalSpacing(ScreenHelper.toDesignWidth(horizontalSpacing));
    }

    public void setLeftSpace(int leftSpace) {
        // Stored already scaled, so getLeftSpace returns the scaled value, and the decoration is
        // rebuilt with it.
        this.leftSpace = ScreenHelper.scaleSize(leftSpace);
        updateItemDecoration();
    }

    @Override
    public void setNumRows(int numRows) {
        // The superclass is updated first; the local copy is what the decoration divides by and
        // the key guards step by.
        super.setNumRows(numRows);
        this.numRows = numRows;
    }

    @Override
    public void setOnFocusBgRes(FocusBackground onFocusBgRes) {
    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {
    }

    public void setOnPalHorizontalRvKeyListener(HorizontalKeyListener keyListener) {
        // Replaces any earlier listener; null turns it off, since dispatch checks for null.
        this.keyListener = keyListener;
    }

    @Override
    @Deprecated
    public void setOnBribevoFocusListener(FocusListener focusListener) {
    }

    @Override
    public void setOnRecyclerViewPalaomenListener(RecyclerFocusHandler.NavigationCallback onRecyclerViewBribevoListener) {
        focusHelper.setFocusListener(onRecyclerViewBribevoListener);
    }

    public void setRightSpace(int rightSpace) {
        this.rightSpace = ScreenHelper.scaleSize(rightSpace);
        updateItemDecoration();
    }

    public void setSupportTouchScroll(boolean supportTouchScroll) {
        this.supportTouchScroll = supportTouchScroll;
    }

    @Override
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        if (getLayoutManager() == null) {
            return;
        }
        super.setVerticalSpacing(ScreenHelper.toDesignHeight(verticalSpacing));
    }

    /**
     * Gets each key press and this list before default handling; returning true consumes the
     * press.
     */
    public interface HorizontalKeyListener{

        boolean onKeyEvent(KeyEvent event, View view);

    }

    @Override
    public void initAttributes(Context context, AttributeSet attrs) {
        // Missing spacing attributes default to 0 and the block flag to its current value, applied
        // through setBlockFocus; both arrays are recycled in finally.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BlockFocusLayout);
        TypedArray b = context.obtainStyledAttributes(attrs, R.styleable.GridSpacing);
        try {
            boolean blockFocus = a.getBoolean(R.styleable.BlockFocusLayout_blockFocus, this.blockFocus);
            leftSpace = b.getInt(R.styleable.GridSpacing_leftSpace, 0);
            rightSpace = b.getInt(R.styleable.GridSpacing_rightSpace, 0);
            horizontalSpacing = b.getInt(R.styleable.GridSpacing_horizontalSpacing, 0);
            verticalSpacing = b.getInt(R.styleable.GridSpacing_verticalSpacing, 0);
            setBlockFocus(blockFocus);
        } finally {
            a.recycle();
            b.recycle();
        }
        // When both spaces are 0, scaling is skipped and no decoration is added.
        if (leftSpace != 0 || rightSpace != 0) {
            leftSpace = ScreenHelper.scaleSize(leftSpace);
            rightSpace = ScreenHelper.scaleSize(rightSpace);
            updateItemDecoration();
        }
        // Spacings go straight to the superclass, bypassing this class's setters and their
        // layout-manager check.
        super.setHorizontalSpacing(ScreenHelper.toDesignWidth(horizontalSpacing));
        super.setVerticalSpacing(ScreenHelper.toDesignHeight(verticalSpacing));
    }

}
