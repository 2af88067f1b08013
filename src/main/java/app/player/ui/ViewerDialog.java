/*
 * Full-screen dialog that places all content into a ZuiRelativeLayout over a transparent
 * background view. It forwards the presenter-view calls to a LoadingDialogController. onCreate
 * builds that layout and installs it as the content, and each setContentView overload adds into it
 * and reapplies a MATCH_PARENT, centred window layout. show and dismiss drive the controller's
 * onResume and onPause, while destroyPresenter has to be called separately to release it.
 */
package app.player.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.mobox.launcher.R;
import com.jalmezo.aslauncher.control.layout.ZuiRelativeLayout;

import framework.mvp.host.ActivityHost;

import framework.mvp.host.FragmentHost;

import app.mvp.view.BasePresenterView;

import app.base.viewer.BaseViewer;

public class ViewerDialog extends Dialog implements BasePresenterView {

    /**
     * Both views are created in onCreate and stay null until then. The background sits at child
     * index 0, beneath any added content.
     */
    public ZuiRelativeLayout contentLayout;
    public View background;

    public Activity ownerActivity;

    /**
     * canCancel is only stored and returned here. Setting contentInitialized stops
     * applyWindowLayout from calling prepareContent again.
     */
    private boolean canCancel;
    private boolean contentInitialized;
    private BaseViewer presenter;

    public ViewerDialog(Context context) {
        super(context, R.style.ViewerDialogBase);

        // The owner activity is recorded only when the context is an Activity; otherwise
        // ownerActivity stays null.
        if (context instanceof Activity) {
            setOwnerActivity(ownerActivity = (Activity) context);
        }
        initPresenter();
    }

    private void initPresenter() {
        presenter = new LoadingDialogController(getContext());
    }

    private void applyWindowLayout() {
        // Until setContentInitialized(true) is called, every layout pass runs prepareContent.
        if (!contentInitialized) {
            prepareContent();
        }
        Window window = getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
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
    public void cancelLoadingDialog() {
        presenter.cancelLoadingDialog();
    }

    @Override
    public Context context() {
        return presenter.context();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // On dismiss the controller is paused, not destroyed.
        presenter.onPause();
    }

    @Override
    public void hideErrorView() {

    }

    public boolean getCanCancel() {
        return canCancel;
    }

    public void destroyPresenter() {
        presenter.onViewerDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentLayout = new ZuiRelativeLayout(getContext());
        contentLayout.setClipChildren(false);

        background = new View(contentLayout.getContext());
        contentLayout.addView(background, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View view = background;
        int color = 0;
        // Colour 0 is fully transparent.
        view.setBackgroundColor(color);
        // contentLayout is the dialog's content even when nothing calls setContentView.
        super.setContentView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyWindowLayout();
    }

    /**
     * Hook run from applyWindowLayout while contentInitialized is false; it does nothing in this
     * class.
     */
    public void prepareContent() {
    }

    public void setContentInitialized(boolean flag) {
        contentInitialized = flag;
    }

    public void setCanCancel(boolean flag) {
        canCancel = flag;
    }

    @Override
    public void setContentView(int id) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating against contentLayout without attaching gives the root RelativeLayout params.
        // The single-argument overload keeps those params when it adds the view.
        setContentView(inflater.inflate(id, contentLayout, false));
    }

    @Override
    public void setContentView(@NonNull View view) {
        // Adds the view on top of any existing children instead of replacing them. It needs
        // onCreate to have created contentLayout first.
        contentLayout.addView(view);
        super.setContentView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyWindowLayout();
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        contentLayout.addView(view, params);
        super.setContentView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyWindowLayout();
    }

    @Override
    public void show() {
        super.show();
        // The controller resumes only after the dialog is shown.
        presenter.onResume();
    }

    @Override
    public void showErrorView(String msg) {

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
    public void showToast(int resId) {
        presenter.showToast(resId);
    }

    @Override
    public void showToast(String msg) {
        presenter.showToast(msg);
    }
}
