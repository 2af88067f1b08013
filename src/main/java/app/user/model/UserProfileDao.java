/*
 * Maps UserProfile objects to and from the SQLite table User, keyed by the text column user_token.
 * createTable issues the DDL, initColumns registers the ten columns, the bind methods copy fields
 * into statement parameters, and readFromCursor rebuilds a profile from a row through its setters.
 * Insert binds the token followed by the nine other columns, update binds only those nine, and
 * bindPrimaryKey binds the token alone. The column order is kept the same in the DDL, in
 * initColumns and in each bind method, so a column change needs matching edits in each place.
 */
package app.user.model;

import android.database.Cursor;

import dbkit.sqlite.SchemaHelper;
import dbkit.sqlite.SqlStatement;
import dbkit.table.ColumnInfo;
import dbkit.table.DatabaseTableHandler;

public class UserProfileDao extends DatabaseTableHandler<UserProfile> {

    public UserProfileDao() {
        super(UserProfile.class);
    }

    @Override
    public void createTable(SchemaHelper helper, boolean ifNotExists) throws Exception {
        // With ifNotExists true the statement gains IF NOT EXISTS, so it runs without failing when
        // User already exists.
        StringBuilder ddlSB = new StringBuilder();
        ddlSB.append("CREATE TABLE ");
        if (ifNotExists) {
            ddlSB.append("IF NOT EXISTS ");
        }
        // This table name must match the tableName set in initColumns.
        ddlSB.append("`User` ( \n");
        ddlSB.append("`user_token` TEXT PRIMARY KEY ,\n");
        ddlSB.append("`nickname` TEXT,\n");
        ddlSB.append("`logo` TEXT,\n");
        ddlSB.append("`vtype` INTEGER,\n");
        // desc must stay quoted, because unquoted DESC is the SQL ordering keyword and the
        // statement would fail to parse.
        ddlSB.append("`desc` TEXT,\n");
        ddlSB.append("`vetime` TEXT,\n");
        ddlSB.append("`trained` INTEGER,\n");
        ddlSB.append("`bgpic` TEXT,\n");
        // The column is named after the Java field, not after the tipsnum JSON key that Gson uses.
        ddlSB.append("`expiredTipCount` INTEGER,\n");
        ddlSB.append("`tipspic` TEXT");
        ddlSB.append(");");
        helper.execSQL(ddlSB.toString());
    }

    @Override
    public void initColumns() {
        this.tableName = "User";

        // columnMap is keyed by field name: for the token that is token rather than the column
        // name user_token, while for every other column the two names are identical.
        ColumnInfo tokenBasicColumn = createColumn("user_token", false, false, "", false, false, false, true, "TEXT");
        allColumns.add(tokenBasicColumn);
        columnMap.put("token", tokenBasicColumn);
        primaryKeyColumns.add(tokenBasicColumn);
        // The remaining nine columns go into normalColumns in DDL order, which is the order
        // bindUpdateValues follows.
        ColumnInfo nicknameBasicColumn = createColumn("nickname", false, false, "", false, false, false, false, "TEXT");
        allColumns.add(nicknameBasicColumn);
        columnMap.put("nickname", nicknameBasicColumn);
        normalColumns.add(nicknameBasicColumn);
        ColumnInfo logoBasicColumn = createColumn("logo", false, false, "", false, false, false, false, "TEXT");
        allColumns.add(logoBasicColumn);
        columnMap.put("logo", logoBasicColumn);
        normalColumns.add(logoBasicColumn);
        ColumnInfo vtypeBasicColumn = createColumn("vtype", false, false, "", false, false, false, false, "INTEGER");
        allColumns.add(vtypeBasicColumn);
        columnMap.put("vtype", vtypeBasicColumn);
        normalColumns.add(vtypeBasicColumn);
        ColumnInfo descBasicColumn = createColumn("desc", false, false, "", false, false, false, false, "TEXT");
        allColumns.add(descBasicColumn);
        columnMap.put("desc", descBasicColumn);
        normalColumns.add(descBasicColumn);
        ColumnInfo vetimeBasicColumn = createColumn("vetime", false, false, "", false, false, false, false, "TEXT");
        allColumns.add(vetimeBasicColumn);
        columnMap.put("vetime", vetimeBasicColumn);
        normalColumns.add(vetimeBasicColumn);
        ColumnInfo trainedBasicColumn = createColumn("trained", false, false, "", false, false, false, false, "INTEGER");
        allColumns.add(trainedBasicColumn);
        columnMap.put("trained", trainedBasicColumn);
        normalColumns.add(trainedBasicColumn);
        ColumnInfo bgpicBasicColumn = createColumn("bgpic", false, false, "", false, false, false, false, "TEXT");
        allColumns.add(bgpicBasicColumn);
        columnMap.put("bgpic", bgpicBasicColumn);
        normalColumns.add(bgpicBasicColumn);
        ColumnInfo expiredTipCountBasicColumn = createColumn("expiredTipCount", false, false, "", false, false, false, false, "INTEGER");
        allColumns.add(expiredTipCountBasicColumn);
        columnMap.put("expiredTipCount", expiredTipCountBasicColumn);
        normalColumns.add(expiredTipCountBasicColumn);
        ColumnInfo tipspic = createColumn("tipspic", false, false, "", false, false, false, false, "TEXT");
        allColumns.add(tipspic);
        columnMap.put("tipspic", tipspic);
        normalColumns.add(tipspic);
    }

    // Binds every column including the token key; returns the last index used.
    @Override
    public int bindInsertValues(UserProfile object, SqlStatement sqlStatement, int indexAfterExec) {
        // Positions are 1-based through ++index: with indexAfterExec 0, token takes 1, nickname 2
        // and so on up to tipspic at 10, and 10 is returned.
        int index = indexAfterExec;
        // Each null field binds SQL NULL, keeping one position per column so later values never
        // shift.
        String tokenTemp = object.getToken();
        if (tokenTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, tokenTemp);
        }
        String nicknameTemp = object.getNickname();
        if (nicknameTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, nicknameTemp);
        }
        String logoTemp = object.getLogo();
        if (logoTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, logoTemp);
        }
        // vtype is read from the field, not through getVtype, because the getter turns null into
        // 0; this way a missing vtype is stored as NULL rather than 0.
        Integer vtypeTemp = object.vtype;
        if (vtypeTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindLong(++index, vtypeTemp);
        }
        String descTemp = object.getDesc();
        if (descTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, descTemp);
        }
        String vetimeTemp = object.getVetime();
        if (vetimeTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, vetimeTemp);
        }
        // trained is read directly for the same reason, since getTrained would store 0 instead of
        // NULL.
        Integer trainedTemp = object.trained;
        if (trainedTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindLong(++index, trainedTemp);
        }
        String bgpicTemp = object.getBgpic();
        if (bgpicTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, bgpicTemp);
        }
        // Integer values are unboxed and widened to long for bindLong, so an expiredTipCount of 3
        // binds as 3L.
        Integer expiredTipCountTemp = object.getExpiredTipCount();
        if (expiredTipCountTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindLong(++index, expiredTipCountTemp);
        }
        String tipspicTemp = object.getTipspic();
        if (tipspicTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, tipspicTemp);
        }
        return index;
    }

    @Override
    public int bindPrimaryKey(UserProfile object, SqlStatement sqlStatement, int indexAfterExec) {
        // Binds the token as the only key value; with indexAfterExec 9 it lands at position 10 and
        // 10 is returned.
        int index = indexAfterExec;
        String tokenTemp = object.getToken();
        if (tokenTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, tokenTemp);
        }
        return index;
    }

    @Override
    public int bindUpdateValues(UserProfile object, SqlStatement sqlStatement, int indexAfterExec) {
        // Same nine columns and order as bindInsertValues minus the token, which bindPrimaryKey
        // binds separately, so from indexAfterExec 0 this returns 9.
        int index = indexAfterExec;
        String nicknameTemp = object.getNickname();
        if (nicknameTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, nicknameTemp);
        }
        String logoTemp = object.getLogo();
        if (logoTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, logoTemp);
        }
        // Reading the field again keeps a null vtype as NULL, as in bindInsertValues.
        Integer vtypeTemp = object.vtype;
        if (vtypeTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindLong(++index, vtypeTemp);
        }
        String descTemp = object.getDesc();
        if (descTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, descTemp);
        }
        String vetimeTemp = object.getVetime();
        if (vetimeTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, vetimeTemp);
        }
        Integer trainedTemp = object.trained;
        if (trainedTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindLong(++index, trainedTemp);
        }
        String bgpicTemp = object.getBgpic();
        if (bgpicTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, bgpicTemp);
        }
        Integer expiredTipCountTemp = object.getExpiredTipCount();
        if (expiredTipCountTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindLong(++index, expiredTipCountTemp);
        }
        String tipspicTemp = object.getTipspic();
        if (tipspicTemp == null) {
            sqlStatement.bindNull(++index);
        } else {
            sqlStatement.bindString(++index, tipspicTemp);
        }
        return index;
    }

    @Override
    public UserProfile readFromCursor(Cursor cursor) {
        // Each column is looked up by name, and getColumnIndex returns -1 for a column the cursor
        // lacks; that field then stays null as left by the no-argument constructor.
        UserProfile result = new UserProfile();
        int indexTemp;
        // The lookup uses the column name user_token, not the columnMap key token.
        indexTemp = cursor.getColumnIndex(USER_TOKEN_COLUMN);
        if (-1 != indexTemp) {
            result.setToken(cursor.isNull(indexTemp) ? null : cursor.getString(indexTemp));
        }
        indexTemp = cursor.getColumnIndex(NICKNAME_COLUMN);
        if (-1 != indexTemp) {
            result.setNickname(cursor.isNull(indexTemp) ? null : cursor.getString(indexTemp));
        }
        indexTemp = cursor.getColumnIndex(LOGO_COLUMN);
        if (-1 != indexTemp) {
            result.setLogo(cursor.isNull(indexTemp) ? null : cursor.getString(indexTemp));
        }
        indexTemp = cursor.getColumnIndex(VTYPE_COLUMN);
        if (-1 != indexTemp) {
            // setVtype and setTrained receive null for NULL cells, so the profile keeps null here
            // and getVtype and getTrained later report 0.
            result.setVtype(cursor.isNull(indexTemp) ? null : cursor.getInt(indexTemp));
        }
        indexTemp = cursor.getColumnIndex(DESC_COLUMN);
        if (-1 != indexTemp) {
            result.setDesc(cursor.isNull(indexTemp) ? null : cursor.getString(indexTemp));
        }
        indexTemp = cursor.getColumnIndex(VETIME_COLUMN);
        if (-1 != indexTemp) {
            result.setVetime(cursor.isNull(indexTemp) ? null : cursor.getString(indexTemp));
        }
        indexTemp = cursor.getColumnIndex(TRAINED_COLUMN);
        if (-1 != indexTemp) {
            result.setTrained(cursor.isNull(indexTemp) ? null : cursor.getInt(indexTemp));
        }
        indexTemp = cursor.getColumnIndex(BGPIC_COLUMN);
        if (-1 != indexTemp) {
            result.setBgpic(cursor.isNull(indexTemp) ? null : cursor.getString(indexTemp));
        }
        // The cursor column is the database name expiredTipCount; the JSON key tipsnum plays no
        // part here.
        indexTemp = cursor.getColumnIndex(EXPIRED_TIP_COUNT_COLUMN);
        if (-1 != indexTemp) {
            result.setExpiredTipCount(cursor.isNull(indexTemp) ? null : cursor.getInt(indexTemp));
        }
        indexTemp = cursor.getColumnIndex(TIPSPIC_COLUMN);
        if (-1 != indexTemp) {
            result.setTipspic(cursor.isNull(indexTemp) ? null : cursor.getString(indexTemp));
        }
        return result;
    }

    /**
     * Column-name constants used by readFromCursor; each matches a name in the DDL.
     */
    public static final String USER_TOKEN_COLUMN = "user_token";
    public static final String NICKNAME_COLUMN = "nickname";
    public static final String LOGO_COLUMN = "logo";
    public static final String VTYPE_COLUMN = "vtype";
    public static final String DESC_COLUMN = "desc";
    public static final String VETIME_COLUMN = "vetime";
    public static final String TRAINED_COLUMN = "trained";
    public static final String BGPIC_COLUMN = "bgpic";
    public static final String EXPIRED_TIP_COUNT_COLUMN = "expiredTipCount";

    public static final String TIPSPIC_COLUMN = "tipspic";

}
