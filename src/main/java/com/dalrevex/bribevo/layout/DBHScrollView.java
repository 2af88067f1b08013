/*
 * A horizontal scroll view that adds nothing to its superclass: each constructor passes its
 * arguments up and then calls an empty hook.
 */
package com.dalrevex.bribevo.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonHorizontalScrollView;

public class DBHScrollView extends GonHorizontalScrollView {

    public DBHScrollView(Context context) {
        super(context);
        initHelper();
    }

    public DBHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public DBHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
    }

    /**
     * Empty, so construction behaves exactly like the superclass.
     */
    private void initHelper(){
    }


}
