/*
 * Declares the store accessors that screen components read. The bindings come from ProviderModule
 * and, for SettingsStore, from the AppComponent dependency. ActivityScope lets scoped bindings be
 * shared per instance.
 */
package app.di.component;

import app.di.application.AppComponent;
import app.di.providers.ProviderModule;
import app.di.scope.ActivityScope;

import app.api.FileStore;
import app.api.MessageStore;
import app.api.SettingsStore;
import app.api.WeatherApi;

import dagger.Component;

@Component(
    dependencies = AppComponent.class,
    modules = {DependentModule.class, ProviderModule.class})

@SuppressWarnings("all")
@ActivityScope  //依赖所有组件则当前组件的最大范围
public interface DependentComponent {
    FileStore provideFirst();

    SettingsStore provideSecond();

    WeatherApi provideThird();

    MessageStore provideFourth();
}
