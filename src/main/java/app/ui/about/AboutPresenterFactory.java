/*
 * Dagger factory for AboutPresenter. Each get builds a new presenter from the provided view, then
 * runs the members injector to fill in dataManager.
 */
package app.ui.about;

import app.mvp.view.BasePresenterView;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AboutPresenterFactory implements Factory<AboutPresenter> {
  private final MembersInjector<AboutPresenter> membersInjector;

  private final Provider<BasePresenterView> viewProvider;

  public AboutPresenterFactory(
      MembersInjector<AboutPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
  }

  @Override
  public AboutPresenter get() {
    // Field injection runs after construction, so dataManager is still null inside the
    // AboutPresenter constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new AboutPresenter(viewProvider.get()));
  }

  public static Factory<AboutPresenter> create(
      MembersInjector<AboutPresenter> membersInjector, Provider<BasePresenterView> viewProvider) {
    return new AboutPresenterFactory(membersInjector, viewProvider);
  }
}
