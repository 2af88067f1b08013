/*
 * Builds a new RecommendPresenter on each get call. It passes the view from viewProvider to the
 * constructor, then runs the members injector so the WeatherApi field is set before the presenter
 * is returned. create is a static shorthand for the constructor.
 */
package app.wallpaper.recommend.presenter;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RecommendPresenter_Factory implements Factory<RecommendPresenter> {
  private final MembersInjector<RecommendPresenter> membersInjector;

  private final Provider<BasePresenterView> viewProvider;

  public RecommendPresenter_Factory(
      MembersInjector<RecommendPresenter> membersInjector,
      Provider<BasePresenterView> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public RecommendPresenter get() {
    // The constructor runs before injection, so repository is null inside the constructor and only
    // usable after this returns.
    return MembersInjectors.injectMembers(
        membersInjector, new RecommendPresenter(viewProvider.get()));
  }

  public static Factory<RecommendPresenter> create(
      MembersInjector<RecommendPresenter> membersInjector,
      Provider<BasePresenterView> viewProvider) {
    return new RecommendPresenter_Factory(membersInjector, viewProvider);
  }
}
