/*
 * Checks that BasePresenter ties Rx disposables to the lifecycle of the bound view. A disposable
 * attached while the view is alive survives pause and stop, and is disposed when the activity is
 * destroyed. One attached after that is disposed at once. Screen is a bare FragmentActivity that
 * implements BasePresenterView with empty methods, which is enough for the presenter to bind to
 * it.
 */
package app.player.ui.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.mvp.view.BasePresenterView;

import framework.mvp.host.ActivityHost;
import framework.mvp.host.FragmentHost;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BasePresenterTest {

    @Test
    public void attachedRequestsEndWithTheBoundView() {
        ActivityController<Screen> screen = Robolectric.buildActivity(Screen.class).setup();
        // An empty anonymous subclass; no behaviour is overridden.
        BasePresenter presenter = new BasePresenter() { };
        presenter.bind(screen.get());
        // never() neither emits nor completes, so only disposal by the presenter can end this
        // subscription.
        Disposable request = Observable.never().subscribe();
        presenter.attachDisposable(request);

        screen.pause().stop();
        // Pause and stop alone must leave the request running.
        assertFalse(request.isDisposed());
        screen.destroy();
        assertTrue(request.isDisposed());

        Disposable late = Observable.never().subscribe();
        presenter.attachDisposable(late);
        // Once the view is destroyed, a newly attached request is disposed immediately.
        assertTrue(late.isDisposed());
    }

    public static class Screen extends FragmentActivity implements BasePresenterView {
        /**
         * Both bind overloads return the activity itself; the other methods do nothing.
         */
        public BasePresenterView bind(ActivityHost host) { return this; }
        public BasePresenterView bind(FragmentHost host) { return this; }
        public Context context() { return this; }
        public void showToast(int resId) { }
        public void showToast(String msg) { }
        public void showLoadingDialog(int resId) { }
        public void showLoadingDialog(String msg) { }
        public void cancelLoadingDialog() { }
        public void showErrorView(String msg) { }
        public void hideErrorView() { }
    }
}
