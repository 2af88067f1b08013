/*
 * Dagger members injector that sets the prefs field of an AppSettings, taking a fresh value from
 * the provider on each call.
 */
package app.repository;

import app.prefs.SharedPrefs;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class AppSettingsMembersInjector implements MembersInjector<AppSettings> {
  private final Provider<SharedPrefs> prefsProvider;

  public AppSettingsMembersInjector(Provider<SharedPrefs> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AppSettings> create(Provider<SharedPrefs> prefsProvider) {
    return new AppSettingsMembersInjector(prefsProvider);
  }

  public static void injectPrefs(AppSettings instance, Provider<SharedPrefs> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }

  @Override
  public void injectMembers(AppSettings instance) {
    // A null instance fails at once with a NullPointerException carrying this message, before the
    // provider is touched.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.prefs = prefsProvider.get();
  }
}
