/*
 * BaseViewer implements these methods. There, bind points the context at the host's activity and
 * returns the same view for chaining, and context() may be null once that context is gone.
 */
package app.mvp.view;

import android.content.Context;

import framework.mvp.host.ActivityHost;
import framework.mvp.host.FragmentHost;

/**
 * What a presenter may ask of its screen (activity, fragment, dialog or view).
 */
public interface BasePresenterView {

    BasePresenterView bind(ActivityHost activityHost);

    BasePresenterView bind(FragmentHost fragmentHost);

    Context context();

    void showToast(int resId);

    void showToast(String msg);

    void showLoadingDialog(int resId);

    void showLoadingDialog(String msg);

    void cancelLoadingDialog();

    void showErrorView(String msg);

    void hideErrorView();
}
