/*
 * Supplies the three repositories. Each provides method builds a new FavoriteLocalRepository,
 * CloudRepository or WallpaperRepository per call. ActivityScope marks them for one instance per
 * DependentComponent, which DoubleCheck enforces there.
 */
package app.di.providers;

import app.di.scope.ActivityScope;

import app.api.FileStore;
import app.api.MessageStore;
import app.api.WeatherApi;
import app.repository.CloudRepository;
import app.repository.FavoriteLocalRepository;
import app.repository.WallpaperRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class ProviderModule {
    public ProviderModule() {
    }

    @ActivityScope
    @Provides
    public MessageStore provideFirst() {
        return new FavoriteLocalRepository();
    }

    @ActivityScope
    @Provides
    public WeatherApi provideSecond(){
        return new CloudRepository();
    }


    @ActivityScope
    @Provides
    public FileStore provideThird(){
        return new WallpaperRepository();
    }
}
