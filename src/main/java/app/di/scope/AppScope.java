/*
 * Runtime-retained scope tying the SettingsStore binding to one AppComponent instance.
 */
package app.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
