/*
 * Root Dagger component: built from AppModule, it exposes the app-scoped SettingsStore and offers
 * an inject entry point for the application object.
 */
package app.di.application;

import app.di.scope.AppScope;

import com.jalmezo.aslauncher.application.ASApplication;

import app.api.SettingsStore;

import dagger.Component;

@AppScope//定义单例的注入
@Component(modules = {AppModule.class})
@SuppressWarnings("all")
public interface AppComponent {
    void inject(ASApplication app);

    SettingsStore provideBinding();
}
