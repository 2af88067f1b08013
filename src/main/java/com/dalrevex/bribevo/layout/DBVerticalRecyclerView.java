/*
 * A vertical leanback grid for D-pad screens that adds first and last row spacing, explicit key
 * routing and an optional focus block. A key press goes through dispatchKeyEventPreIme. It first
 * asks the RecyclerFocusHandler for an explicit up, down, left or right target, then swallows
 * moves whose target row has no view yet, and only then falls back to the grid. The ItemDecoration
 * installed by updateSpacingDecoration reads numColumns, topSpace and bottomSpace live through the
 * static accessors. With blockFocus on, requestChildFocus, requestFocus and focusSearch toggle
 * descendant focusability, so focus enters on the grid first and is then handed to the selected
 * child.
 */
package com.dalrevex.bribevo.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import bribevo.focus.FocusListener;
import bribevo.focus.FocusNavigable;
import app.focus.RecyclerFocusHandler;
import lib.palaemon.focus.model.FocusBackground;
import app.screen.ScreenHelper;
import lib.widget.res.R;

import com.dalrevex.bribevo.leanback.GridLayoutManager;
import com.dalrevex.bribevo.leanback.VerticalGridView;

/**
 * Describe: 自定义属性的VerticalRecyclerView
 */

public class DBVerticalRecyclerView extends VerticalGridView implements FocusNavigable {

    //上边距
    private int topSpace;
    //下边距
    private int bottomSpace;
    //水平间距
    private int horizontalSpacing;
    //垂直间距
    private int verticalSpacing;
    //是否需要抛出当前view没找到的按键，并交由上层处理
    private boolean dispatchKeyWhenNotFindView;
    //上下左右
    private RecyclerFocusHandler focusHelper;

    //处理间距
    private RecyclerView.ItemDecoration scrollListener;
    //按键间隔
    private long onKeyInterval = 0;
    private long lastKeyEventTime;
    //是否阻塞焦点
    private boolean blockFocus = false;
    //列数
    private int numColumns = 1;
    //是否可以支持手指滑动
    private boolean supportTouchScroll = true;

    /**
     * Built from code, so no attributes are read and all spacing stays zero until the setters are
     * called; the focus handler is still created.
     */
    public DBVerticalRecyclerView(Context context) {
        super(context, null);
        // 对焦助手，上下左右
        initFocusHelper();
    }

    public DBVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 对焦助手，上下左右
        initFocusHelper();
        // Attributes are read after the focus handler exists; initAttributes converts the spacing
        // values and may install the decoration.
        initAttributes(context, attrs);
    }

    public DBVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 对焦助手，上下左右
        initFocusHelper();
        initAttributes(context, attrs);
    }

    /**
     * 移动到邻区
     */
    public static void moveToNeighbor(DBVerticalRecyclerView view, int selectedPosition, int itemCount) {
        // Used by the delayed hand-off in requestFocus when the selected item's view cannot take
        // focus.
        view.selectNeighborPosition(selectedPosition, itemCount);
    }

    /**
     * 选择相邻位置
     */
    private void selectNeighborPosition(int selectedPosition, int itemCount) {
        // A single item has no neighbour, so the selection is left as it is.
        if (itemCount == 1) {
            return;
        }

        RecyclerView.LayoutManager layoutManager;
        View view;
        // The next item is tried first, and only the last item falls back to the previous one. For
        // example, with 5 items, selected 2 tries 3, and selected 4 tries 3.
        if ((selectedPosition + 1) != itemCount) {
            int nextPosition = selectedPosition + 1;
            view = getLayoutManager().findViewByPosition(nextPosition);
            // The target must already be laid out and focusable; otherwise nothing is selected.
            if (view != null && view.isFocusable()) {
                setSelectedPosition(nextPosition);
            }
        } else {
            layoutManager = getLayoutManager();
            int preNextPosition = selectedPosition - 1;
            view = layoutManager.findViewByPosition(preNextPosition);
            if (view != null && view.isFocusable()) {
                setSelectedPosition(preNextPosition);
            }
        }
    }

    /**
     * 初始化FocusHelper
     */
    private void initFocusHelper() {
        //对焦助手，上下左右
        focusHelper = new RecyclerFocusHandler(this);
        // Field initializers run before the constructor body, so supportTouchScroll is still true
        // here and enableTouchScroll runs on every construction.
        if (supportTouchScroll) {
            enableTouchScroll();
        }
    }

    /**
     * Read by the spacing decoration each time it computes offsets, so it sees the current values
     * rather than those at install time.
     */
    public static int numColumnsOf(DBVerticalRecyclerView view) {
        return view.numColumns;
    }

    public static int topSpaceOf(DBVerticalRecyclerView view) {
        return view.topSpace;
    }

    public static int bottomSpaceOf(DBVerticalRecyclerView view) {
        return view.bottomSpace;
    }

    /**
     * 设置处理边距的ItemDecoration
     */
    public void updateSpacingDecoration() {
        //先移除再刷新添加
        if (null != scrollListener) {
            // Removing the previous decoration first keeps repeated calls from stacking offsets.
            removeItemDecoration(scrollListener);
        }
        addItemDecoration(scrollListener = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(
                    Rect outRect, View view, RecyclerView parent,
                    RecyclerView.State state
            ) {
                final int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter == null) {
                    return;
                }
                // Positions below numColumns form the first row and get topSpace; with 3 columns
                // that is positions 0 to 2. An item in the first row never gets bottomSpace, even
                // in a grid with a single row.
                if (position < numColumnsOf(DBVerticalRecyclerView.this)) {
                    //给第一行 Item 设置 topSpace
                    outRect.top = topSpaceOf(DBVerticalRecyclerView.this);
                } else {
                    //给最后一行 Item 设置 bottomSpace
                    int temp = adapter.getItemCount() - 1;//-1 防止刚好能被numColumns整除的数字
                    // The last row starts at numColumns * ((itemCount - 1) / numColumns). With 3
                    // columns, 7 items gives 3 * (6 / 3) = 6, so only position 6 gets the space. 6
                    // items gives 3 * (5 / 3) = 3, so positions 3 to 5 get it.
                    if (position >= (numColumnsOf(DBVerticalRecyclerView.this) * (temp / numColumnsOf(DBVerticalRecyclerView.this)))) {
                        outRect.bottom = bottomSpaceOf(DBVerticalRecyclerView.this);
                    }
                }
            }
        });
    }

    /**
     * 消耗事件
     */
    public boolean consumeKeyEvent(KeyEvent event) {
        // Checked last in key dispatch, after the focus rules; returning true swallows the key.
        // This version lets every key through, and subclasses may override it.
        return false;
    }


    /**
     * 消耗touch事件
     */
    public boolean consumeTouchEvent(MotionEvent event) {
        // Checked before the grid handles a touch; this version never consumes one.
        return false;
    }

    public boolean isSupportTouchScroll() {
        return supportTouchScroll;
    }

    @Override
    public boolean requestFocusDown() {
        // The focus handler holds the targets set through setFocusDownId and setFocusDownView.
        return focusHelper.requestFocusDown();
    }


    @Override
    public boolean requestFocusLeft() {
        return focusHelper.requestFocusLeft();
    }

    @Override
    public final boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Each key puts the layout manager in key input mode, and dispatchTouchEvent puts it back
        // in touch mode.
        if (supportTouchScroll)
            getGridLayoutManager().setInputMode(GridLayoutManager.INPUT_KEY);
        // 滚动未停止时，拦截左右按键
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Left and right are swallowed while a scroll is settling, for both down and up
            // actions.
            if (getScrollState() == VerticalGridView.SCROLL_STATE_SETTLING) {
                return true;
            }
        }

        RecyclerView.Adapter adapter = getAdapter();
        // With no adapter, none of the focus rules below apply.
        if (adapter == null) {
            return super.dispatchKeyEventPreIme(event);
        }
        // An explicit target from the focus handler wins over the grid's own navigation; a true
        // result consumes the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (requestFocusUp()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (requestFocusRight()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (requestFocusLeft()) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (requestFocusDown()) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }

        // 当新焦点的View还没有生成时，返回true
        int count = adapter.getItemCount();
        int position = getSelectedPosition();


        // 不对边缘做拦截,只在中间时，才处理逻辑
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && position != count - 1) {
            // 如果没有下一个View, 默认消费掉按键
            if (getLayoutManager().findViewByPosition(position + numColumns) == null &&
                    !dispatchKeyWhenNotFindView) {
                // Moving down from any item but the last checks the item numColumns ahead. If that
                // item has no view yet, the key is swallowed unless dispatchKeyWhenNotFindView is
                // set. For example, position 4 with 3 columns checks position 7.
                return true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && position != 0) {
            int index = position - numColumns;
            // Moving up from the first row is clamped to position 0. For example, position 1 with
            // 3 columns gives -2, and position 0 is checked instead.
            index = index < 0 ? 0 : index;
            if (getLayoutManager().findViewByPosition(index) == null &&
                    !dispatchKeyWhenNotFindView) {
                return true;
            }
        }

        // 判断是否消费按键
        if (consumeKeyEvent(event)) {
            return true;
        }

        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (supportTouchScroll) {
            // Touch switches the input mode; the result of getLastVisiblePosition is not used.
            getGridLayoutManager().setInputMode(GridLayoutManager.INPUT_TOUCH);
            getGridLayoutManager().getLastVisiblePosition();
        }
        if (consumeTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean requestFocusUp() {
        return focusHelper.requestFocusUp();
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The grid itself is unblocked first. Then the loop walks from the found view up through
        // each ancestor and unblocks any ViewGroup set to FOCUS_BLOCK_DESCENDANTS, so the second
        // search below can reach into those groups.
        if (blockFocus) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            View next = super.focusSearch(focused, direction);
            while (next != null) {
                if (next instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) next;
                    if (viewGroup.getDescendantFocusability() == FOCUS_BLOCK_DESCENDANTS) {
                        viewGroup.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                    }
                }
                // The walk stops at the root, whose parent is not a View.
                if (next.getParent() != null && next.getParent() instanceof View) {
                    next = (View) next.getParent();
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

    public int getBottomSpace() {
        return bottomSpace;
    }

    public int getFirstVisibleIndex() {
        // Returns 0 when there is no grid layout manager, which reads the same as a real first
        // position of 0.
        if (getGridLayoutManager() != null) {
            return (getGridLayoutManager().getFirstVisiblePosition());
        }
        return 0;
    }

    @Override
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public int getLastVisibleIndex() {
        if (getGridLayoutManager() != null) {
            return (getGridLayoutManager().getLastVisiblePosition());
        }
        return 0;
    }

    public int getNumColumns() {
        return numColumns;
    }

    @Override
    public FocusBackground getOnFocusBgRes() {
        // The focus background and scale are fixed at null and 1, and their setters below ignore
        // their input.
        return null;
    }

    @Override
    public float getOnFocusRatio() {
        return 1;
    }

    public long getOnKeyInterval() {
        return onKeyInterval;
    }

    public int getTopSpace() {
        return topSpace;
    }

    @Override
    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    @Override
    public void requestInitialFocus() {

    }

    @Override
    public void onScrollStateChanged(int position) {
        super.onScrollStateChanged(position);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // The focused child's adapter position becomes the layout manager's focus position. The
        // grid then becomes the focus holder with its descendants blocked, so the next entry lands
        // on the grid and goes through requestFocus.
        if (blockFocus) {
            int index = getLayoutManager().getPosition(child);
            getGridLayoutManager().setFocusPosition(index);
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // A blocked grid claims the request at once and returns true, then hands focus down after
        // 5 ms. When nothing is selected (-1), no hand-off is posted.
        if (blockFocus) {
            RecyclerView.Adapter adapter = getAdapter();
            if (adapter == null) {
                return super.requestFocus(direction, previouslyFocusedRect);
            }
            int count = adapter.getItemCount();
            final int selectedPosition = getSelectedPosition();
            if (-1 != selectedPosition) {
                // 延迟后将焦点交给选中的子View
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Descendants must be unblocked and the grid made non-focusable before a
                        // child can take focus.
                        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                        setFocusable(false);
                        // The selection is read again when the task runs, while the neighbour
                        // fallback uses the position and count captured when the request came in.
                        View firstDisFocusChild = getLayoutManager().findViewByPosition(getSelectedPosition());
                        // A ViewGroup item is asked for focus directly and picks its own child. A
                        // plain view must be focusable; otherwise a neighbour is selected.
                        if (firstDisFocusChild != null && firstDisFocusChild instanceof ViewGroup) {
                            firstDisFocusChild.requestFocus();
                        } else if (firstDisFocusChild != null && firstDisFocusChild instanceof View) {
                            // 判断View是否可获取焦点
                            if (firstDisFocusChild.isFocusable()) {
                                firstDisFocusChild.requestFocus();
                            } else {
                                // 移动到邻区
                                moveToNeighbor(DBVerticalRecyclerView.this, selectedPosition, count);
                            }
                        }
                    }
                }, 5);
            }
            return true;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    public void setBlockFocus(boolean blockFocus) {
        // Setting false only clears the flag; focusability and descendant focusability keep the
        // values they were last given.
        this.blockFocus = blockFocus;
        if (blockFocus) {
            setFocusable(true);
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    public void setBottomSpace(int bottomSpace) {
        // The value is stored after toDesignHeight conversion, so getBottomSpace returns the
        // converted figure, while getHorizontalSpacing and getVerticalSpacing return raw ones.
        this.bottomSpace = ScreenHelper.toDesignHeight(bottomSpace);
        updateSpacingDecoration();
    }

    public void setDispatchKeyWhenNotFindView(boolean dispatchKeyWhenNotFindView) {
        this.dispatchKeyWhenNotFindView = dispatchKeyWhenNotFindView;
    }

    @Override
    public void setFocusDownId(int id) {
        focusHelper.setFocusDownId(id);
    }

    @Override
    public void setFocusDownView(View view) {
        focusHelper.setFocusDownView(view);
    }

    @Override
    public void setFocusLeftId(int id) {
        focusHelper.setFocusLeftId(id);
    }

    @Override
    public void setFocusLeftView(View view) {
        focusHelper.setFocusLeftView(view);
    }

    @Override
    public void setFocusRightId(int id) {
        focusHelper.setFocusRightId(id);
    }

    @Override
    public void setFocusRightView(View view) {
        focusHelper.setFocusRightView(view);
    }

    @Override
    public void setFocusUpId(int id) {
        focusHelper.setFocusUpId(id);
    }

    @Override
    public void setFocusUpView(View view) {
        focusHelper.setFocusUpView(view);
    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        // The raw value is kept even without a layout manager, but it is only applied to the grid,
        // converted to design width, once one exists.
        if (getLayoutManager() == null) {
            return;
        }
        super.setHorizontalSpacing(ScreenHelper.toDesignWidth(horizontalSpacing));
    }

    @Override
    public void setNumColumns(int numColumns) {
        // The cached count feeds the spacing decoration and the look-ahead for up and down keys in
        // key dispatch.
        super.setNumColumns(numColumns);
        this.numColumns = numColumns;
    }


    @Override
    public void setOnFocusBgRes(FocusBackground onFocusBgParam) {

    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {

    }

    public void setOnKeyInterval(long onKeyInterval) {
        this.onKeyInterval = onKeyInterval;
    }

    @Override
    public void setOnBribevoFocusListener(FocusListener bribevoFocusListener) {

    }

    @Override
    public void setOnRecyclerViewPalaomenListener(final RecyclerFocusHandler.NavigationCallback onRecyclerViewPalaomenListener) {
        focusHelper.setFocusListener(onRecyclerViewPalaomenListener);
    }

    /**
     * @param supportTouchScroll 是否可以支持手指滑动
     */
    public void setSupportTouchScroll(boolean supportTouchScroll) {
        // Only changes the input-mode switching done during key and touch dispatch, because
        // enableTouchScroll already ran at construction.
        this.supportTouchScroll = supportTouchScroll;
    }

    public void setTopSpace(int topSpace) {
        this.topSpace = ScreenHelper.toDesignHeight(topSpace);
        updateSpacingDecoration();
    }

    @Override
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        if (getLayoutManager() == null) {
            return;
        }
        super.setVerticalSpacing(ScreenHelper.toDesignHeight(verticalSpacing));
    }

    @Override
    public void initAttributes(Context context, AttributeSet attrs) {
//读取属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DBVerticalRecyclerView);
        try {
            // Each value is read as a plain integer with a default of 0.
            topSpace = typedArray.getInt(R.styleable.DBVerticalRecyclerView_topSpace, 0);
            bottomSpace = typedArray.getInt(R.styleable.DBVerticalRecyclerView_bottomSpace, 0);
            horizontalSpacing = typedArray.getInt(R.styleable.DBVerticalRecyclerView_horizontalSpacing, 0);
            verticalSpacing = typedArray.getInt(R.styleable.DBVerticalRecyclerView_verticalSpacing, 0);
        } finally {
            //释放资源
            typedArray.recycle();
        }
        // Top and bottom are converted, and the decoration is installed, only when either one is
        // nonzero; with both zero there is no decoration until a setter runs.
        if (topSpace != 0 || bottomSpace != 0) {
            topSpace = ScreenHelper.toDesignHeight(topSpace);
            bottomSpace = ScreenHelper.toDesignHeight(bottomSpace);
            updateSpacingDecoration();
        }
        // The spacing is applied to the grid in converted form, while the fields keep the raw
        // attribute values.
        super.setHorizontalSpacing(ScreenHelper.toDesignWidth(horizontalSpacing));
        super.setVerticalSpacing(ScreenHelper.toDesignHeight(verticalSpacing));
    }

}
