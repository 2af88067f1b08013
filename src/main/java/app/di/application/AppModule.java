/*
 * Supplies SettingsStore: provideBinding constructs a new AppSettings on every call, and its
 * AppScope annotation lets the component keep the first instance.
 */
package app.di.application;

import app.di.scope.AppScope;

import com.jalmezo.aslauncher.application.ASApplication;

import app.api.SettingsStore;
import app.repository.AppSettings;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private ASApplication application;

    public AppModule(ASApplication application) {
        this.application=application;
    }
    @AppScope
    @Provides
    public SettingsStore provideBinding(){
        return new AppSettings();
    }
}
