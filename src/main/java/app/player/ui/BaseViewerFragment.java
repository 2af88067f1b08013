/*
 * Base fragment that turns lifecycle callbacks and user-visible hints into first-visible, visible
 * and invisible events for subclasses. It forwards the presenter-view methods to a
 * LoadingDialogController. The first-visible event waits, through loadOnce, for both
 * onActivityCreated and the first true visible hint, in either order. Later hints and resumes
 * become onVisible or onInvisible. The controller's onResume, onPause and onViewerDestroy follow
 * the fragment's own resume, pause and destroy.
 */
package app.player.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

import app.di.ContextModule;
import app.di.DaggerScreenComponent;
import app.di.UiInjector;
import app.util.LocaleHelper;

import framework.mvp.host.ActivityHost;

import framework.mvp.host.FragmentHost;

import app.mvp.view.BasePresenterView;

import com.jalmezo.aslauncher.application.ASApplication;

public abstract class BaseViewerFragment extends Fragment implements BasePresenterView {

    private static final String TAG = BaseViewerFragment.class.getSimpleName();
    /**
     * loadedOnce marks that one of the two loadOnce calls has happened. skipFirstResume drops the
     * initial onResume, and the two hint flags tell first hints apart from later ones.
     */
    private boolean loadedOnce = false;
    private boolean skipFirstResume = true;
    private boolean firstVisibleHint = true;
    private boolean firstHiddenHint = true;
    private LoadingDialogController presenter;

    public BaseViewerFragment() {
        presenter = new LoadingDialogController(getActivity());
    }

    /**
     * Builds a new Dagger component on each call, from the application's shared dependent
     * component plus a ContextModule wrapping this fragment.
     */
    public UiInjector buildComponent() {
        return DaggerScreenComponent.builder()
                .dependentComponent(ASApplication.instance.dependentComponent)
                .contextModule(new ContextModule(this))
                .build();
    }

    public void onFirstInvisible() {
        getClass().getSimpleName();
    }

    public void onFirstVisible() {
        getClass().getSimpleName();
    }

    public void onInvisible() {
        getClass().getSimpleName();
    }

    public void onVisible() {
        getClass().getSimpleName();
    }

    public abstract void onVisibilityChanged(boolean flag);

    public void onReady() {
    }

    // onFirstVisible runs on the second call: after both activity creation and first visibility
    private void loadOnce() {
        if (loadedOnce)
            onFirstVisible();
        else
            loadedOnce = true;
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
    public void hideErrorView() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(null);
        getClass().getSimpleName();
        loadOnce();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs before super, so the context adjustment is already applied when the framework
        // handles the new configuration.
        LocaleHelper.applyConfiguration(getContext());
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getClass().getSimpleName();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getClass().getSimpleName();
        // Releases the controller after the framework's own destroy handling.
        presenter.onViewerDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getClass().getSimpleName();
        presenter.onPause();
        // Reports invisible only while the fragment is marked visible to the user.
        if (getUserVisibleHint())
            onInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // The first resume is skipped because the first visible moment is reported through
        // loadOnce. Later resumes report onVisible when the hint is visible.
        if (skipFirstResume) {
            skipFirstResume = false;
            return;
        }
        if (getUserVisibleHint())
            onVisible();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getClass().getSimpleName();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first true hint goes to loadOnce, and the first false hint gives onFirstInvisible.
        // Later hints give onVisible or onInvisible. For example, hints false and then true after
        // onActivityCreated fire onFirstInvisible, then onFirstVisible.
        if (isVisibleToUser) {
            if (firstVisibleHint) {
                firstVisibleHint = false;
                loadOnce();
            } else
                onVisible();
        } else if (firstHiddenHint) {
            firstHiddenHint = false;
            onFirstInvisible();
        } else
            onInvisible();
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
