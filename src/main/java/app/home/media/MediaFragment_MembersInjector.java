/*
 * Dagger members injector that fills MediaFragment's public presenter field from a provider.
 * injectMembers rejects a null fragment and then delegates to the static injectPresenter.
 */
package app.home.media;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class MediaFragment_MembersInjector implements MembersInjector<MediaFragment> {
  private final Provider<MediaPresenterImpl> presenterProvider;

  public MediaFragment_MembersInjector(Provider<MediaPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MediaFragment> create(
      Provider<MediaPresenterImpl> presenterProvider) {
    return new MediaFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MediaFragment instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    injectPresenter(instance, presenterProvider);
  }

  public static void injectPresenter(
      MediaFragment instance, final Provider<MediaPresenterImpl> presenterProvider) {
    // Direct field assignment, so the field must stay non-private; the provider is called once for
    // each injection.
    instance.presenter = presenterProvider.get();
  }
}
