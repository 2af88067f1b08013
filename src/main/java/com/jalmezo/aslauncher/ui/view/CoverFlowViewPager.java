/*
 * ViewPager that makes the child whose index matches the current item draw last, with the children
 * after it drawn in reverse order.
 */
package com.jalmezo.aslauncher.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class CoverFlowViewPager extends ViewPager {

    public CoverFlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        int current = getCurrentItem();
        if (i >= current) {
            // With 5 children and current 2, the drawing order is children 0, 1, 4, 3, 2.
            int index = childCount - 1 - i + current;
            return index;
        } else return super.getChildDrawingOrder(childCount, i);
    }

}
