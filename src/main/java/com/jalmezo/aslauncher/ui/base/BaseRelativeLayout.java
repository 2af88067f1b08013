/*
 * A relative layout that acts as a presenter's view. It owns a LoadingDialogController built from
 * its context and forwards every BasePresenterView call to it, including bind and context. It has
 * no lifecycle hooks, so nothing here calls the controller's resume, pause or destroy, as
 * BaseActivity does.
 */
package com.jalmezo.aslauncher.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import app.base.viewer.BaseViewer;
import app.mvp.view.BasePresenterView;
import app.player.ui.LoadingDialogController;

import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;

import framework.mvp.host.ActivityHost;
import framework.mvp.host.FragmentHost;

/**
 * Base of the full-screen page views that build their content in code; as the presenter's view it
 * passes the view callbacks to a LoadingDialogController, as ViewerDialog does.
 */
public class BaseRelativeLayout extends ZuiRelativeLayout implements BasePresenterView {

    /**
     * Field initialisers run after the superclass constructor returns, so getContext() is already
     * set here. The field is typed as BaseViewer, so only that interface's methods are used.
     */
    private final BaseViewer presenter = new LoadingDialogController(getContext());

    public BaseRelativeLayout(Context context) {
        super(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public BasePresenterView bind(ActivityHost activityHost) {
        return presenter.bind(activityHost);
    }

    @Override
    public BasePresenterView bind(FragmentHost fragmentHost) {
        return presenter.bind(fragmentHost);
    }

    @Override
    public Context context() {
        // The context is taken from the controller rather than from this view.
        return presenter.context();
    }

    @Override
    public void showToast(int resId) {
        presenter.showToast(resId);
    }

    @Override
    public void showToast(String msg) {
        presenter.showToast(msg);
    }

    @Override
    public void showLoadingDialog(int resId) {
        presenter.showLoadingDialog(resId);
    }

    @Override
    public void showLoadingDialog(String msg) {
        presenter.showLoadingDialog(msg);
    }

    @Override
    public void cancelLoadingDialog() {
        presenter.cancelLoadingDialog();
    }

    @Override
    public void showErrorView(String msg) {
        presenter.showErrorView(msg);
    }

    @Override
    public void hideErrorView() {
        presenter.hideErrorView();
    }
}
