/*
 * Module holding only the application passed to its constructor; it declares no provides methods.
 */
package app.di.component;

import com.jalmezo.aslauncher.application.ASApplication;

import dagger.Module;

@Module
@SuppressWarnings("all")
public class DependentModule {

    private ASApplication application;

    public DependentModule(ASApplication application) {
        this.application=application;
    }
}
