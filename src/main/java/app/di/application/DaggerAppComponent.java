/*
 * Implements AppComponent. The builder requires an AppModule, initialize wraps the module's
 * factory in DoubleCheck, and provideBinding reads through it. As a result, one AppSettings is
 * built on first request and returned on every later call to the same component.
 */
package app.di.application;

import com.jalmezo.aslauncher.application.ASApplication;

import app.api.SettingsStore;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerAppComponent implements AppComponent {
  private Provider<SettingsStore> settingsStoreProvider;

  private DaggerAppComponent(DaggerAppComponent.Builder builder) {
    initialize(builder);
  }

  public static DaggerAppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  private void initialize(final DaggerAppComponent.Builder builder) {

    this.settingsStoreProvider =
        DoubleCheck.provider(AppModuleProvideFactory.create(builder.appModule));
  }

  @Override
  public SettingsStore provideBinding() {
    return settingsStoreProvider.get();
  }

  @Override
  public void inject(ASApplication app) {
    // The application has no injected members here, so a no-op injector leaves it unchanged.
    MembersInjectors.<ASApplication>noOp().injectMembers(app);
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when appModule(...) was never called; a null module is already
     * rejected by the setter.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public DaggerAppComponent.Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
