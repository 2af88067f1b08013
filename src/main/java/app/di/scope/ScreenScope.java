/*
 * Runtime-retained scope annotation, declared the same way as ActivityScope and AppScope.
 */
package app.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ScreenScope {
}
