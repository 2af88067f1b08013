/*
 * Implements DependentComponent by combining the AppComponent's SettingsStore with three stores
 * built by ProviderModule. Each of those three is wrapped in DoubleCheck, so one instance per
 * component is created on first use and then reused. Field names follow the module's methods, not
 * the interface's. provideFirst() returns the FileStore held in provideThirdProvider,
 * provideThird() returns the WeatherApi in provideSecondProvider, and provideFourth() returns the
 * MessageStore in provideFirstProvider. provideSecond() forwards to AppComponent.provideBinding().
 */
package app.di.component;

import app.di.application.AppComponent;
import app.di.providers.ProviderModule;
import app.di.providers.ProviderModuleFirstFactory;
import app.di.providers.ProviderModuleSecondFactory;
import app.di.providers.ProviderModuleThirdFactory;

import app.api.FileStore;
import app.api.MessageStore;
import app.api.SettingsStore;
import app.api.WeatherApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerDependentComponent implements DependentComponent {
  private Provider<SettingsStore> settingsStoreProvider;

  private Provider<WeatherApi> provideSecondProvider;

  private Provider<MessageStore> provideFirstProvider;

  private Provider<FileStore> provideThirdProvider;

  private DaggerDependentComponent(DaggerDependentComponent.Builder builder) {
    initialize(builder);
  }

  public static DaggerDependentComponent.Builder builder() {
    return new DaggerDependentComponent.Builder();
  }

  private void initialize(final DaggerDependentComponent.Builder builder) {

    // Not cached here: each provideSecond() call asks the AppComponent again. When that
    // AppComponent is a DaggerAppComponent, it hands back its one cached instance.
    this.settingsStoreProvider = new DependencyProvider(builder.appComponent);

    // All three DoubleCheck wrappers share the same ProviderModule. Assignment order does not
    // matter, because none of them reads the others.
    this.provideSecondProvider =
        DoubleCheck.provider(
            ProviderModuleSecondFactory.create(builder.providerModule));

    this.provideThirdProvider =
        DoubleCheck.provider(ProviderModuleThirdFactory.create(builder.providerModule));

    this.provideFirstProvider =
        DoubleCheck.provider(ProviderModuleFirstFactory.create(builder.providerModule));
  }

  @Override
  public MessageStore provideFourth() {
    return provideFirstProvider.get();
  }

  @Override
  public SettingsStore provideSecond() {
    return settingsStoreProvider.get();
  }

  @Override
  public FileStore provideFirst() {
    return provideThirdProvider.get();
  }

  @Override
  public WeatherApi provideThird() {
    return provideSecondProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ProviderModule providerModule;

    private Builder() {}

    /**
     * Unlike appComponent, the ProviderModule is optional; when it was never set, a new default
     * ProviderModule is used.
     */
    public DependentComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      return new DaggerDependentComponent(this);
    }

    public DaggerDependentComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DaggerDependentComponent.Builder providerModule(ProviderModule providerModule) {
      this.providerModule = Preconditions.checkNotNull(providerModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public DaggerDependentComponent.Builder dependentModule(
        DependentModule dependentModule) {
      Preconditions.checkNotNull(dependentModule);
      return this;
    }
  }

  /**
   * Bridges to the parent component. A null SettingsStore from it becomes a NullPointerException
   * here.
   */
  public static class DependencyProvider implements Provider<SettingsStore> {
    private final AppComponent appComponent;

    public DependencyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsStore get() {
      return Preconditions.checkNotNull(
          appComponent.provideBinding(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
