/*
 * A frame layout for key-driven focus that passes directional focus, per-direction targets, focus
 * background and ratio to a FocusHandler. Key events and detach go to a FocusHighlighter, which
 * exists only if highlighting was enabled in the global FocusConfig at construction. Its own logic
 * is a block-focus mode: while the flag is on, the layout is focusable itself and hides its
 * children from focus. A focus request on it opens the children and drops its own focusability,
 * and once a child takes focus it closes again. focusSearch reopens the layout before searching
 * and then adjusts the ancestors of the result.
 */
package com.dalrevex.bribevo.layout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.focus.FocusHandler;
import app.focus.FocusHighlighter;

import lib.palaemon.focus.model.FocusBackground;
import bribevo.animation.FocusConfig;
import bribevo.focus.FocusControl2;
import bribevo.focus.FocusFinder;
import bribevo.focus.FocusListener;

import lib.widget.res.R;

import com.jalmezo.support.gonzalez.layout.GonFrameLayout;

public class DBFrameLayout extends GonFrameLayout implements FocusControl2
{
    /**
     * Null unless highlighting was enabled when this view was built.
     */
    private FocusHighlighter scaleHelper;
    private FocusHandler focusHelper;
    /**
     * Off by default; while on, requestFocus, requestChildFocus and focusSearch switch the layout
     * between being focusable itself and letting its children take focus.
     */
    private boolean blockFocus = false;

    /**
     * Takes no attributes, so block focus stays off and the FocusHandler keeps its defaults until
     * setters are called.
     */
    public DBFrameLayout(Context context) {
        super(context);
        initHelpers();
    }

    public DBFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers();
        readAttributes(context, attrs);
    }

    public DBFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelpers();
        readAttributes(context, attrs);
    }

    @TargetApi(value = 21)
    public DBFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHelpers();
        readAttributes(context, attrs);
    }

    /**
     * Runs first in each constructor so focusHelper exists before readAttributes uses it. The
     * highlight setting is read only here, so changing FocusConfig later neither adds nor removes
     * this view's highlighter.
     */
    private void initHelpers(){
        if (FocusConfig.getInstance().isHighlightEnabled()) {
            scaleHelper = new FocusHighlighter(this);
        }
        focusHelper = new FocusHandler(this);
    }

    /**
     * A null attribute set changes nothing. The block flag goes through setBlockFocus rather than
     * the field so focusability is applied too, and it defaults to the current flag. The array is
     * recycled in finally even if reading throws, and the FocusHandler then reads its own
     * attributes from the same set.
     */
    public void readAttributes(Context paramContext, AttributeSet paramAttributeSet) {
        if (paramAttributeSet != null) {
            TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.BlockFocusLayout);
            try {
                this.setBlockFocus(localTypedArray.getBoolean(R.styleable.BlockFocusLayout_blockFocus, this.blockFocus));
            } finally {
                localTypedArray.recycle();
            }
            focusHelper.loadAttributes(paramContext, paramAttributeSet);
        }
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
        // The highlighter sees every key event, press and release, before normal dispatch, and
        // what it does never changes the returned result.
        if (scaleHelper != null) {
            scaleHelper.onKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean requestFocusUp() {
        return focusHelper.requestFocusUp();
    }

    public boolean isBlockFocus() {
        return this.blockFocus;
    }

    @Override
    public View focusSearch(View focused, int direction) {

        // Descendants are opened before searching so the search can consider this layout's
        // children rather than stopping at the layout.
        if (this.blockFocus) {

            this.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            View nextFocus = super.focusSearch(focused, direction);
            // Unblock every ancestor of the next focus target so it can actually take focus
            View parent = nextFocus;
            // The walk climbs from the found view through each parent and stops at the first
            // parent that is not a View, where the hierarchy meets the window root.
            while (parent != null) {
                if (parent instanceof ViewGroup) {
                    ViewGroup parentGroup = (ViewGroup) parent;
                    if (parentGroup.getDescendantFocusability() == 393216) {
                        parentGroup.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                    }
                }
                if (parent.getParent() != null && parent.getParent() instanceof View) {
                    parent = (View) parent.getParent();
                } else {
                    break;
                }
            }

            // Returns the result of the single search made before any ancestor was changed.
            return nextFocus;
        }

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
    public void onDetachedFromWindow() {
        // super runs first, then the highlighter stops its scroll checking once the view leaves
        // the window.
        super.onDetachedFromWindow();
        if (scaleHelper != null) {
            scaleHelper.stopScrollCheck();
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Once a child holds focus the layout closes again, so the next focus move into it lands
        // on the layout itself; this undoes what requestFocus opened.
        if (this.blockFocus) {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Opening the children and dropping its own focusability before super lets the request
        // pass through to a child instead of stopping on the layout.
        if (this.blockFocus) {
            setFocusable(false);
            setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * Setting false clears the flag and reopens descendants if they are still blocked; the
     * focusability set earlier stays.
     */
    public void setBlockFocus(boolean blockFocus) {
        this.blockFocus = blockFocus;
        if (blockFocus) {
            setFocusable(true);
            setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        } else if (getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
            setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }

    public void setDrawFocusedBgDisable(boolean disable) {
        // Does nothing when no highlighter was created.
        if (this.scaleHelper != null) {
            this.scaleHelper.setFocusLocked(disable);
        }
    }

    /**
     * The disable flag is passed inverted to setAllowHighlight.
     */
    @Deprecated
    public void setScaleBgDisable(boolean disable) {
        if (this.scaleHelper != null) {
            this.scaleHelper.setAllowHighlight(!disable);
        }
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
    public void setOnFocusBgRes(FocusBackground onFocusBgRes) {
        focusHelper.setOnFocusBgRes(onFocusBgRes);
    }

    @Override
    public void setOnFocusRatio(float onFocusRatio) {
        focusHelper.setOnFocusRatio(onFocusRatio);
    }

    public void setOnFocusedViewScaleListener(FocusHighlighter.FocusScaleListener listener) {
        // Calls through scaleHelper directly, so it requires that highlighting was enabled when
        // this view was constructed.
        this.scaleHelper.setFocusScaleListener(listener);
    }

    public void setOnGlobalFocusChangedListner(FocusHighlighter.FocusChangeListener listner) {
        // Same requirement as the scale listener setter: a highlighter must exist.
        this.scaleHelper.setFocusChangeListener(listner);
    }

    @Override
    public void setOnBribevoFocusListener(FocusListener listener) {
        focusHelper.setOnBribevoFocusListener(listener);
    }

    public void setBribevoKeyListener(FocusFinder finder) {
        // The finder becomes the FocusHandler's navigator.
        focusHelper.setNavigator(finder);
    }
}
