/*
 * Immutable pair of a column's name and autoincrement flag, made by
 * DatabaseTableHandler.createColumn.
 */
package dbkit.table;

/**
 * One column of a table handler. The DDL is the handler's own; the name and the autoincrement flag
 * drive the statements the runtime builds.
 */
public class ColumnInfo {

    public final String name;
    public final boolean autoincrement;

    public ColumnInfo(String name, boolean autoincrement) {
        this.name = name;
        this.autoincrement = autoincrement;
    }
}
