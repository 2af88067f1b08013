/*
 * Adds spacing between list items along one axis: VERTICAL mode sets a left gap and any other mode
 * sets a top gap. The item at layout position 0 gets the configured left or top offset instead of
 * spacing, and every other inset is reset to zero first.
 */
package app.home.media.item;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MediaSpacingDecoration extends RecyclerView.ItemDecoration {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private int spacing;
    private int orientation;
    private int edgeOffset;
    private int leftOffset;
    private int bottomOffset;
    private int topOffset;

    public MediaSpacingDecoration(int spacing, int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.top = 0;
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = 0;
        if (orientation == VERTICAL) {
            if(parent.getChildLayoutPosition(view) == 0){
                // An unset leftOffset leaves the first item flush; for example spacing 20 with
                // leftOffset 0 gives left insets 0, 20, 20 for the first three items.
                outRect.left = leftOffset == 0 ? 0 : leftOffset;
            }else{
                outRect.left = spacing;
            }
        } else {
            if(parent.getChildLayoutPosition(view) == 0){
                // Same rule on the top edge: with topOffset 8 and spacing 20, the top insets are
                // 8, 20, 20.
                outRect.top = topOffset == 0 ? 0 : topOffset;
            }else{
                outRect.top = spacing;
            }
        }
    }

    public void setEdgeOffset(int edgeOffset) {
        this.edgeOffset = edgeOffset;
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }
}
