/*
 * Stores expert friend profiles in one SQLite table, looked up by the expert id column, through a
 * singleton built on the base manager's query, insert and update helpers. A private builder turns
 * entities into ContentValues for writes and rows back into entities for reads, using the column
 * list from FriendInfoDataParams. saveFriendInfo acts as an upsert: it checks for the id through
 * queryByExpertId, then inserts or updates. createTables, and upgradeTables on any version
 * increase, both issue the same create-if-not-exists statement, so existing rows survive an
 * upgrade.
 */
package com.peltavan.android.full.user.conversation.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.peltavan.android.full.user.conversation.db.params.FriendInfoDataParams;
import com.peltavan.android.full.user.mine.entity.BaseExpertFriendEntity;
import com.peltavan.android.full.user.publics.db.AbstractMydDataBaseManager;
import com.peltavan.android.full.user.publics.db.DataBaseManager;
import com.peltavan.android.full.user.publics.util.LogUtils;

public class FriendInfoDataBaseManagerAbstract extends AbstractMydDataBaseManager {

    /**
     * Table name used by every query, insert, update and create statement in this class.
     */
    private static final String FIEND_INFO_TABLE_NAME_V690 = "TABLE_FRIEND_INFO_V690";

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static FriendInfoDataBaseManagerAbstract instance;
    /**
     * Holds no state, so one converter is shared by every call and by every thread.
     */
    private static FriendInfoDataBaseBuilder builder = new FriendInfoDataBaseBuilder();
    private final String tag = FriendInfoDataBaseManagerAbstract.class.getName();

    private FriendInfoDataBaseManagerAbstract() {
    }

    public static FriendInfoDataBaseManagerAbstract getInstance() {
        // Locking on the class object makes the null check and the creation one step, so
        // concurrent first calls still get a single instance.
        synchronized (FriendInfoDataBaseManagerAbstract.class) {
            if (instance == null)
                instance = new FriendInfoDataBaseManagerAbstract();

            return instance;
        }
    }

    /**
     * Builds the same DDL as createTables, and "if not exists" makes it a no-op when the table
     * already exists. Only _id is a key; the expert id column has no unique constraint, so one row
     * per id relies on saveFriendInfo checking first.
     */
    private void createTableV690(SQLiteDatabase db) {
        LogUtils.logError(tag, "upgradeToVersion");
        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ");
        sb.append(FIEND_INFO_TABLE_NAME_V690);
        sb.append(" (");
        sb.append("_id integer primary key,");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_ID + " varchar(100),");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_NICKNAME + " varchar(100),");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_LOCATION + " varchar(100),");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_JOIN_TIME + " varchar(100),");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_SEO_KEY_WORD + " varchar(100),");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_AGE + " integer,");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_SEX + " integer,");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_VIP + " integer,");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_USER_TYPE + " integer,");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_IS_GUAN_ZHU + " integer,");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_IS_FRIEND + " integer,");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_CREDIT + " integer,");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_FACE_JPG + " varchar(100)");
        sb.append(")");
        db.execSQL(sb.toString());
    }

    /**
     * Returns only the first matching row; null for an empty id, no match or any query error. The
     * cursor is closed before returning.
     */
    public BaseExpertFriendEntity queryByExpertId(String expertId) {
        // A null or empty id returns before the database is touched.
        if (TextUtils.isEmpty(expertId))
            return null;

        String selection = FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_ID + " =?";
        String[] selectionArgs = new String[]{expertId};
        Cursor cursor = null;
        try {
            cursor = query(FIEND_INFO_TABLE_NAME_V690, FriendInfoDataParams.columns, selection, selectionArgs);
            // moveToFirst is false for an empty result, which falls through to the final return
            // null; any further matching rows are ignored.
            if (cursor != null && cursor.moveToFirst()) {
                BaseExpertFriendEntity playList = builder.fromCursor(cursor);
                return playList;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Inserts when no row has this expert id, otherwise overwrites. A null entity or any database
     * error is caught and printed, so callers get no sign of failure. An empty id always takes the
     * insert branch, because hasFriendInfo reports false for it.
     */
    public void saveFriendInfo(BaseExpertFriendEntity friendInfo) {
        try {
            if (!hasFriendInfo(friendInfo.getExpertId())) {
                insert(FIEND_INFO_TABLE_NAME_V690, builder.toContentValues(friendInfo));
            } else {
                updateFriendInfo(friendInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a row with this id could be read; an empty id or a query error both give
     * false.
     */
    public boolean hasFriendInfo(String brandId) {
        BaseExpertFriendEntity playList = queryByExpertId(brandId);
        return playList != null;
    }

    /**
     * 创建表
     */
    public void createTables(SQLiteDatabase database) {
        // A null or closed database is skipped without error.
        LogUtils.logError(tag, "onDBCreate");
        if (database == null || !database.isOpen())
            return;
        LogUtils.logError(tag, "onDBCreate");
        StringBuilder sb = new StringBuilder();
        sb.append("create table if not exists ");
        sb.append(FIEND_INFO_TABLE_NAME_V690);
        sb.append(" (");
        sb.append("_id integer primary key,");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_ID + " varchar(100),");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_NICKNAME + " varchar(100),");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_LOCATION + " varchar(100),");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_JOIN_TIME + " varchar(100),");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_SEO_KEY_WORD + " varchar(100),");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_AGE + " integer,");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_SEX + " integer,");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_VIP + " integer,");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_USER_TYPE + " integer,");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_IS_GUAN_ZHU + " integer,");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_IS_FRIEND + " integer,");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_CREDIT + " integer,");
        sb.append(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_FACE_JPG + " varchar(100)");
        sb.append(")");
        database.execSQL(sb.toString());
    }

    public void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade, whatever the two versions, only makes sure the table exists; equal or lower
        // versions do nothing.
        if (oldVersion < newVersion) {
            createTableV690(db);
        }
    }

    public void updateFriendInfo(BaseExpertFriendEntity friendInfo) {
        // Matches on the expert id and rewrites every data column of each matching row with the
        // entity's values.
        String whereClause = FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_ID + " =?";
        String[] whereArgs = new String[]{String.valueOf(friendInfo.getExpertId())};
        update(FIEND_INFO_TABLE_NAME_V690, builder.toContentValues(friendInfo), whereClause, whereArgs);
    }

    /**
     * Maps between BaseExpertFriendEntity and one table row, both ways, with the column set from
     * FriendInfoDataParams.
     */
    private static class FriendInfoDataBaseBuilder implements DataBaseManager.DataBaseBuilder<BaseExpertFriendEntity> {

        @Override
        public String[] getColumns() {
            return FriendInfoDataParams.columns;
        }

        /**
         * Every string column is always written, using "" for null or empty, so an update also
         * blanks fields the entity lacks. Integer fields are copied as they are.
         */
        public ContentValues toContentValues(BaseExpertFriendEntity friendInfo) {
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(friendInfo.getExpertId()))
                values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_ID, friendInfo.getExpertId());
            else
                values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_ID, "");

            if (!TextUtils.isEmpty(friendInfo.getNickname()))
                values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_NICKNAME, friendInfo.getNickname());
            else
                values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_NICKNAME, "");

            if (!TextUtils.isEmpty(friendInfo.getFaceJpgUrl()))
                values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_FACE_JPG, friendInfo.getFaceJpgUrl());
            else
                values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_FACE_JPG, "");

            // Location prefers city, then province: a city of "" and a province of "P" stores "P",
            // and both empty stores "".
            if (!TextUtils.isEmpty(friendInfo.getCity()))
                values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_LOCATION, friendInfo.getCity());
            else if (!TextUtils.isEmpty(friendInfo.getProvince()))
                values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_LOCATION, friendInfo.getProvince());
            else
                values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_LOCATION, "");

            if (!TextUtils.isEmpty(friendInfo.getJoinTime2()))
                values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_JOIN_TIME, friendInfo.getJoinTime2());
            else
                values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_JOIN_TIME, "");

            if (!TextUtils.isEmpty(friendInfo.getSeoKeyword()))
                values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_SEO_KEY_WORD, friendInfo.getSeoKeyword());
            else
                values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_SEO_KEY_WORD, "");
            values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_VIP, friendInfo.getVip());
            values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_SEX, friendInfo.getSex());
            values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_AGE, friendInfo.getAge());
            values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_USER_TYPE, friendInfo.getType());
            values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_IS_GUAN_ZHU, friendInfo.getFollowStatus());
            values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_IS_FRIEND, friendInfo.getFriendStatus());
            values.put(FriendInfoDataParams.FriendInfoColumn.FRIEND_CREDIT, friendInfo.getCredit());
            return values;
        }

        @Override
        public BaseExpertFriendEntity fromCursor(Cursor cursor) {
            // Indexes are looked up by name, so the order of the projection does not matter, but
            // each name must be in it or getColumnIndex returns -1.
            int index_id = cursor.getColumnIndex(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_ID);
            int index_nickname = cursor.getColumnIndex(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_NICKNAME);
            int index_face = cursor.getColumnIndex(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_FACE_JPG);
            int index_vip = cursor.getColumnIndex(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_VIP);
            int index_sex = cursor.getColumnIndex(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_SEX);
            int index_age = cursor.getColumnIndex(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_AGE);
            int index_location = cursor.getColumnIndex(FriendInfoDataParams.FriendInfoColumn.FRIEND_INFO_LOCATION);
            int index_type = cursor.getColumnIndex(FriendInfoDataParams.FriendInfoColumn.FRIEND_USER_TYPE);
            int index_joinTime = cursor.getColumnIndex(FriendInfoDataParams.FriendInfoColumn.FRIEND_JOIN_TIME);
            int index_is_guanzhu = cursor.getColumnIndex(FriendInfoDataParams.FriendInfoColumn.FRIEND_IS_GUAN_ZHU);
            int index_is_friend = cursor.getColumnIndex(FriendInfoDataParams.FriendInfoColumn.FRIEND_IS_FRIEND);
            int index_seo = cursor.getColumnIndex(FriendInfoDataParams.FriendInfoColumn.FRIEND_SEO_KEY_WORD);
            int index_credit = cursor.getColumnIndex(FriendInfoDataParams.FriendInfoColumn.FRIEND_CREDIT);

            BaseExpertFriendEntity friendInfo = new BaseExpertFriendEntity();
            friendInfo.setExpertId(cursor.getString(index_id));
            friendInfo.setNickname(cursor.getString(index_nickname));
            friendInfo.setFaceJpg(cursor.getString(index_face));
            // The single location column is read back into city, so a value saved from the
            // province comes back as the city.
            friendInfo.setCity(cursor.getString(index_location));
            friendInfo.setJoinTime2(cursor.getString(index_joinTime));
            friendInfo.setSeoKeyword(cursor.getString(index_seo));
            friendInfo.setVip(cursor.getInt(index_vip));
            friendInfo.setSex(cursor.getInt(index_sex));
            friendInfo.setAge(cursor.getInt(index_age));
            friendInfo.setType(cursor.getInt(index_type));
            // The follow status and friend status columns are restored through setFollowed and
            // setFriend.
            friendInfo.setFollowed(cursor.getInt(index_is_guanzhu));
            friendInfo.setFriend(cursor.getInt(index_is_friend));
            friendInfo.setCredit(cursor.getInt(index_credit));
            return friendInfo;
        }
    }
}
