/*
 * The shared base for the app's activities. It owns one LoadingDialogController, created in
 * onCreate, and forwards resume, pause, destroy and every BasePresenterView call to it, but it
 * draws the error view itself over android.R.id.content. It also tracks the pause state and the
 * first resume, and reapplies the locale when the configuration changes. Subclasses inject through
 * getViewerComponent and must implement onShowRetry for the retry button. No view call may come
 * before super.onCreate, because the controller is null until then.
 */
package com.jalmezo.aslauncher.ui.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.annotation.IdleResetMarker;
import app.di.ContextModule;
import app.di.DaggerScreenComponent;
import app.di.UiInjector;
import app.mvp.view.BasePresenterView;
import app.player.ui.FinishClickListener;
import app.player.ui.LoadingDialogController;
import app.player.ui.RetryClickListener;
import app.util.LocaleHelper;

import com.jalmezo.aslauncher.application.ASApplication;
import com.mobox.launcher.R;

import framework.mvp.host.ActivityHost;
import framework.mvp.host.FragmentHost;

/**
 * Base of every screen: it is the screen's BasePresenterView (toast, loading dialog and error
 * view go through a LoadingDialogController, as in BaseViewerFragment), builds the screen
 * component, and tells its subclass about the first show and retries from the error view.
 */
public abstract class BaseActivity extends FragmentActivity implements BasePresenterView {

    private LoadingDialogController presenter;
    private View errorView;
    /**
     * True between onPause and the next onResume, and false before the first resume.
     */
    private boolean IS_PAUSE;
    /**
     * Becomes true on the first onResume and is never reset, so onFirstShow fires once per
     * activity instance. A recreated activity is a new instance, so it fires again.
     */
    private boolean shown;

    /**
     * Called by the error view's retry button with the message the error view showed.
     */
    public abstract void onShowRetry(String msg);

    /**
     * Called once, on the first resume.
     */
    public void onFirstShow() {
    }

    public boolean isIS_PAUSE() {
        return IS_PAUSE;
    }

    /**
     * A new component is built on every call, so screen-scoped objects are not shared between two
     * calls. It reads ASApplication.instance, so the application must already be set up.
     */
    public UiInjector getViewerComponent() {
        return DaggerScreenComponent.builder()
                .contextModule(new ContextModule(this))
                .dependentComponent(ASApplication.instance.dependentComponent)
                .build();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LoadingDialogController(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IS_PAUSE = false;
        presenter.onResume();
        if (!shown) {
            shown = true;
            onFirstShow();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        IS_PAUSE = true;
        presenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is told the viewer is gone only after the framework's own teardown has
        // run.
        presenter.onViewerDestroy();
    }

    /**
     * Every key goes through here; the woven idle timer (app/aop/IdleResetAspect) counts it as
     * activity, so the screensaver waits for the set delay after the last key.
     */
    @Override
    @IdleResetMarker
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LocaleHelper.applyConfiguration(this);
        super.onConfigurationChanged(newConfig);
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
        // Returns the activity itself. BaseRelativeLayout differs: it asks its controller for the
        // context.
        return this;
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

    /**
     * Lays the error view over the content: the message, a retry button (hides the view, then
     * onShowRetry with the message) and a back button (finishes the screen).
     */
    @Override
    public void showErrorView(String msg) {
        // Any open loading dialog is dismissed first, so it cannot cover the error view.
        cancelLoadingDialog();
        ViewGroup content = findViewById(android.R.id.content);
        // The error view is inflated and added only once, then reused; later calls only update its
        // text and listeners.
        if (errorView == null) {
            // Inflating with attachToRoot false gives the view the content frame's layout params.
            // addView then places it last, so it draws above the screen's content.
            errorView = LayoutInflater.from(this).inflate(R.layout.view_base_error, content, false);
            content.addView(errorView);
        }
        ((TextView) errorView.findViewById(R.id.base_error_msg_tv)).setText(msg);
        // The listeners are replaced on every call, so the retry button always carries the latest
        // message into onShowRetry.
        errorView.findViewById(R.id.base_error_retry_btn).setOnClickListener(new RetryClickListener(this, msg));
        errorView.findViewById(R.id.base_error_back_btn).setOnClickListener(new FinishClickListener(this));
        errorView.setVisibility(View.VISIBLE);
        // Focus goes to the retry button so that OK on the remote retries straight away.
        errorView.findViewById(R.id.base_error_retry_btn).requestFocus();
    }

    @Override
    public void hideErrorView() {
        // Does nothing if no error view has ever been shown.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }
}
