/*
 * Draws a divider between RecyclerView rows or columns and reserves room for it below each item.
 * The drawable comes from the theme's listDivider, a solid color or a drawable resource, depending
 * on the constructor. Orientation 1 draws vertical bars right of each child except the last, and
 * orientation 0 draws horizontal bars under every child; both are inset at each end by the
 * padding.
 */
package app.sectionlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = {android.R.attr.listDivider};
    private int dividerPadding;
    private Drawable divider;
    /**
     * Thickness in pixels used for both the drawn bar and the bottom offset; 2 unless a
     * constructor sets it.
     */
    private int dividerSize = 2;
    private Paint dividerPaint;
    private int orientation;

    public DividerDecoration(Context context, int i, int i2) {
        // Only 0 and 1 are accepted; any other orientation throws IllegalArgumentException.
        if (i == 1 || i == 0) {
            this.orientation = i;
            this.dividerPadding = i2;
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ATTRS);
            this.divider = obtainStyledAttributes.getDrawable(0);
            obtainStyledAttributes.recycle();
            return;
        }
        throw new IllegalArgumentException("请输入正确的参数！");
    }

    public DividerDecoration(Context context, int i, int i2, int i3, int i4) {
        // Fourth argument is the bar thickness and fifth the color, replacing the theme divider.
        this(context, i, i2);
        this.dividerSize = i3;
        this.dividerPadding = i2;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the draw methods paint the color drawable set below.
        this.dividerPaint = new Paint(1);
        this.dividerPaint.setColor(i4);
        this.dividerPaint.setStyle(Paint.Style.FILL);
        this.divider = new ColorDrawable(i4);
    }

    public DividerDecoration(Context context, int i, int i2, int i3) {
        this(context, i, i2);
        this.dividerPadding = i2;
        this.divider = ContextCompat.getDrawable(context, i3);
        // The size is taken from the drawable's intrinsic height when it has one; a drawable
        // without one reports -1 and keeps the default size.
        if (this.divider.getIntrinsicHeight() >= 0) {
            this.dividerSize = this.divider.getIntrinsicHeight();
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView recyclerView, int i) {
        int paddingLeft = recyclerView.getPaddingLeft();
        int measuredWidth = recyclerView.getMeasuredWidth() - recyclerView.getPaddingRight();
        int childCount = recyclerView.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View childAt = recyclerView.getChildAt(i2);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            // The bar starts at the child's bottom edge plus its bottom margin and is dividerSize
            // tall; for example, with no RecyclerView padding, width 1080 and padding 16, it spans
            // x 16 to 1064.
            int bottom = childAt.getBottom() + layoutParams.bottomMargin;
            int i3 = this.dividerSize + bottom;
            if (this.divider != null) {
                this.divider.setBounds(paddingLeft + i, bottom, measuredWidth - i, i3);
                this.divider.draw(canvas);
            }
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView recyclerView, int i) {
        int paddingTop = recyclerView.getPaddingTop();
        int measuredHeight = recyclerView.getMeasuredHeight() - recyclerView.getPaddingBottom();
        int childCount = recyclerView.getChildCount();
        // Stops one short, so no bar follows the last visible child.
        for (int i2 = 0; i2 < childCount - 1; i2++) {
            View childAt = recyclerView.getChildAt(i2);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            int right = childAt.getRight() + layoutParams.rightMargin;
            int i3 = this.dividerSize + right;
            if (this.divider != null) {
                this.divider.setBounds(right, paddingTop + i, i3, measuredHeight - i);
                this.divider.draw(canvas);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        // Sets a bottom offset of dividerSize for every item, replacing whatever the superclass
        // set.
        rect.set(0, 0, 0, this.dividerSize);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        if (this.orientation == 1) {
            drawVertical(canvas, recyclerView, this.dividerPadding);
        } else {
            drawHorizontal(canvas, recyclerView, this.dividerPadding);
        }
    }
}
