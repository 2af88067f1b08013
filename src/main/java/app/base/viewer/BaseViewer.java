/*
 * Screen-side helper that presenters talk to. It keeps a weak reference to the current context,
 * rebinds it to the host's activity, and shows toasts only while that context is alive. The
 * error-view and lifecycle hooks are empty defaults for subclasses, and onViewerDestroy ends the
 * viewer for good.
 */
package app.base.viewer;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.mvp.view.BasePresenterView;

import framework.mvp.host.ActivityHost;
import framework.mvp.host.FragmentHost;

import java.lang.ref.WeakReference;

/**
 * The view side a screen hands its calls to. The context is held weakly; once it is gone, the
 * activity finishes or onViewerDestroy has run, the viewer is no longer alive and shows nothing.
 */
public abstract class BaseViewer implements BasePresenterView {

    /**
     * Weak, so a viewer held by a presenter or a pending request does not keep a finished activity
     * in memory.
     */
    protected WeakReference<Context> contextRef;

    public BaseViewer(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public BasePresenterView bind(ActivityHost activityHost) {
        contextRef = new WeakReference<>(activityHost.getActivity());
        return this;
    }

    @Override
    public BasePresenterView bind(FragmentHost fragmentHost) {
        // A fragment that is not attached gives a null activity, which leaves the viewer not
        // alive.
        contextRef = new WeakReference<>(fragmentHost.getFragment().getActivity());
        return this;
    }

    @Override
    public Context context() {
        return contextRef.get();
    }

    public boolean isViewerAlive() {
        Context context = contextRef.get();
        // A context that is not an activity counts as alive for as long as it has not been
        // collected.
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    @Override
    public void showToast(int resId) {
        if (isViewerAlive()) {
            Toast.makeText(contextRef.get(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(String msg) {
        if (isViewerAlive()) {
            Toast.makeText(contextRef.get(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showErrorView(String msg) {
    }

    @Override
    public void hideErrorView() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onViewerDestroy() {
        // Cancelled while the context is still reachable; after the clear, isViewerAlive is false
        // and toasts are skipped.
        cancelLoadingDialog();
        contextRef.clear();
    }
}
