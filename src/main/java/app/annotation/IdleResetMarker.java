/*
 * Runtime-visible method marker; IdleResetAspect resets its idle clock when a marked method
 * returns non-null.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IdleResetMarker {
    String type() default "";
}
