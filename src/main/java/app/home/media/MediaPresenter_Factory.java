/*
 * Dagger factory that builds a new MediaPresenterImpl on each get call. It constructs the
 * presenter with a view from the view provider and then runs the members injector on it, so field
 * injection follows constructor injection.
 */
package app.home.media;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import app.mvp.view.BasePresenterView;

import javax.inject.Provider;

public final class MediaPresenter_Factory implements Factory<MediaPresenterImpl> {
  private final MembersInjector<MediaPresenterImpl> memberInjector;

  private final Provider<BasePresenterView> viewProvider;

  public MediaPresenter_Factory(
      MembersInjector<MediaPresenterImpl> memberInjector,
      Provider<BasePresenterView> viewProvider) {
    this.memberInjector = memberInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public MediaPresenterImpl get() {
    // injectMembers returns the same instance once its fields are injected.
    return MembersInjectors.injectMembers(
        memberInjector, new MediaPresenterImpl(viewProvider.get()));
  }

  public static Factory<MediaPresenterImpl> create(
      MembersInjector<MediaPresenterImpl> memberInjector,
      Provider<BasePresenterView> viewProvider) {
    return new MediaPresenter_Factory(memberInjector, viewProvider);
  }
}
