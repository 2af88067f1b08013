/*
 * Runtime-retained scope marking DependentComponent and the ProviderModule bindings it caches per
 * instance.
 */
package app.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
