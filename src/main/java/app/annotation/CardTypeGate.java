/*
 * Runtime-visible method marker whose type string selects the preference switch CardGateAspect
 * checks before the method runs.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CardTypeGate {
    String type() default "";
}
