/*
 * Runtime class annotation naming a table and an associated data-access class;
 * TableParser.getTableName uses the simple class name when the name is empty.
 */
package app.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface Table {
	
	/**
	 * 表名,如果没有设置则默认是类名称
	 */
	String tableName() default "";
	
	/**
	 * 数据访问控制类
	 */
	Class<?> daoClass() default Void.class;
}
