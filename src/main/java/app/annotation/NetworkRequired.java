/*
 * Runtime-visible method marker; NetworkCheckAspect skips the marked method and shows a toast when
 * there is no connection.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetworkRequired {
}
