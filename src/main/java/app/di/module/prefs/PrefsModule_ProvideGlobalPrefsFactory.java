/*
 * Dagger factory for the global prefs: get calls PrefsModule.provideGlobalPrefs on every
 * invocation without caching anything itself, and throws NullPointerException with the message
 * below if that returns null.
 */
package app.di.module.prefs;

import app.prefs.SharedPrefs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrefsModule_ProvideGlobalPrefsFactory implements Factory<SharedPrefs> {
  private final PrefsModule module;

  public PrefsModule_ProvideGlobalPrefsFactory(PrefsModule module) {
    this.module = module;
  }

  public static Factory<SharedPrefs> create(PrefsModule module) {
    return new PrefsModule_ProvideGlobalPrefsFactory(module);
  }

  @Override
  public SharedPrefs get() {
    return Preconditions.checkNotNull(
        module.provideGlobalPrefs(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
