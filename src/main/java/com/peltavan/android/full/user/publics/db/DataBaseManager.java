package com.peltavan.android.full.user.publics.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * description:Database manager
 */
public abstract class DataBaseManager {
    /**
     * Maps one cursor row to an object; getColumns gives the projection passed to the query, so
     * build may only read those columns.
     */
    public interface DataBaseBuilder<T> {
        T fromCursor(Cursor cursor);

        String[] getColumns();
    }

    /**
     * description:delete table data
     * -------------------------------------------
     *
     * @param tableName table name
     * @param sql       sql where clause
     * @param args      parameter set
     */
    protected void delete(String tableName, String sql, String[] args) {
        // The open check may throw before the null check is reached, because isDatabaseOpen opens
        // the database itself.
        if (getDataBase().isDatabaseOpen()) {
            SQLiteDatabase database = getDataBase().getWritableDatabaseSafe();
            if (null != database) {
                database.delete(tableName, sql, args);
            }
        }
    }

    /**
     * description:empty table data
     * -------------------------------------------
     *
     * @param tableName table name
     */
    protected void clearTable(String tableName) {
        if (getDataBase().isDatabaseOpen()) {
            SQLiteDatabase database = getDataBase().getWritableDatabaseSafe();
            if (null != database) {
                // The table name is joined into the SQL text, so only fixed table names belong
                // here, never values from outside.
                String sql = "delete from " + tableName;
                database.execSQL(sql);
            }
        }
    }

    /**
     * description:abstract database get function
     * -------------------------------------------
     */
    public abstract BaseDatabase getDataBase();

    /**
     * description:insert data
     * -------------------------------------------
     *
     * @param tableName table name
     * @param values    ContentValues
     * @return the new row's id, -1 when none was inserted
     */
    protected long insert(String tableName, ContentValues values) {
        if (getDataBase().isDatabaseOpen()) {
            SQLiteDatabase database = getDataBase().getWritableDatabaseSafe();
            if (null != database) {
                return database.insert(tableName, null, values);
            }
        }
        return -1;
    }

    /**
     * description:query object
     * -------------------------------------------
     *
     * @param tableName     table name
     * @param columns       required queries the column collection
     * @param selection     sql line
     * @param selectionArgs parameter collection
     */
    protected Cursor query(String tableName, String[] columns, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        if (getDataBase().isDatabaseOpen()) {
            // getReadableDatabaseSafe can return null, and its result is used here without a
            // check.
            cursor = getDataBase().getReadableDatabaseSafe().query(tableName, columns, selection, selectionArgs, null, null, null);
        }
        // Null when the database is not open; the caller owns a returned cursor and must close it.
        return cursor;
    }

    /**
     * description:query a data list
     * -------------------------------------------
     *
     * @param tableName       table name
     * @param selection       sql line
     * @param selectionArgs   parameter collection
     * @param dataBaseBuilder Data Base Builder
     */
    protected List queryList(String tableName, String selection, String[] selectionArgs, DataBaseBuilder dataBaseBuilder) {
        // Returns null, not an empty list, when there are no rows, no cursor, or a row fails to
        // build, so callers must check for null.
        List list = null;
        Cursor cursor = query(tableName, dataBaseBuilder.getColumns(), selection, selectionArgs);
        try {
            if (null != cursor && cursor.moveToFirst()) {
                list = new ArrayList();
                do {
                    list.add(dataBaseBuilder.fromCursor(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // 这里不能抛出异常
            e.printStackTrace();
            // One row that fails drops the whole result instead of returning the rows built so
            // far.
            list = null;
        } finally {
            if (cursor != null) {
                // The cursor is always closed here, including after a build failure.
                cursor.close();
            }
        }
        return list;
    }

    /**
     * description:update a data list
     * -------------------------------------------
     *
     * @param table        table name
     * @param values       ContentValues
     * @param whereClause  whereClause sql line
     * @param whereArgs    whereArgs parameter collection
     */
    protected void update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        if (getDataBase().isDatabaseOpen()) {
            SQLiteDatabase database = getDataBase().getWritableDatabaseSafe();
            if (null != database) {
                database.update(table, values, whereClause, whereArgs);
            }
        }
    }
}
