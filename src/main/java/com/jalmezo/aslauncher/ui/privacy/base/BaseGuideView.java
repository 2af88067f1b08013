/*
 * Base for full-screen guide views. Each constructor calls the overridable setupViews, so
 * subclasses build their content during construction, and dismiss reports to one optional
 * GuideListener. Subclasses must define where focus starts through requestInitialFocus.
 */
package com.jalmezo.aslauncher.ui.privacy.base;

import android.content.Context;
import android.util.AttributeSet;

import com.jalmezo.aslauncher.ui.base.BaseRelativeLayout;

public abstract class BaseGuideView extends BaseRelativeLayout {

    public interface GuideListener {

        void onGuideDismissed();

    }

    private GuideListener listener;

    public BaseGuideView(Context context) {
        super(context);
        setupViews();
    }

    public BaseGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public BaseGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    public void setupViews() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setListener(GuideListener listeners) {
        this.listener = listeners;
    }

    /**
     * With no listener set, dismiss does nothing.
     */
    public void dismiss() {
        if (listener != null) {
            listener.onGuideDismissed();
        }
    }

    public abstract void requestInitialFocus();

}
