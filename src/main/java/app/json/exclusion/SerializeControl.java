/*
 * Runtime field annotation read by the two exclusion strategies attached in
 * GsonProvider.createBuilder.
 */
package app.json.exclusion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段序列化控制：对应的值为 true 时，该方向上跳过此字段
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializeControl {
	// Both members default to true, so a bare annotation hides the field in both directions.
	// Setting serialize = false keeps the field in output but still skips it when parsing.
	boolean serialize() default true;

	boolean deserialize() default true;
}
