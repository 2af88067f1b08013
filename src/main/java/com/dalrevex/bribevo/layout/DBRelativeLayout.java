/*
 * A relative layout that sends its directional focus targets, focus background, focus ratio and
 * listeners to a FocusHandler, and can optionally act as one focus stop for its children. With
 * blockFocus on, the layout is focusable and hides its children. requestFocus opens it so a child
 * gets focus, and requestChildFocus closes it again afterwards. focusSearch opens this layout and
 * every blocking ancestor of the found view. A FocusHighlighter is made only if FocusConfig had
 * highlighting on at construction; it receives key events through pre-IME dispatch and has its
 * scroll check stopped on detach.
 */
package com.dalrevex.bribevo.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.res.attrs.R;
import lib.palaemon.focus.model.FocusBackground;
import bribevo.animation.FocusConfig;
import bribevo.focus.FocusControl2;
import bribevo.focus.FocusFinder;
import bribevo.focus.FocusListener;
import app.focus.FocusHandler;
import app.focus.FocusHighlighter;

import com.jalmezo.support.gonzalez.layout.GonRelativeLayout;

public class DBRelativeLayout extends GonRelativeLayout implements FocusControl2 {

    /**
     * Created in every constructor before attributes are applied; every direction and focus
     * setting below delegates to it. It is public, so callers can reach it directly.
     */
    public FocusHandler focusHelper;
    /**
     * False by default, so layouts created in code without setBlockFocus never block.
     */
    private boolean blockFocus = false;
    /**
     * Null when highlighting was off in FocusConfig at construction; each use checks for null
     * first.
     */
    private FocusHighlighter globalFocusHelper;

    public DBRelativeLayout(Context context) {
        // The single-argument constructor passes null attributes and skips applyAttributes, so
        // blockFocus stays false and nothing is loaded from XML.
        super(context, null);
        initFocusHelper();
    }

    public DBRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFocusHelper();
        // Order matters: applyAttributes uses focusHelper, which initFocusHelper must create
        // first.
        applyAttributes(context, attrs);
    }

    public DBRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFocusHelper();
        applyAttributes(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DBRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initFocusHelper();
        applyAttributes(context, attrs);
    }

    private void initFocusHelper() {
        focusHelper = new FocusHandler(this);
        // FocusConfig is consulted only here; layouts already built keep or lack their highlighter
        // regardless of later changes.
        if (FocusConfig.getInstance().isHighlightEnabled()) globalFocusHelper = new FocusHighlighter(this);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BlockFocusLayout);
        try {
            // Falls back to the field's current value, false at construction, when the XML sets no
            // blockFocus.
            boolean blockFocus = a.getBoolean(R.styleable.BlockFocusLayout_blockFocus, this.blockFocus);
            // setBlockFocus applies focusability only for true; a false value just stores the
            // flag.
            setBlockFocus(blockFocus);
        } finally {
            // The finally block releases the TypedArray even if reading fails.
            a.recycle();
        }
        focusHelper.loadAttributes(context, attrs);
    }

    @Override
    public boolean requestFocusDown() {
        return focusHelper.requestFocusDown();
    }

    @Override
    public boolean requestFocusLeft() {
        return focusHelper.requestFocusLeft();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Plain delegation; in this class the highlighter is fed in dispatchKeyEventPreIme
        // instead.
        return super.dispatchKeyEvent(event);
    }

    /**
     * 使用 KeyEvent 事件监听
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {

        // Pre-IME dispatch runs before an input method sees the event, so the highlighter observes
        // keys even when an input method would consume them. Only super's result is returned.
        if (null != globalFocusHelper) globalFocusHelper.onKeyEvent(event);
        return super.dispatchKeyEventPreIme(event);
    }


    @Override
    public boolean requestFocusUp() {
        return focusHelper.requestFocusUp();
    }

    public boolean isBlockFocus() {
        return blockFocus;
    }

    /**
     * 探求焦点
     */
    @Override
    public View focusSearch(View focused, int direction) {
        if (blockFocus) {
            //处理惯性焦点
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            // Unblocking first lets the search see this layout's children, which candidate
            // collection skips under FOCUS_BLOCK_DESCENDANTS.
            View found = super.focusSearch(focused, direction);
            View view = found;
            // Climbs from the found view to the top of the tree, changing every group set to
            // FOCUS_BLOCK_DESCENDANTS, the found view included, to FOCUS_AFTER_DESCENDANTS. This
            // lets focus enter a found blocking group. Nothing is re-blocked here.
            while (view != null) {
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    if (viewGroup.getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                        viewGroup.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
                    }
                }
                // Stops at a null parent or at a parent that is not a View, such as the window
                // root.
                if (view.getParent() != null && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                } else {
                    break;
                }
            }
            return found;
        }
        // Without blocking, the search is the normal ViewGroup behaviour.
        return super.focusSearch(focused, direction);
    }

    @Override
    public boolean requestFocusRight() {
        return focusHelper.requestFocusRight();
    }

    @Override
    public FocusBackground getOnFocusBgRes() {
        return focusHelper.getOnFocusBgRes();
    }

    @Override
    public float getOnFocusRatio() {
        return focusHelper.getOnFocusRatio();
    }

    @Override
    public void requestInitialFocus() {
        focusHelper.requestInitialFocus();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the highlighter's scroll check once the layout leaves the window.
        if (null != globalFocusHelper) {
            globalFocusHelper.stopScrollCheck();
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // Must come before blocking, because ViewGroup returns early from requestChildFocus while
        // its descendants are blocked.
        super.requestChildFocus(child, focused);
        // After a child gains focus, the layout re-blocks itself, so the next search arriving from
        // outside stops at the layout rather than at a child.
        if (blockFocus) {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Making the layout unfocusable and opening its descendants before super means the request
        // ends on a child, never on the layout itself. Example: a blocking layout with two
        // buttons, asked for focus, gives it to a button, and requestChildFocus then blocks again.
        if (blockFocus) {
            setFocusable(false);
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * 是否阻塞焦点
     */
    public void setBlockFocus(boolean blockFocus) {
        // Passing false clears only the flag; focusable and descendant focusability stay as they
        // were.
        this.blockFocus = blockFocus;
        if (blockFocus) {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    /**
     * 是否启用焦点框效果
     */
    public void setDrawFocusedBgDisable(boolean disable) {
        // Forwards disable as the highlighter's locked state; it has no effect when no highlighter
        // exists.
        if (null != globalFocusHelper) globalFocusHelper.setFocusLocked(disable);
    }

    @Override
    public void setFocusDownId(int viewId) {
        focusHelper.setFocusDownId(viewId);
    }

    @Override
    public void setFocusDownView(View view) {
        focusHelper.setFocusDownView(view);
    }

    @Override
    public void setFocusLeftId(int viewId) {
        focusHelper.setFocusLeftId(viewId);
    }

    @Override
    public void setFocusLeftView(View view) {
        focusHelper.setFocusLeftView(view);
    }

    @Override
    public void setFocusRightId(int viewId) {
        focusHelper.setFocusRightId(viewId);
    }

    @Override
    public void setFocusRightView(View view) {
        focusHelper.setFocusRightView(view);
    }

    @Override
    public void setFocusUpId(int viewId) {
        focusHelper.setFocusUpId(viewId);
    }

    @Override
    public void setFocusUpView(View view) {
        focusHelper.setFocusUpView(view);
    }

    @Override
    public void setOnFocusBgRes(FocusBackground onFocusBgRes) {
        focusHelper.setOnFocusBgRes(onFocusBgRes);
    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {
        focusHelper.setOnFocusRatio(onFocusRatio);
    }

    public void setOnFocusedViewScaleListener(FocusHighlighter.FocusScaleListener focusedViewScaleListener) {
        if (null != globalFocusHelper) globalFocusHelper.setFocusScaleListener(focusedViewScaleListener);
    }

    public void setOnGlobalFocusChangedListner(FocusHighlighter.FocusChangeListener focusChangedListener) {
        if (null != globalFocusHelper) globalFocusHelper.setFocusChangeListener(focusChangedListener);
    }

    @Override
    public void setOnBribevoFocusListener(FocusListener listener) {
        focusHelper.setOnBribevoFocusListener(listener);
    }


    /**
     * 设置焦点查找模式
     */
    public void setBribevoKeyListener(FocusFinder navigator) {
        // Stored through the handler's setNavigator, despite this setter's different name.
        focusHelper.setNavigator(navigator);
    }

    /**
     * 是否不启用焦点框效果
     */
    @Deprecated
    public void setScaleBgDisable(boolean disable) {
        if (null != globalFocusHelper) {
            // Inverted on purpose: disable true turns highlighting off.
            globalFocusHelper.setAllowHighlight(!disable);
        }
    }


}
