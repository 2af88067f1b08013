/*
 * Injects the about screen's presenter into the updatePresenter field of AboutActivity. It takes a
 * value from the provider on each call, so whether that value is a new instance depends on the
 * provider.
 */
package app.ui.about;

import com.jalmezo.aslauncher.ui.about.AboutActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivityMembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<AboutPresenter> presenterProvider;

  public AboutActivityMembersInjector(Provider<AboutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutActivity> create(Provider<AboutPresenter> presenterProvider) {
    return new AboutActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // A null target is rejected with NullPointerException. The static injectPresenter below makes
    // the same assignment without this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.updatePresenter = presenterProvider.get();
  }

  public static void injectPresenter(
      AboutActivity instance, Provider<AboutPresenter> presenterProvider) {
    instance.updatePresenter = presenterProvider.get();
  }
}
