/*
 * Maps SpiderEventRecord objects to and from the spider_event_record SQLite table for the
 * DatabaseTableHandler base class. createTable issues the DDL, initColumns registers the same four
 * columns, the bind methods fill statement parameters from a record, and readFromCursor rebuilds a
 * record from a row. The three data columns are kept in one order, mTime, topic, strJson, in the
 * DDL, in initColumns and in both bind methods, so a column change needs matching edits in each
 * place.
 */
package app.spider.event;

import android.database.Cursor;

import dbkit.sqlite.SchemaHelper;
import dbkit.sqlite.SqlStatement;
import dbkit.table.ColumnInfo;
import dbkit.table.DatabaseTableHandler;

public class SpiderEventRecordDao extends DatabaseTableHandler<SpiderEventRecord> {

    public SpiderEventRecordDao() {
        super(SpiderEventRecord.class);
    }

    @Override
    public void createTable(SchemaHelper helper, boolean ifNotExists) throws Exception {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // `spider_event_record` (...), so running it when the table already exists does nothing
        // instead of raising an SQL error.
        StringBuilder ddlSB = new StringBuilder();
        ddlSB.append("CREATE TABLE ");
        if (ifNotExists) {
            ddlSB.append("IF NOT EXISTS ");
        }
        ddlSB.append("`spider_event_record` ( \n");
        ddlSB.append("`mId` INTEGER PRIMARY KEY  AUTOINCREMENT ,\n");
        ddlSB.append("`mTime` TEXT,\n");
        ddlSB.append("`topic` TEXT,\n");
        ddlSB.append("`strJson` TEXT");
        ddlSB.append(");");
        helper.execSQL(ddlSB.toString());
    }

    @Override
    public void initColumns() {
        this.tableName = "spider_event_record";

        // mId is the only entry placed in primaryKeyColumns; the other three columns go into
        // normalColumns.
        ColumnInfo idBasicColumn = createColumn("mId", true, false, "", false, false, false, true, "INTEGER");
        allColumns.add(idBasicColumn);
        columnMap.put("mId", idBasicColumn);
        primaryKeyColumns.add(idBasicColumn);
        ColumnInfo mTimeBasicColumn = createColumn("mTime", false, false, "", false, false, false, false, "TEXT");
        allColumns.add(mTimeBasicColumn);
        columnMap.put("mTime", mTimeBasicColumn);
        normalColumns.add(mTimeBasicColumn);
        ColumnInfo topicBasicColumn = createColumn("topic", false, false, "", false, false, false, false, "TEXT");
        allColumns.add(topicBasicColumn);
        columnMap.put("topic", topicBasicColumn);
        normalColumns.add(topicBasicColumn);
        ColumnInfo strJsonBasicColumn = createColumn("strJson", false, false, "", false, false, false, false, "TEXT");
        allColumns.add(strJsonBasicColumn);
        columnMap.put("strJson", strJsonBasicColumn);
        normalColumns.add(strJsonBasicColumn);
    }

    // Binds the inserted columns (the autoincrement id is left out); returns the last index used.
    @Override
    public int bindInsertValues(SpiderEventRecord object, SqlStatement sqlStatement, int indexAfterExec) {
        // Parameter positions are 1-based and each ++index claims the next one: with
        // indexAfterExec 0, mTime, topic and strJson land at 1, 2 and 3 and 3 is returned, so a
        // caller can keep binding from 4.
        int index = indexAfterExec;
        String mTimeTemp = object.mTime;
        // A null field is bound as SQL NULL rather than skipped, so the positions of later values
        // never shift.
        if (mTimeTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, mTimeTemp);
        }
        String topicTemp = object.topic;
        if (topicTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, topicTemp);
        }
        String strJsonTemp = object.strJson;
        if (strJsonTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, strJsonTemp);
        }
        return index;
    }

    @Override
    public int bindPrimaryKey(SpiderEventRecord object, SqlStatement sqlStatement, int indexAfterExec) {
        // mId is an int widened to long for bindLong; a record built with either constructor still
        // holds 0 here.
        int index = indexAfterExec;
        sqlStatement.bindLong(++index, object.mId);
        return index;
    }

    @Override
    public int bindUpdateValues(SpiderEventRecord object, SqlStatement sqlStatement, int indexAfterExec) {
        // Binds the same three values in the same order as bindInsertValues, leaving mId out.
        int index = indexAfterExec;
        String mTimeTemp = object.mTime;
        if (mTimeTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, mTimeTemp);
        }
        String topicTemp = object.topic;
        if (topicTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, topicTemp);
        }
        String strJsonTemp = object.strJson;
        if (strJsonTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, strJsonTemp);
        }
        return index;
    }

    @Override
    public SpiderEventRecord readFromCursor(Cursor cursor) {
        SpiderEventRecord result = new SpiderEventRecord();
        int indexTemp;
        // getColumnIndex returns -1 when the cursor lacks a column, so a query selecting fewer
        // columns leaves those fields at their defaults, 0 for mId and null for the strings.
        indexTemp = cursor.getColumnIndex(ID_COLUMN);
        if (-1 != indexTemp) {
            result.mId = cursor.isNull(indexTemp) ? 0 : cursor.getInt(indexTemp);
        }
        indexTemp = cursor.getColumnIndex(TIME_COLUMN);
        if (-1 != indexTemp) {
            result.mTime = cursor.isNull(indexTemp) ? null : cursor.getString(indexTemp);
        }
        indexTemp = cursor.getColumnIndex(TOPIC_COLUMN);
        if (-1 != indexTemp) {
            result.topic = cursor.isNull(indexTemp) ? null : cursor.getString(indexTemp);
        }
        indexTemp = cursor.getColumnIndex(JSON_COLUMN);
        if (-1 != indexTemp) {
            result.strJson = cursor.isNull(indexTemp) ? null : cursor.getString(indexTemp);
        }
        return result;
    }

    /**
     * These names match the column names in the DDL and are the ones readFromCursor looks up.
     */
    public static final String ID_COLUMN = "mId";
    public static final String TIME_COLUMN = "mTime";
    public static final String TOPIC_COLUMN = "topic";
    public static final String JSON_COLUMN = "strJson";
}
