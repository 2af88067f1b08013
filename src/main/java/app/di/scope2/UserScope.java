package app.di.scope2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 用户生命周期对象
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UserScope {
}
