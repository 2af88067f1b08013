/*
 * Dagger factory for the per-user prefs: each get re-runs provideUserPrefs, so it rereads the
 * stored token every time, and a null result becomes a NullPointerException.
 */
package app.di.module.prefs;

import app.prefs.SharedPrefs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserPrefsModule_ProvideUserPrefsFactory implements Factory<SharedPrefs> {
  private final UserPrefsModule module;

  public UserPrefsModule_ProvideUserPrefsFactory(UserPrefsModule module) {
    this.module = module;
  }

  public static Factory<SharedPrefs> create(UserPrefsModule module) {
    return new UserPrefsModule_ProvideUserPrefsFactory(module);
  }

  @Override
  public SharedPrefs get() {
    return Preconditions.checkNotNull(
        module.provideUserPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
