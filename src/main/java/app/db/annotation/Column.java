/*
 * Runtime annotation that marks a field as a table column; TableParser reads it by reflection and
 * uses the field name when columnName is empty.
 */
package app.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Column {
	
	/**
	 * 字段名,如果没有设置则用成员变量名称
	 */
	String columnName() default "";
	
	/**
	 * 是否是主键
	 */
	boolean primaryKey() default false;
	
	/**
	 * 是否自增
	 */
	boolean autoincrement() default false;
	
}
