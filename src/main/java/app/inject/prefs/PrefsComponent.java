/*
 * Declares the GlobalScope component, built from PrefsModule, that exposes the shared SharedPrefs
 * under the PREFS_GLOBAL name and fills the fields of AppSettings objects.
 */
package app.inject.prefs;

import app.di.module.prefs.PrefsModule;
import app.di.scope2.GlobalScope;
import app.prefs.SharedPrefs;
import app.repository.AppSettings;

import dagger.Component;

import javax.inject.Named;

@GlobalScope
@Component(
        modules = {PrefsModule.class}
)
public interface PrefsComponent {

    @Named("PREFS_GLOBAL")
    SharedPrefs prefs();

    void inject(AppSettings repository);
}
