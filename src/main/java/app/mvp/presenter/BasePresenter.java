/*
 * Shared presenter contract; the player base class disposes its requests in onViewerDestroy.
 */
package app.mvp.presenter;

import app.mvp.view.BasePresenterView;

/**
 * What every presenter contract shares: it is bound to its view and ends with it.
 */
public interface BasePresenter {

    void bind(BasePresenterView view);

    void onViewerDestroy();
}
