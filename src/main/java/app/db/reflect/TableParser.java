/*
 * Builds table metadata from an entity class by reflection. getTableName takes the @Table name or
 * the simple class name. createTableInfo fills a TableInfo with one ColumnInfo for each @Column
 * field declared directly on the class, and records the primary-key column. getAnnotatedFields
 * returns the same annotated fields without building metadata. Superclass fields are not scanned,
 * because only getDeclaredFields is used.
 */
package app.db.reflect;

import android.text.TextUtils;

import app.db.annotation.Column;
import app.db.annotation.Table;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public final class TableParser {
	
	private final static String TAG="a";
	
	public static class ColumnInfo<T> {
		
		public String columnName;
		public Class<T> fieldType;
		public boolean primaryKey;
		public Field field;
	}
	
	public static class TableInfo {
		
		public String tableName;
		public ColumnInfo[] primaryColumns;
		public Set<ColumnInfo> columns;
	}
	
	/**
	 * A missing annotation and an empty tableName both fall back to the simple name; for example,
	 * an unannotated class Foo maps to table Foo.
	 */
	public static String getTableName(Class<?> clazz){
		
		final Table table = clazz.getAnnotation(Table.class);
		String tableName=null;
		if(table!=null){
			tableName=table.tableName();
		}
		if(TextUtils.isEmpty(tableName)){
			tableName = clazz.getSimpleName();
		}
		
		return tableName;
	}
	
	public static TableInfo createTableInfo(Class<?> clazz) {
		
		TableInfo tableInfo= new TableInfo();
		tableInfo.tableName=getTableName(clazz);
		// The array holds one primary column. If several fields are marked primary, the last one
		// declared wins; if none are, the slot stays null.
		tableInfo.primaryColumns=new ColumnInfo[1];
		tableInfo.columns=new HashSet<ColumnInfo>();
		
		// Any exception during collection is discarded, so the returned info may hold only the
		// columns gathered before it.
		try {
			collectColumns(clazz, tableInfo);
		} catch (Exception e) {
			
		}
		
		return tableInfo;
	}
	
	public static Set<Field> getAnnotatedFields(Class<?> clazz){
		
		//找到所有属性
		Field[] allfields = clazz.getDeclaredFields();
		//找到所有带有Column注解的属性
		Set<Field> columnMappingFields=new HashSet<Field>();
		if(allfields!=null&&allfields.length>0){
			
			for(Field field: allfields){
				
				final Column column = field.getAnnotation(Column.class);
				if(column == null){
					continue;
				}
				
				columnMappingFields.add(field);
			}
		}
		
		return columnMappingFields;
	}
	
	private static boolean collectColumns(Class<?> clazz, TableInfo tableInfo){
		
		//找到所有属性
		Field[] allfields = clazz.getDeclaredFields();
		//找到所有带有Column注解的属性
		if(allfields!=null&&allfields.length>0){
			
			for(Field field: allfields){
				
				// Making the field accessible lets callers read and write private fields through
				// ColumnInfo.field.
				field.setAccessible(true);
				
				final Column column = field.getAnnotation(Column.class);
				if(column == null){
					continue;
				}
				
				ColumnInfo columnInfo=new ColumnInfo();
				String columnName=column.columnName();
				columnInfo.field=field;
				columnInfo.primaryKey=column.primaryKey();
				if(TextUtils.isEmpty(columnName)){
					columnName = field.getName();
				}
				columnInfo.columnName=columnName;
				columnInfo.fieldType=field.getType();
				
				tableInfo.columns.add(columnInfo);
				
				if(columnInfo.primaryKey){
					tableInfo.primaryColumns[0]=columnInfo;
				}
			}
			
			return true;
		}
		
		return false;
	}
}
