/*
 * Listens for focus changes anywhere in the container's view tree, scales the newly focused view
 * and reports a highlight rectangle in window coordinates to a FocusChangeListener. Key-down
 * events passed to onKeyEvent set the direction that decides whether the rectangle is corrected
 * against a horizontal or a vertical grid parent that is still scrolling toward the focused item.
 * When such a grid goes idle or its layout changes, scroll listeners and grid child listeners on
 * it, plus two delayed runnables posted on the container, recompute the rectangle and report it
 * through onFocusRectChanged. Scaling follows FocusConfig's focus mode: mode 1 scales at once, and
 * mode 2 scales after 500 ms.
 */
package app.focus;

import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.leanback.widget.BaseGridView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bribevo.focus.FocusHighlightView;
import lib.palaemon.focus.model.FocusBackground;
import bribevo.util.GridChildListener;
import bribevo.animation.FocusConfig;
import bribevo.animation.ScaleAnimator;
import bribevo.animation.ScrollStateListener;

import com.dalrevex.bribevo.layout.DBHorizontalRecyclerView;
import com.dalrevex.bribevo.layout.DBVerticalRecyclerView;
import com.dalrevex.bribevo.leanback.GridLayoutManager;
import com.dalrevex.bribevo.leanback.HorizontalGridView;
import com.dalrevex.bribevo.leanback.VerticalGridView;

import java.lang.ref.WeakReference;

/**
 * 负责处理焦点高亮和缩放的工具类
 */
public class FocusHighlighter implements ViewTreeObserver.OnGlobalFocusChangeListener {

    private static final String TAG = FocusHighlighter.class.getSimpleName();
    private View focusedView;// 缓存当前获得焦点的view
    /**
     * One reused runnable for mode 2 delayed scaling; it is removed and reposted on each focus
     * change, so only the latest focus gets scaled.
     */
    private final ResetFocusRunnable resetRunnable;
    /**
     * Held weakly so the container is not kept alive by this object; every use checks get() for
     * null first.
     */
    private WeakReference<ViewGroup> containerRef;//容器view
    /**
     * Last view handled by applyFocus. It is shrunk back on the next move, passed as oldFocus to
     * callbacks, and used by onGlobalFocusChanged to skip a repeat of the same view.
     */
    private View previousFocusedView;
    private boolean allowHighlight;
    /**
     * keyDirection as of the last completed applyFocus; it becomes the alignment direction when a
     * vertical grid is still settling while left or right is pressed.
     */
    private int lastDirection;
    /**
     * Copy of the last rectangle passed to onFocusHighlight.
     */
    private Rect highlightRect;
    /**
     * 记录按键方向
     */
    private int keyDirection;

    /**
     * 网格滚动时记录的竖向偏移
     */
    private int pendingVerticalOffset;

    /**
     * 网格滚动时记录的横向偏移
     */
    private int pendingHorizontalOffset;

    /**
     * 焦点缩放监听器
     */
    private FocusScaleListener scaleListener;

    /**
     * 焦点变化监听回调
     */
    private FocusChangeListener focusListener;

    /**
     * 滚动监听对象,用于监听获得焦点的view的父控件的横向滚动
     */
    private final RecyclerView.OnScrollListener horizontalScrollListener = new ScrollStateListener() {
        @Override
        public void onScrollSettled(RecyclerView recyclerView, int newState) {
            // Only the idle state triggers a refresh; the true flag limits it to left/right key
            // directions.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView instanceof BaseGridView) {
                reapplyIfDirectionMatches((BaseGridView) recyclerView, true);
            }
        }
    };
    /**
     * 滚动监听对象,用于监听获得焦点的view的父控件的竖向滚动
     */
    private final RecyclerView.OnScrollListener verticalScrollListener = new ScrollStateListener() {
        @Override
        public void onScrollSettled(RecyclerView recyclerView, int newState) {
            // Same as the horizontal listener, but the false flag limits the refresh to up/down
            // key directions.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView instanceof BaseGridView) {
                reapplyIfDirectionMatches((BaseGridView) recyclerView, false);
            }
        }
    };
    /**
     * Set by the first ensureScrollListeners call and never cleared, so that call adds listeners
     * only for the first focused view's grid ancestors. Later grids get them through
     * attachGridListener in applyFocus.
     */
    private boolean scrollListenersAttached;
    /**
     * Latest ScrollIdleRunnable from postScrollCheck; it is removed before each new post, so at
     * most one is queued.
     */
    private Runnable pendingScrollCheck;
    private FocusRectCalculator rectCalculator;
    /**
     * 是否锁定焦点位置，锁定后不再更新高亮区域
     */
    private boolean focusLocked;
    /**
     * 记录网格的滚动偏移，并在网格变化后延时刷新高亮区域
     */
    private final GridChildListener gridListener = new GridChildListener() {
        @Override
        public void onGridScrolled(BaseGridView recyclerView, int left, int top) {
            // Latest scroll offsets reported by the layout manager. alignRectToGrid uses a
            // positive value when moving right/down and a negative one when moving left/up, then
            // resets it to 0.
            pendingVerticalOffset = top;
            pendingHorizontalOffset = left;
        }

        @Override
        public void onChildrenAdded(RecyclerView recyclerView, int left, int top) {
            // don't care
        }

        @Override
        public void onLayoutStarted(RecyclerView recyclerView) {
            // Layout start and finish both lead to a refresh 80 ms later, and only once this grid
            // is idle.
            postScrollCheck(recyclerView);
        }

        @Override
        public void onChildrenRemoved(RecyclerView recyclerView, int left, int top) {
            // don't care
        }

        @Override
        public void onLayoutFinished(RecyclerView view) {
            postScrollCheck(view);
        }

        @Override
        public void onLayoutCleared() {
            // With no grid to check, the posted ScrollIdleRunnable returns without refreshing, so
            // in effect this only replaces any pending check.
            postScrollCheck(null);
        }
    };

    public FocusHighlighter(ViewGroup container) {
        containerRef = new WeakReference<>(container);
        highlightRect = new Rect();
        rectCalculator = new FocusRectCalculator();
        resetRunnable = new ResetFocusRunnable(this);
        // Registering on the container's tree at construction means focus moves are seen without
        // any further setup call.
        ViewTreeObserver vto = container.getViewTreeObserver();
        if (vto != null) {
            vto.addOnGlobalFocusChangeListener(this);
        }
    }

    private void refocusWithSize(int size) {
        applyFocus(focusedView, false, size);
    }

    /**
     * 执行焦点切换的方法
     */
    private void applyFocus(View focusView, boolean skipAccessibilityDelegate, int size) {
        // Views that do not implement FocusHighlightView are ignored entirely, leaving focusedView
        // and previousFocusedView unchanged.
        if (!(focusView instanceof FocusHighlightView)) {
            return;
        }
        focusedView = focusView;
        // Runs only the first time; it hooks the grid listener onto the grid ancestors of this
        // first view.
        ensureScrollListeners(focusView);
        FocusHighlightView focusHighlightView = (FocusHighlightView) focusView;
        FocusBackground focusBackground = focusHighlightView.getOnFocusBgRes();
        // A disabled background means this view gets neither scale nor highlight.
        if (focusBackground != null && focusBackground.isDisabled()) {
            // The view that had focus shrinks back; the new one is not scaled, so none is left to
            // shrink on the next move.
            if (FocusConfig.getInstance().getFocusMode() == 1 && previousFocusedView instanceof FocusHighlightView) {
                ScaleAnimator.animateScale(previousFocusedView, ((FocusHighlightView) previousFocusedView).getOnFocusRatio(), 1.0f);
            }
            previousFocusedView = null;
            return;
        }

        // Stays 1.0 unless mode 1 scales at once; only in that case is the rectangle enlarged
        // below.
        float scaleRatio = 1.0f;
        // 缩放效果
        int focusMode = FocusConfig.getInstance().getFocusMode();
        // Mode 1 animates the scale now and shrinks the previous view. Mode 2 defers scaling by
        // 500 ms through resetRunnable. Any other mode does not scale here.
        switch (focusMode) {
            case 1:
                scaleRatio = focusHighlightView.getOnFocusRatio();
                ScaleAnimator.animateScale(focusView, 1.0f, scaleRatio);
                if (scaleListener != null) {
                    scaleListener.onFocusScale(focusView, scaleRatio, FocusConfig.getInstance().getDuration());
                }
                if (previousFocusedView instanceof FocusHighlightView) {
                    ScaleAnimator.animateScale(previousFocusedView, ((FocusHighlightView) previousFocusedView).getOnFocusRatio(), 1.0f);
                }
                break;
            case 2:
                ViewGroup container = containerRef.get();
                if (container != null) {
                    // Removing first keeps only one delayed scale pending, so after quick moves
                    // only the view focused for a full 500 ms is enlarged; trackFocus also shrinks
                    // the view enlarged by the last run.
                    container.removeCallbacks(resetRunnable);
                    resetRunnable.trackFocus(focusView);
                    container.postDelayed(resetRunnable, 500);
                }
                break;
        }

        // 焦点高亮
        if (!focusLocked) {
            // Window rectangle of the view at its layout size, before any scale correction.
            Rect bounds = rectCalculator.getWindowRect(focusView);
            // A zero-height rectangle ends here with no highlight callback. The view still becomes
            // previousFocusedView, and onFirstFocus fires only when no earlier view was recorded.
            if (bounds.top == bounds.bottom) {
                if (focusListener != null && previousFocusedView == null) {
                    focusListener.onFirstFocus(focusView);
                }
                previousFocusedView = focusView;
                return;
            }
            Rect adjustedRect = new Rect();
            // With keyDirection 0 no grid correction is made, and the raw window rectangle is
            // reported.
            switch (keyDirection) {
                case View.FOCUS_RIGHT:
                case View.FOCUS_LEFT:
                    // 查找横向滚动的父控件并矫正高亮区域
                    BaseGridView[] gridParents = findGridParents(focusView);
                    int alignDirection = keyDirection;
                    BaseGridView gridView;
                    // If either ancestor is a vertical grid still settling, the rectangle is
                    // aligned to that grid using the previous move's direction. Otherwise only a
                    // horizontal nearest ancestor is used, and anything else leaves the rectangle
                    // uncorrected.
                    if (gridParents[0] instanceof DBVerticalRecyclerView && gridParents[0].getScrollState() == BaseGridView.SCROLL_STATE_SETTLING) {
                        gridView = gridParents[0];
                        alignDirection = lastDirection;
                    } else if (gridParents[1] instanceof DBVerticalRecyclerView && gridParents[1].getScrollState() == BaseGridView.SCROLL_STATE_SETTLING) {
                        gridView = gridParents[1];
                        alignDirection = lastDirection;
                    } else if (gridParents[0] instanceof DBHorizontalRecyclerView) {
                        gridView = gridParents[0];
                    } else {
                        gridView = null;
                    }
                    if (gridView != null) {
                        // ScrollStateListener
                        gridView.setOnScrollListener(horizontalScrollListener);
                        attachGridListener(gridView);
                        alignRectToGrid(focusView, gridView, bounds, alignDirection, size);
                    }
                    break;
                // 垂直滚动
                case View.FOCUS_UP:
                case View.FOCUS_DOWN:
                    // Only slot 0, the nearest vertical grid ancestor, is used here.
                    View[] views = findScrollParents(true, focusView);
                    if (views[0] != null) {
                        BaseGridView verticalGrid = (BaseGridView) views[0];
                        // ScrollStateListener
                        verticalGrid.setOnScrollListener(verticalScrollListener);
                        attachGridListener(verticalGrid);
                        alignRectToGrid(focusView, verticalGrid, bounds, keyDirection, size);
                        break;
                    }
                    break;
            }
            // Only mode 1 sets scaleRatio, so only then is the rectangle grown around the view's
            // center to its target scale.
            if (scaleRatio != 1.0f && rectCalculator != null) {
                rectCalculator.scaleRectForView(focusView, bounds, scaleRatio);
            }
            highlightRect.set(bounds);
            if (focusBackground != null) {
                // Calls from onGlobalFocusChanged pass true, so the background's animation flag is
                // left as it is. Other callers switch it off for the callback and restore the
                // saved value afterwards.
                boolean flag = focusBackground.isAnimEnabled();
                if (!skipAccessibilityDelegate) {
                    focusBackground.setAnimEnabled(false);
                }
                focusListener.onFocusHighlight(previousFocusedView, focusView, focusBackground, bounds);
                if (!skipAccessibilityDelegate) {
                    focusBackground.setAnimEnabled(flag);
                }
            } else {
                focusListener.onFocusHighlight(previousFocusedView, focusView, null, bounds);
            }
        }
        // Recorded even while focus is locked, so the next move still shrinks this view and can
        // use this direction for a settling grid.
        previousFocusedView = focusView;
        lastDirection = keyDirection;
    }

    private void refocus(boolean skipAccessibilityDelegate) {
        applyFocus(focusedView, skipAccessibilityDelegate, 0);
    }

    /**
     * Moves highlightRect in place to where the focused view will sit once its grid parent stops
     * scrolling. The grid is treated as centering the selected item, so focusedViewCenter is the
     * window coordinate of the view's leading edge when its item is centered. At the first and
     * last items, where the grid cannot center, the shift is capped by the remaining scroll
     * distance.
     */
    private void alignRectToGrid(View focusedView, BaseGridView parentScrollView, Rect highlightRect, int direction, int currentPos) {
        // 大小矫正

        if (parentScrollView.getChildCount() <= 0) {
            return;
        }

        GridLayoutManager gridLayoutManager = GridLayoutManager.of(parentScrollView);
        if (gridLayoutManager == null) {
            return;
        }

        // Last visible adapter position; it equals gridItemCount - 1 once the end of the list is
        // laid out.
        int firstPos = gridLayoutManager.getLastVisiblePosition();
        int firstVisiblePosition = gridLayoutManager.getFirstVisiblePosition();
        int gridItemCount = parentScrollView.getAdapter().getItemCount();
        int targetPosition = gridLayoutManager.getTargetPosition();
        // The incoming currentPos is always replaced: a target position other than -1 wins,
        // otherwise the selected position is used.
        if (targetPosition != -1) {
            currentPos = targetPosition;
        } else {
            currentPos = parentScrollView.getSelectedPosition();
        }

        // These are the first and last children by child index, i.e. the laid-out ends of the
        // grid.
        View lastVisibleChild = parentScrollView.getChildAt(parentScrollView.getChildCount() - 1);
        View firstVisibleChild = parentScrollView.getChildAt(0);

        int firstVisibleMargin = 0;
        int focusedViewCenter;
        if (parentScrollView instanceof DBHorizontalRecyclerView) {
            if (firstVisibleChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                firstVisibleMargin = ((ViewGroup.MarginLayoutParams) firstVisibleChild.getLayoutParams()).leftMargin;
            }
            int firstVisibleLeft = firstVisibleChild.getLeft();
            // Gap between the first child's margin box and its resting start, less the grid's
            // extra left space. Positive means the content sits further in than its rest position,
            // negative that it is scrolled past the start. Example: left 40, margin 10, padding 20
            // and space 0 give 10.
            int firstVisibleDistance = firstVisibleLeft - firstVisibleMargin - parentScrollView.getPaddingLeft();
            DBHorizontalRecyclerView rv = (DBHorizontalRecyclerView) parentScrollView;
            firstVisibleDistance = firstVisibleDistance - rv.getLeftSpace();
            int offsetX = getCenterOffset(focusedView, true);
            int[] windowLocation = new int[2];
            parentScrollView.getLocationInWindow(windowLocation);
            // Adding half the free width to the child offset and the window x, with +0.5 for
            // rounding, gives the centered left edge. Example: grid 1000 wide, view 200, offset 0,
            // window x 0 gives (int) 400.5 = 400.
            focusedViewCenter = (int) ((parentScrollView.getWidth() - focusedView.getWidth()) / 2f + 0.5f + offsetX) + windowLocation[0];
            boolean focusAtFirstItemView = direction == View.FOCUS_LEFT && firstVisiblePosition == 0;
            // Moving left onto position 0 with the first child off its rest position: the grid can
            // only scroll by firstVisibleDistance, so the shift is limited to that.
            if (focusAtFirstItemView && Math.abs(firstVisibleDistance) > 0) { // 有呼吸边界
                if (highlightRect.left <= focusedViewCenter) { // 在左边，但是边界有偏移，可能需要把背景图往右移动
                    if (firstVisibleDistance > 0) {
                        // Positive distance: the content will move left by it, e.g. a 10 px shift
                        // left.
                        highlightRect.offset(-firstVisibleDistance, 0);
                    } else {
                        // Negative distance: shift right by the smaller of the scroll still
                        // possible and the gap to the centered edge.
                        highlightRect.offset(Math.min(Math.abs(firstVisibleDistance), Math.abs(focusedViewCenter - highlightRect.left)), 0);
                    }
                }
            } else {//其他不带呼吸边界的次序，进行次序滚动条最后item，滚动和焦点课程矫正的逻辑
                int lastVisibleMargin = 0;
                if (lastVisibleChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    lastVisibleMargin = ((ViewGroup.MarginLayoutParams) lastVisibleChild.getLayoutParams()).rightMargin;
                }
                int lastVisibleRight = lastVisibleChild.getRight();
                // Amount by which the last child's margin box, plus the extra right space, runs
                // past the grid's end; positive means content still lies beyond the end.
                int lastVisibleDistance = lastVisibleRight + parentScrollView.getPaddingRight() + lastVisibleMargin - parentScrollView.getWidth();
                lastVisibleDistance = lastVisibleDistance + rv.getRightSpace();
                // Either the target or selected item is the last one, or the last item is already
                // laid out.
                boolean focusAtLastItemView = currentPos == gridItemCount - 1 || firstPos == gridItemCount - 1;
                int scrollState = parentScrollView.getScrollState();

                if (direction == View.FOCUS_RIGHT && focusAtLastItemView && lastVisibleDistance > 0) { //如果宽度有溢出的情况
                    if (highlightRect.left >= focusedViewCenter) {
                        //如果背景图的左边框大于了焦点课程的左边框
                        int offsetRight = -Math.min(Math.abs(lastVisibleDistance), Math.abs(focusedViewCenter - highlightRect.left));
                        highlightRect.offset(offsetRight, 0);
                    }
                } else if (focusAtLastItemView && lastVisibleDistance <= 0 && direction == View.FOCUS_RIGHT) {
                    // The end is fully visible, so the grid will not scroll and the raw rectangle
                    // is kept.
                    return;
                } else if ((direction == View.FOCUS_LEFT && (firstVisiblePosition > 0 && highlightRect.left < focusedViewCenter || firstVisiblePosition == 0 && firstVisibleDistance < 0)
                        || (direction == View.FOCUS_RIGHT && (firstPos < gridItemCount - 1 && highlightRect.left > focusedViewCenter || firstPos == gridItemCount - 1 && lastVisibleDistance > 0)))
                        || (scrollState == BaseGridView.SCROLL_STATE_SETTLING && direction == View.FOCUS_RIGHT && lastVisibleDistance > 0 && highlightRect.left > focusedViewCenter)
                        || (scrollState == BaseGridView.SCROLL_STATE_SETTLING && direction == View.FOCUS_LEFT && firstVisibleDistance < 0 && highlightRect.left < focusedViewCenter)) {
                    // Prefers the recorded scroll offset when applying it does not pass the
                    // centered edge, then consumes it. Example: left 700, offset 200, center 400:
                    // 500 >= 400, so the shift is -min(200, 300) = -200.
                    if (direction == View.FOCUS_RIGHT && pendingHorizontalOffset > 0 && highlightRect.left - pendingHorizontalOffset >= focusedViewCenter) {
                        highlightRect.offset(-Math.min(pendingHorizontalOffset, highlightRect.left - focusedViewCenter), 0);
                        pendingHorizontalOffset = 0;
                    } else if (direction == View.FOCUS_LEFT && pendingHorizontalOffset < 0 && highlightRect.left - pendingHorizontalOffset <= focusedViewCenter) {
                        highlightRect.offset(-Math.max(pendingHorizontalOffset, highlightRect.left - focusedViewCenter), 0);
                        pendingHorizontalOffset = 0;
                    } else {
                        // Fallback snaps the rectangle horizontally to the centered edge, keeping
                        // its top and bottom.
                        highlightRect.left = focusedViewCenter;
                        highlightRect.right = focusedViewCenter + focusedView.getWidth();
                    }
                }
                return;
            }
        } else {
            if (firstVisibleChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                firstVisibleMargin = ((ViewGroup.MarginLayoutParams) firstVisibleChild.getLayoutParams()).topMargin;
            }
            int firstVisibleTop = firstVisibleChild.getTop();
            int firstVisibleDistance = firstVisibleTop - firstVisibleMargin - parentScrollView.getPaddingTop();
            // Any parent that is not DBHorizontalRecyclerView is treated as DBVerticalRecyclerView
            // here.
            DBVerticalRecyclerView rv = (DBVerticalRecyclerView) parentScrollView;
            firstVisibleDistance = firstVisibleDistance - rv.getTopSpace();
            int offsetY = getCenterOffset(focusedView, false);
            int[] windowLocation = new int[2];
            parentScrollView.getLocationInWindow(windowLocation);
            // Same centering formula as the horizontal branch, using height and window y.
            focusedViewCenter = (int) ((parentScrollView.getHeight() - focusedView.getHeight()) / 2f + offsetY + 0.5f) + windowLocation[1];
            if (direction == View.FOCUS_UP) {
                // On up moves a pending target above the first visible item counts, so moving to
                // item 0 is recognised as reaching the top before it is laid out.
                firstVisiblePosition = Math.min(firstVisiblePosition, currentPos);
            }
            boolean focusAtFirstItemView = direction == View.FOCUS_UP && firstVisiblePosition == 0;
            if (focusAtFirstItemView && Math.abs(firstVisibleDistance) > 0) {
                // Unlike the horizontal branch, a positive distance also corrects when the
                // rectangle is below the centered edge.
                if (highlightRect.top <= focusedViewCenter || firstVisibleDistance >= 0) {
                    if (firstVisibleDistance > 0) {
                        highlightRect.offset(0, -firstVisibleDistance);
                    } else {
                        highlightRect.offset(0, Math.min(Math.abs(firstVisibleDistance), Math.abs(focusedViewCenter - highlightRect.top)));
                    }
                }
            } else {
                int lastVisibleMargin = 0;
                if (lastVisibleChild.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    lastVisibleMargin = ((ViewGroup.MarginLayoutParams) lastVisibleChild.getLayoutParams()).bottomMargin;
                }
                int lastVisibleBottom = lastVisibleChild.getBottom();
                int lastVisibleDistance = lastVisibleBottom + parentScrollView.getPaddingBottom() + lastVisibleMargin - parentScrollView.getHeight();
                lastVisibleDistance = lastVisibleDistance + rv.getBottomSpace();
                boolean focusAtLastItemView =
                        currentPos == gridItemCount - 1 || firstPos == gridItemCount - 1;
                int scrollState = parentScrollView.getScrollState();
                if (direction == View.FOCUS_DOWN && focusAtLastItemView && Math.abs(lastVisibleDistance) > 0) {
                    if (highlightRect.top >= focusedViewCenter) {
                        int scrollDistance;
                        // Last item reached with room still to scroll and a target pending: shift
                        // down by the shortfall, e.g. a distance of -50 gives +50.
                        if (lastVisibleDistance < 0 && targetPosition != -1) { //还有滚动空间
                            scrollDistance = -lastVisibleDistance;
                            highlightRect.offset(0, scrollDistance);
                        } else if (lastVisibleDistance < 0) {
                            // Short of the end with no target pending: the rectangle is left
                            // unchanged.
                            return;
                        } else {
                            // Overflowing end: shift up by the smaller of the overflow and the gap
                            // to the centered edge.
                            scrollDistance = -Math.min(Math.abs(lastVisibleDistance), Math.abs(focusedViewCenter - highlightRect.top));
                            highlightRect.offset(0, scrollDistance);
                        }
                    }
                } else if (focusAtLastItemView && lastVisibleDistance <= 0 && direction == View.FOCUS_DOWN) {
                    return;
                } else if ((direction == View.FOCUS_UP && (firstVisiblePosition > 0 && highlightRect.top < focusedViewCenter || firstVisiblePosition == 0 && firstVisibleDistance < 0)
                        || (direction == View.FOCUS_DOWN && (firstPos < gridItemCount - 1 && highlightRect.top > focusedViewCenter || firstPos == gridItemCount - 1 && lastVisibleDistance > 0)))
                        || (scrollState == BaseGridView.SCROLL_STATE_SETTLING && direction == View.FOCUS_DOWN && lastVisibleDistance > 0 && highlightRect.top > focusedViewCenter)
                        || (scrollState == BaseGridView.SCROLL_STATE_SETTLING && direction == View.FOCUS_UP && firstVisibleDistance < 0 && highlightRect.top < focusedViewCenter)) {
                    // Same offset-first logic as the horizontal branch, applied to top with the
                    // vertical offset.
                    if (direction == View.FOCUS_DOWN && pendingVerticalOffset > 0 && highlightRect.top - pendingVerticalOffset >= focusedViewCenter) {
                        highlightRect.offset(0, -Math.min(pendingVerticalOffset, highlightRect.top - focusedViewCenter));
                        pendingVerticalOffset = 0;
                    } else if (direction == View.FOCUS_UP && pendingVerticalOffset < 0 && highlightRect.top - pendingVerticalOffset <= focusedViewCenter) {
                        highlightRect.offset(0, -Math.max(pendingVerticalOffset, highlightRect.top - focusedViewCenter));
                        pendingVerticalOffset = 0;
                    } else {
                        // Fallback snaps the rectangle vertically to the centered edge, keeping
                        // its left and right.
                        highlightRect.top = focusedViewCenter;
                        highlightRect.bottom = focusedViewCenter + focusedView.getHeight();
                    }
                }
                return;
            }
        }
    }

    /**
     * Walks up from the view's parent and returns the nearest BaseGridView ancestor in slot 0 and
     * the next one in slot 1. Slots stay null when fewer exist, and both are null for a null view.
     */
    private BaseGridView[] findGridParents(View focusView) {
        BaseGridView[] viewGroups = new BaseGridView[2];
        if (focusView == null) {
            return viewGroups;
        }

        ViewParent parent = focusView.getParent();
        while (parent != null) {
            if (parent instanceof BaseGridView) {
                if (viewGroups[0] == null) {
                    viewGroups[0] = (BaseGridView) parent;
                } else if (viewGroups[1] == null) {
                    viewGroups[1] = (BaseGridView) parent;
                    break;
                } else {
                    break;
                }
            }
            parent = parent.getParent();
        }
        return viewGroups;
    }

    /**
     * 向上查找scrollView父控件，以及其下包含焦点view的直接子控件
     */
    private View[] findScrollParents(boolean vertical, View focusView) {
        // Slot 0 gets the nearest matching grid. Slot 1 gets the ancestor directly under it that
        // contains focusView, or focusView itself when its parent is the grid.
        View[] viewGroups = new View[2];
        if (focusView == null) {
            return viewGroups;
        }

        ViewParent parent = focusView.getParent();
        viewGroups[1] = focusView;
        if (!vertical) {
            while (parent != null) {
                if (parent instanceof DBHorizontalRecyclerView) {
                    viewGroups[0] = (HorizontalGridView) parent;
                    break;
                }
                if (parent instanceof View) {
                    viewGroups[1] = (View) parent;
                } else {
                    // A parent that is not a View (the view root) ends the search with slot 0 left
                    // null.
                    break;
                }
                parent = parent.getParent();
            }
        } else {
            while (parent != null) {
                if (parent instanceof DBVerticalRecyclerView) {
                    viewGroups[0] = (VerticalGridView) parent;
                    break;
                }
                if (parent instanceof View) {
                    viewGroups[1] = (View) parent;
                } else {
                    break;
                }
                parent = parent.getParent();
            }
        }
        return viewGroups;
    }

    /**
     * 计算view相对其在网格中所属子项的居中位置的偏移
     */
    private int getCenterOffset(View view, boolean isHorizontal) {
        ViewParent parent = view.getParent();
        View targetView = view;
        if (isHorizontal) {
            // The caller must ensure a HorizontalGridView (or, below, VerticalGridView) ancestor
            // exists, since the walk stops only at one. targetView ends as the grid's direct child
            // that contains the view.
            while (!(parent instanceof HorizontalGridView)) {
                if (parent instanceof View) {
                    targetView = (View) parent;
                }
                parent = parent.getParent();
            }
        } else {
            while (!(parent instanceof VerticalGridView)) {
                if (parent instanceof View) {
                    targetView = (View) parent;
                }
                parent = parent.getParent();
            }
        }
        int offset = 0;
        // A view that is itself the grid's child has offset 0.
        if (targetView != view) {
            int distance;
            Rect rect = new Rect();
            ((ViewGroup) targetView).offsetDescendantRectToMyCoords(view, rect);
            if (isHorizontal) {
                // Example: item 300 wide, view 200 wide: centerX = (int) 50.5 = 50; with rect.left
                // 80 the offset is 30.
                int centerX = (int) ((targetView.getWidth() - view.getWidth()) / 2f + 0.5f);
                distance = rect.left - centerX;
            } else {
                int centerY = (int) ((targetView.getHeight() - view.getHeight()) / 2f + 0.5f);
                distance = rect.top - centerY;
            }
            offset = distance;
        }
        return offset;
    }

    /**
     * Adds gridListener to the layout managers of the first focused view's two nearest grid
     * ancestors; the flag makes every later call a no-op.
     */
    private void ensureScrollListeners(View focusView) {
        if (scrollListenersAttached) {
            return;
        }
        BaseGridView[] viewGroups = findGridParents(focusView);
        if (viewGroups[0] != null) {
            attachGridListener(viewGroups[0]);
        }
        if (viewGroups[1] != null) {
            attachGridListener(viewGroups[1]);
        }
        scrollListenersAttached = true;
    }

    /**
     * Called on every focus change, so a refresh scheduled for an older focus never runs; the
     * field is cleared only while the container is still alive.
     */
    private void cancelScheduledScroll() {
        ViewGroup container = containerRef.get();
        if (container != null) {
            container.removeCallbacks(pendingScrollCheck);
            pendingScrollCheck = null;
        }
    }

    /**
     * 延时检查滚动是否结束，结束后刷新高亮区域
     */
    private void postScrollCheck(@Nullable RecyclerView recyclerView) {
        ViewGroup container = containerRef.get();
        if (container != null) {
            container.removeCallbacks(pendingScrollCheck);
            // The 80 ms delay debounces bursts of layout callbacks; only the last check posted
            // actually runs.
            pendingScrollCheck = new ScrollIdleRunnable(this, recyclerView);
            container.postDelayed(pendingScrollCheck, 80);
        }
    }

    /**
     * Does nothing when the grid has no GridLayoutManager; it is called on every directional focus
     * move.
     */
    private void attachGridListener(BaseGridView gridView) {
        GridLayoutManager gridLayoutManager = GridLayoutManager.of(gridView);
        if (gridLayoutManager != null) {
            gridLayoutManager.addGridChildListener(gridListener);
        }
    }

    /**
     * Refreshes only when the settled grid's axis matches the last key direction, so a horizontal
     * grid going idle after an up/down press does not move the highlight.
     */
    private void reapplyIfDirectionMatches(BaseGridView recyclerView, boolean horizontal) {
        if (focusedView == null || focusListener == null || recyclerView == null) {
            return;
        }
        if (horizontal) {
            if (keyDirection == View.FOCUS_LEFT || keyDirection == View.FOCUS_RIGHT) {
                applyFocusHighlight();
            }
        } else if (keyDirection == View.FOCUS_UP || keyDirection == View.FOCUS_DOWN) {
            applyFocusHighlight();
        }
    }

    /**
     * Recomputes the rectangle from the view's current window position and reports it through
     * onFocusRectChanged, not onFocusHighlight.
     */
    private void applyFocusHighlight() {
        if (focusedView instanceof FocusHighlightView) {
            // 焦点绘制
            Rect finalRect = rectCalculator.getWindowRect(focusedView);//获取不包含缩放大小的view范围
            // In any mode other than 0 the rectangle is grown to the view's focus ratio, allowing
            // for any scale the view already has.
            if (rectCalculator != null && FocusConfig.getInstance().getFocusMode() != 0) {
                // 按缩放比例修正区域
                rectCalculator.scaleRectForView(focusedView, finalRect, ((FocusHighlightView) focusedView).getOnFocusRatio());
            }
            focusListener.onFocusRectChanged(focusedView, finalRect);
        }
    }

    /**
     * keyevent处理方法，用于计算操作方向，分析后续焦点滚动调用
     */
    public void onKeyEvent(KeyEvent event) {
        // Only key-downs update the direction, so it persists through the focus change that the
        // key causes.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    keyDirection = View.FOCUS_UP;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    keyDirection = View.FOCUS_DOWN;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    keyDirection = View.FOCUS_LEFT;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    keyDirection = View.FOCUS_RIGHT;
                    break;
                default:
                    // Any other key clears the direction, which turns off grid alignment and
                    // direction-matched refreshes.
                    keyDirection = 0;
            }
        }
    }

    /**
     * Unlike cancelScheduledScroll, this keeps the field set.
     */
    public void stopScrollCheck() {
        ViewGroup viewGroup = containerRef.get();
        if (viewGroup != null) {
            viewGroup.removeCallbacks(pendingScrollCheck);
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        cancelScheduledScroll();
        // Focus moving onto a RecyclerView itself, or back to the view last handled, is ignored;
        // nothing happens until a FocusChangeListener is set.
        if (focusListener != null && !(newFocus instanceof RecyclerView) && newFocus != previousFocusedView) {
            applyFocus(newFocus, true, 0);
        }
    }

    /**
     * While locked, scaling still runs, but applyFocus reports no rectangle.
     */
    public void setFocusLocked(boolean focusLocked) {
        this.focusLocked = focusLocked;
    }

    public void setFocusScaleListener(FocusScaleListener focusScaleListener) {
        scaleListener = focusScaleListener;
    }

    public void setFocusChangeListener(FocusChangeListener focusChangeListener) {
        focusListener = focusChangeListener;
    }

    public void setAllowHighlight(boolean allowHighlight) {
        this.allowHighlight = allowHighlight;
    }

    /**
     * 延时执行焦点放大并刷新高亮区域
     */
    public static class ResetFocusRunnable implements Runnable {
        private WeakReference<View> pendingFocusRef;//上次调用的焦点view
        private WeakReference<View> lastFocusRef;// 上一次焦点变化的view
        private WeakReference<FocusHighlighter> ownerRef;//所属的焦点高亮处理器

        public ResetFocusRunnable(FocusHighlighter focusHighlighter) {
            ownerRef = new WeakReference<>(focusHighlighter);
        }

        /**
         * Records the view to enlarge on the next run and shrinks the view the previous run
         * enlarged, so at most one view stays enlarged by this runnable.
         */
        public void trackFocus(View oldFocusView) {
            pendingFocusRef = new WeakReference<>(oldFocusView);
            if (lastFocusRef != null) {
                View view = lastFocusRef.get();
                lastFocusRef.clear();
                lastFocusRef = null;
                if (view != null) {
                    // The cast relies on every tracked view having passed applyFocus's
                    // FocusHighlightView check.
                    float focusRatio = ((FocusHighlightView) view).getOnFocusRatio();
                    if (focusRatio != 1.0f) {
                        ScaleAnimator.animateScale(view, focusRatio, 1.0f);
                    }
                }
            }
        }

        @Override
        public void run() {
            // Enlarges the tracked view and keeps it for the next trackFocus to shrink, then
            // refreshes the highlight for the owner's current focused view.
            if (pendingFocusRef != null) {
                View focusView = pendingFocusRef.get();
                if (focusView != null) {
                    ScaleAnimator.animateScale(focusView, 1.0f, ((FocusHighlightView) focusView).getOnFocusRatio());
                    lastFocusRef = new WeakReference<>(focusView);
                }
            }
            FocusHighlighter owner = ownerRef.get();
            if (owner != null) {
                owner.applyFocusHighlight();
            }
        }
    }

    /**
     * Debounced refresh posted by postScrollCheck; it does nothing when the grid is null, gone or
     * still scrolling, or when the owner is gone.
     */
    public static class ScrollIdleRunnable implements Runnable {
        private WeakReference<FocusHighlighter> ownerRef;
        private WeakReference<RecyclerView> recyclerRef;

        public ScrollIdleRunnable(FocusHighlighter owner, @Nullable RecyclerView recyclerView) {
            ownerRef = new WeakReference<>(owner);
            recyclerRef = new WeakReference<>(recyclerView);
        }

        @Override
        public void run() {
            RecyclerView rv = recyclerRef.get();
            if (rv == null || rv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            FocusHighlighter owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            owner.applyFocusHighlight();
        }
    }

    /**
     * Given the target scale and FocusConfig's duration when mode 1 scales a view.
     */
    public interface FocusScaleListener {
        void onFocusScale(@NonNull View focusedView, float finalScale, int durationMs);
    }

    /**
     * onFocusHighlight is called for each focus move handled while unlocked, onFocusRectChanged
     * for later refreshes after scrolling, layout or a delayed scale, and onFirstFocus when the
     * first handled view has zero height.
     */
    public interface FocusChangeListener {
        void onFocusHighlight(@Nullable View oldFocus, @NonNull View newFocus, @Nullable FocusBackground focusBackground, @NonNull Rect frameRect);

        void onFocusRectChanged(@NonNull View newFocus, @NonNull Rect rect);

        void onFirstFocus(@NonNull View newFocus);
    }
}
