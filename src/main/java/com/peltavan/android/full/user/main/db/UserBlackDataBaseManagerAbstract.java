/*
 * Keeps a blacklist of user ids in the SQLite table TABLE_USER_BLACK_V690, one id per row, through
 * a single shared manager instance. add goes through the private getByUserId lookup so that an id
 * already present is not inserted again. replaceAll rebuilds the whole list by clearing the table
 * and then adding each id in turn. The nested builder maps an id to a USER_ID value and back.
 */
package com.peltavan.android.full.user.main.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.peltavan.android.full.user.main.db.params.UserBlackDataParams;
import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.publics.db.AbstractMydDataBaseManager;
import com.peltavan.android.full.user.publics.db.DataBaseManager;
import com.peltavan.android.full.user.publics.util.LogUtils;

import java.util.List;

/**
 * 名称：UserBlackDataBaseManagerAbstract, 用于数据库的操作，黑名单表
 */

public class UserBlackDataBaseManagerAbstract extends AbstractMydDataBaseManager {

    private static UserDataBaseBuilder builder = new UserDataBaseBuilder();

    private static UserBlackDataBaseManagerAbstract instance;
    private final String tag = UserBlackDataBaseManagerAbstract.class.getName();

    private UserBlackDataBaseManagerAbstract() {
    }

    public static UserBlackDataBaseManagerAbstract getInstance() {
        synchronized (UserBlackDataBaseManagerAbstract.class) {
            if (instance == null) {
                instance = new UserBlackDataBaseManagerAbstract();
            }
        }
        return instance;
    }

    /**
     * 数据库原型构造器
     */
    private static class UserDataBaseBuilder implements DataBaseManager.DataBaseBuilder<String> {

        @Override
        public String[] getColumns() {
            return UserBlackDataParams.columnNames;
        }

        /**
         * Only the USER_ID column is set; the database assigns _id itself, since it is the integer
         * primary key.
         */
        public ContentValues toContentValues(String userId) {
            ContentValues values = new ContentValues();
            values.put("USER_ID", userId);
            return values;
        }

        @Override
        public String fromCursor(Cursor cursor) {
            int userId = cursor.getColumnIndex("USER_ID");
            return cursor.getString(userId);
        }
    }

    /**
     * 根据用户id查询黑名单记录
     *
     * @param userId 用户的id标识
     * @return 存在时返回用户id，否则为null
     */
    private String getByUserId(String userId) {
        // A null or empty id returns null without querying, so existsByUserId reports it as
        // absent.
        if (TextUtils.isEmpty(userId))
            return null;
        String[] bindArgs = new String[]{userId};
        Cursor cursor = null;
        try {
            cursor = query("TABLE_USER_BLACK_V690", UserBlackDataParams.columnNames, "USER_ID =?", bindArgs);
            // Returns the stored id of the first match; the cursor is closed in the finally block.
            if (cursor != null && cursor.moveToFirst()) {
                return builder.fromCursor(cursor);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public void handleDbCreate(SQLiteDatabase db) {
        LogUtils.logError(tag, "onDBCreate");
        if (db == null || !db.isOpen()) {
            return;
        }
        LogUtils.logError(tag, "onDBCreate");
        db.execSQL("create table if not exists TABLE_USER_BLACK_V690 (_id integer primary key,USER_ID varchar(100))");
    }

    /**
     * As with the listener table, an upgrade only creates the table when it is missing and never
     * changes an existing one.
     */
    public void handleDbUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            createTable(db);
        }
    }

    private void createTable(SQLiteDatabase db) {
        LogUtils.logError(tag, "upgradeToVersion500");
        db.execSQL("create table if not exists TABLE_USER_BLACK_V690 (_id integer primary key,USER_ID varchar(100))");
    }

    /**
     * Deletes every row holding this id, so any duplicates are removed together.
     */
    public void removeByUserId(String userId) {
        delete("TABLE_USER_BLACK_V690", "USER_ID =?", new String[]{userId});
    }

    public void clearAll() {
        clearTable("TABLE_USER_BLACK_V690");
    }

    /**
     * Inserts only when the id is not already stored. The check and the insert are separate
     * statements, and any exception is printed and swallowed.
     */
    public void add(String userId) {
        try {
            if (!existsByUserId(userId)) {
                insert("TABLE_USER_BLACK_V690", builder.toContentValues(userId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The table is cleared first, so a null or empty list leaves the blacklist empty. For example,
     * a list of three friends gives three rows, or two rows when two of them share an id, because
     * add skips ids already present.
     */
    public void replaceAll(List<BaseFriendEntity> userIds) {
        clearAll();
        if (userIds != null && userIds.size() > 0) {
            for (BaseFriendEntity userId : userIds)
                add(userId.getUserId());
        }
    }

    public boolean existsByUserId(String userId) {
        return getByUserId(userId) != null;
    }
}
