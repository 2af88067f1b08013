/*
 * Computes the pixel offset of an alignment point inside a grid child along one axis: a fixed
 * offset plus a percentage of the target view's size, adjusted for padding and baseline where set,
 * mapped into the child's coordinates and corrected by the layout-params inset. childOffset 0
 * selects the horizontal axis and honours right-to-left layout; any other value selects the
 * vertical axis.
 */
package bribevo.layout;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.dalrevex.bribevo.leanback.GridLayoutManager;

public class AlignmentHelper {
    /**
     * Shared scratch rectangle; each branch writes and reads back only one edge.
     */
    private static Rect tempRect = new Rect();

    public static int computeAlignedOffset(View parentView, AlignmentConfig.AlignmentItem item, int childOffset) {
        // The view must carry GridLayoutManager.LayoutParams, or this cast throws
        // ClassCastException.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) parentView.getLayoutParams();

        View trgtView;
        // Falls back to the child itself when viewId is 0 or no descendant has that id; viewId is
        // used directly, not getResolvedId.
        if (item.viewId == 0 || (trgtView = parentView.findViewById(item.viewId)) == null)
            trgtView = parentView;

        int trgtOffset = item.offset;

        if (childOffset == 0) {
            if (parentView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                // Right-to-left measures from the right edge: width 100 and offset 10 give 90, and
                // percent 25 then brings it to 65.
                trgtOffset = (trgtView == parentView ? lp.getContentWidth(trgtView) : trgtView.getWidth()) - trgtOffset;


                if (item.paddingAware)
                    if (item.percent == 0.0f) {
                        trgtOffset -= trgtView.getPaddingRight();
                    } else if (item.percent == 100.0f) {
                        trgtOffset += trgtView.getPaddingLeft();
                    }

                if (item.percent != AlignmentConfig.UNSPECIFIED)
                    trgtOffset -= (int) ((trgtView == parentView ? lp.getContentWidth(trgtView) : trgtView.getWidth()) * item.percent / 100f);

                if (parentView != trgtView) {
                    tempRect.right = trgtOffset;
                    ((ViewGroup) parentView).offsetDescendantRectToMyCoords(trgtView, tempRect);
                    // Maps the descendant's edge into the child's coordinates, then adds the right
                    // inset, where the other two branches subtract theirs.
                    trgtOffset = tempRect.right + lp.getRightInset();
                }
            } else {
                if (item.paddingAware) {
                    if (item.percent == 0.0f) {
                        trgtOffset += trgtView.getPaddingLeft();
                    } else if (item.percent == 100f) {
                        trgtOffset -= trgtView.getPaddingRight();
                    }
                }

                if (item.percent != AlignmentConfig.UNSPECIFIED) {
                    // The int cast truncates, so width 33 at 50 percent adds 16.
                    trgtOffset += (int) ((trgtView == parentView ? lp.getContentWidth(trgtView) : trgtView.getWidth()) * item.percent / 100f);
                }

                if (parentView != trgtView) {
                    tempRect.left = trgtOffset;
                    ((ViewGroup) parentView).offsetDescendantRectToMyCoords(trgtView, tempRect);
                    trgtOffset = tempRect.left - lp.getLeftInset();
                }
            }
        } else {
            if (item.paddingAware) {
                if (item.percent == 0.0f) {
                    trgtOffset += trgtView.getPaddingTop();
                } else if (item.percent == 100.0f) {
                    trgtOffset -= trgtView.getPaddingBottom();
                }
            }

            if (item.percent != AlignmentConfig.UNSPECIFIED)
                trgtOffset += (int) ((trgtView == parentView ? lp.getContentHeight(trgtView) : trgtView.getHeight()) * item.percent / 100f);

            if (parentView != trgtView) {
                tempRect.top = trgtOffset;
                ((ViewGroup) parentView).offsetDescendantRectToMyCoords(trgtView, tempRect);
                trgtOffset = tempRect.top - lp.getTopInset();
            }

            if (item.isLocked()) {
                trgtOffset += trgtView.getBaseline();
            }
        }

        return trgtOffset;
    }
}
