/*
 * Implements the preferences component by wrapping PrefsModule's global prefs factory in
 * DoubleCheck. One SharedPrefs is therefore made on first use, then returned by prefs() and
 * injected into every AppSettings passed to inject. The Builder defaults the module when none is
 * set, and create is shorthand for a build with that default.
 */
package app.inject.prefs;

import app.di.module.prefs.PrefsModule;
import app.di.module.prefs.PrefsModule_ProvideGlobalPrefsFactory;
import app.prefs.SharedPrefs;
import app.repository.AppSettings;
import app.repository.AppSettingsMembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

public final class PrefsComponentImpl implements PrefsComponent  {
  private MembersInjector<AppSettings> eventInjector;
  private Provider<SharedPrefs> prefsProvider;
  private PrefsComponentImpl(Builder builder) {
    initialize(builder);
  }
  
  
  public static Builder builder() {
    return new Builder();
  }
  
  public static PrefsComponent create() {
    return new Builder().build();
  }
  
  private void initialize(final Builder builder) {
    // prefsProvider must be assigned before the AppSettings injector is created, because create
    // receives it by value; reversing these lines would pass null.
    this.prefsProvider = DoubleCheck.provider(PrefsModule_ProvideGlobalPrefsFactory.create(builder.appModule));
    this.eventInjector = AppSettingsMembersInjector.create(prefsProvider);
  }
  
  @Override
  public SharedPrefs prefs() {
    return prefsProvider.get();
  }
  
  @Override
  public void inject(AppSettings service) {
    eventInjector.injectMembers(service);
  }
  
  public static final class Builder {
    private PrefsModule appModule;
    
    private Builder() {
    }
    
    public PrefsComponent build() {
      if (appModule == null) {
        this.appModule = new PrefsModule();
      }
      
      return new PrefsComponentImpl(this);
    }
    
    public Builder setAppModule(PrefsModule appModule) {
      this.appModule = checkNotNull(appModule);
      return this;
    }
  }
}
