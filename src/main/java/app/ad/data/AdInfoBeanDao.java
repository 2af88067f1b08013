/*
 * Maps AdInfoBean to the SQLite table of the same name. It builds the DDL, registers column
 * metadata on the base handler, binds bean fields into prepared statements, and rebuilds beans
 * from cursor rows. The bind methods take the last parameter index already used and return the
 * last one they fill, so several calls can be chained on one statement. All ten columns appear in
 * the same order in createTable, initColumns, bindInsertValues and readFromCursor; jump has no
 * column.
 */
package app.ad.data;

import android.database.Cursor;

import dbkit.sqlite.SchemaHelper;
import dbkit.sqlite.SqlStatement;
import dbkit.table.ColumnInfo;
import dbkit.table.DatabaseTableHandler;

public class AdInfoBeanDao extends DatabaseTableHandler<AdInfoBean> {
  /**
   * The methods below use their own string literals, not these constants, so renaming a constant
   * alone changes no SQL.
   */
  public static final String COLUMN_ID = "id";

  public static final String COLUMN_END_TIME = "endTime";

  public static final String COLUMN_CREATE_TIME = "createTime";

  public static final String COLUMN_MATERIAL_LINK = "material_link";

  public static final String COLUMN_MATERIAL_TYPE = "material_type";

  public static final String COLUMN_TITLE = "title";

  public static final String COLUMN_STATUS = "status";

  public static final String COLUMN_JUMP_CONFIG_STR = "jumpConfigStr";

  public static final String COLUMN_LOOK_NUM = "look_num";

  public static final String COLUMN_ALREADY_LOOK_NUM = "already_look_num";

  public AdInfoBeanDao() {
    super(AdInfoBean.class);
  }

  /**
   * Column order here matches bindInsertValues, so a positional INSERT without a column list lines up;
   * add any new column to both.
   */
  @Override
  public void createTable(SchemaHelper helper, boolean ifNotExists) throws Exception {
    StringBuilder ddl = new StringBuilder("CREATE TABLE ");
    // Without IF NOT EXISTS, SQLite raises an error when the table already exists; with it the
    // statement does nothing in that case.
    if (ifNotExists) {
      ddl.append("IF NOT EXISTS ");
    }
    ddl.append("`AdInfoBean` ( \n");
    // In SQLite an INTEGER PRIMARY KEY column is the rowid, so an insert that binds NULL for id
    // gets a new key assigned.
    ddl.append("`id` INTEGER PRIMARY KEY ,\n");
    // LONG is not a built-in SQLite type name; by SQLite's affinity rules it gets NUMERIC
    // affinity, and values from bindLong are stored as integers.
    ddl.append("`endTime` LONG,\n");
    ddl.append("`createTime` LONG,\n");
    ddl.append("`material_link` TEXT,\n");
    ddl.append("`material_type` INTEGER,\n");
    ddl.append("`title` TEXT,\n");
    ddl.append("`status` INTEGER,\n");
    ddl.append("`jumpConfigStr` TEXT,\n");
    ddl.append("`look_num` INTEGER,\n");
    ddl.append("`already_look_num` INTEGER);");
    helper.execSQL(ddl.toString());
  }

  // every column goes into the list and the name map; the key column and the other columns are also kept apart
  @Override
  public void initColumns() {
    // Must equal the name used in createTable, since both refer to the same table.
    tableName = "AdInfoBean";
    // Only this call passes true in the eighth argument, and only this column goes to keyColumns
    // rather than valueColumns.
    ColumnInfo column = createColumn("id", false, false, "", false, false, false, true, "INTEGER");
    columns.add(column);
    columnMap.put("id", column);
    keyColumns.add(column);
    column = createColumn("endTime", false, false, "", false, false, false, false, "LONG");
    columns.add(column);
    columnMap.put("endTime", column);
    valueColumns.add(column);
    column = createColumn("createTime", false, false, "", false, false, false, false, "LONG");
    columns.add(column);
    columnMap.put("createTime", column);
    valueColumns.add(column);
    column = createColumn("material_link", false, false, "", false, false, false, false, "TEXT");
    columns.add(column);
    columnMap.put("material_link", column);
    valueColumns.add(column);
    column = createColumn("material_type", false, false, "", false, false, false, false, "INTEGER");
    columns.add(column);
    columnMap.put("material_type", column);
    valueColumns.add(column);
    column = createColumn("title", false, false, "", false, false, false, false, "TEXT");
    columns.add(column);
    columnMap.put("title", column);
    valueColumns.add(column);
    column = createColumn("status", false, false, "", false, false, false, false, "INTEGER");
    columns.add(column);
    columnMap.put("status", column);
    valueColumns.add(column);
    column = createColumn("jumpConfigStr", false, false, "", false, false, false, false, "TEXT");
    columns.add(column);
    columnMap.put("jumpConfigStr", column);
    valueColumns.add(column);
    column = createColumn("look_num", false, false, "", false, false, false, false, "INTEGER");
    columns.add(column);
    columnMap.put("look_num", column);
    valueColumns.add(column);
    column = createColumn("already_look_num", false, false, "", false, false, false, false, "INTEGER");
    columns.add(column);
    columnMap.put("already_look_num", column);
    valueColumns.add(column);
  }

  @Override
  public int bindInsertValues(AdInfoBean entity, SqlStatement statement, int seq) {
    // The index is advanced before each bind, so a caller starting at 0 fills parameters 1 to 10
    // (id through already_look_num) and gets 10 back.
    seq += 1;
    // Each null field is bound as SQL NULL rather than skipped, which keeps every later parameter
    // in its fixed position.
    if(entity.id != null) {
      statement.bindLong(seq, entity.id);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.endTime != null) {
      statement.bindLong(seq, entity.endTime);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.createTime != null) {
      statement.bindLong(seq, entity.createTime);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.material_link != null) {
      statement.bindString(seq, entity.material_link);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.material_type != null) {
      statement.bindLong(seq, entity.material_type);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.title != null) {
      statement.bindString(seq, entity.title);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.status != null) {
      statement.bindLong(seq, entity.status);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.jumpConfigStr != null) {
      statement.bindString(seq, entity.jumpConfigStr);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.look_num != null) {
      statement.bindLong(seq, entity.look_num);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.already_look_num != null) {
      statement.bindLong(seq, entity.already_look_num);
    } else {
      statement.bindNull(seq);
    }
    return seq;
  }

  @Override
  public int bindPrimaryKey(AdInfoBean entity, SqlStatement statement, int seq) {
    // Binds only id, at seq + 1. A null id binds NULL, and an SQL comparison `id = NULL` matches
    // no row.
    seq += 1;
    if(entity.id != null) {
      statement.bindLong(seq, entity.id);
    } else {
      statement.bindNull(seq);
    }
    return seq;
  }

  /**
   * Same as bindInsertValues without id, nine indexes; for UPDATE the caller can follow with bindPrimaryKey on
   * the returned seq, e.g. values 1 to 9 and the key at 10.
   */
  @Override
  public int bindUpdateValues(AdInfoBean entity, SqlStatement statement, int seq) {
    seq += 1;
    if(entity.endTime != null) {
      statement.bindLong(seq, entity.endTime);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.createTime != null) {
      statement.bindLong(seq, entity.createTime);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.material_link != null) {
      statement.bindString(seq, entity.material_link);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.material_type != null) {
      statement.bindLong(seq, entity.material_type);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.title != null) {
      statement.bindString(seq, entity.title);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.status != null) {
      statement.bindLong(seq, entity.status);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.jumpConfigStr != null) {
      statement.bindString(seq, entity.jumpConfigStr);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.look_num != null) {
      statement.bindLong(seq, entity.look_num);
    } else {
      statement.bindNull(seq);
    }
    seq += 1;
    if(entity.already_look_num != null) {
      statement.bindLong(seq, entity.already_look_num);
    } else {
      statement.bindNull(seq);
    }
    // Returns seq + 9, the index of already_look_num.
    return seq;
  }

  @Override
  public AdInfoBean readFromCursor(Cursor cursor) {
    AdInfoBean result = new AdInfoBean();
    int cursorIndex;
    cursorIndex = cursor.getColumnIndex("id");
    if(-1 != cursorIndex) {
      // Android leaves getInt on a NULL cell implementation-defined, so the isNull check is what
      // makes a NULL id come back as null.
      result.id = cursor.isNull(cursorIndex) ? null : cursor.getInt(cursorIndex);
    }
    cursorIndex = cursor.getColumnIndex("endTime");
    if(-1 != cursorIndex) {
      result.endTime = cursor.isNull(cursorIndex) ? null : cursor.getLong(cursorIndex);
    }
    cursorIndex = cursor.getColumnIndex("createTime");
    if(-1 != cursorIndex) {
      result.createTime = cursor.isNull(cursorIndex) ? null : cursor.getLong(cursorIndex);
    }
    cursorIndex = cursor.getColumnIndex("material_link");
    if(-1 != cursorIndex) {
      result.material_link = cursor.isNull(cursorIndex) ? null : cursor.getString(cursorIndex);
    }
    cursorIndex = cursor.getColumnIndex("material_type");
    if(-1 != cursorIndex) {
      result.material_type = cursor.isNull(cursorIndex) ? null : cursor.getInt(cursorIndex);
    }
    cursorIndex = cursor.getColumnIndex("title");
    if(-1 != cursorIndex) {
      result.title = cursor.isNull(cursorIndex) ? null : cursor.getString(cursorIndex);
    }
    cursorIndex = cursor.getColumnIndex("status");
    if(-1 != cursorIndex) {
      // A NULL cell here replaces the field's 0 default with null.
      result.status = cursor.isNull(cursorIndex) ? null : cursor.getInt(cursorIndex);
    }
    cursorIndex = cursor.getColumnIndex("jumpConfigStr");
    if(-1 != cursorIndex) {
      result.jumpConfigStr = cursor.isNull(cursorIndex) ? null : cursor.getString(cursorIndex);
    }
    cursorIndex = cursor.getColumnIndex("look_num");
    if(-1 != cursorIndex) {
      result.look_num = cursor.isNull(cursorIndex) ? null : cursor.getInt(cursorIndex);
    }
    cursorIndex = cursor.getColumnIndex("already_look_num");
    if(-1 != cursorIndex) {
      result.already_look_num = cursor.isNull(cursorIndex) ? null : cursor.getInt(cursorIndex);
    }
    return result;
  }
}
