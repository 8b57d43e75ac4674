/*
 * Stores and loads listener records in the SQLite table TABLE_LISTENER_V690, one row per listener
 * keyed by the LISTENER_USER_ID column. A single shared manager instance creates the table when
 * the database is created or its version rises. save picks between insert and update by first
 * looking the id up through getByUserId. The nested builder turns a ListenerEntity into
 * ContentValues on the way in and a cursor row back into an entity on the way out, so the column
 * names in the create statement, toContentValues and fromCursor must stay identical.
 */
package com.peltavan.android.full.user.main.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.peltavan.android.full.user.main.db.params.ListenerDataParams;
import com.peltavan.android.full.user.main.entity.ListenerEntity;
import com.peltavan.android.full.user.publics.db.AbstractMydDataBaseManager;
import com.peltavan.android.full.user.publics.db.DataBaseManager;
import com.peltavan.android.full.user.publics.util.LogUtils;

/**
 * 名称：ListenerDataBaseManagerAbstract, 用于数据库的操作，倾听者表
 */

public class ListenerDataBaseManagerAbstract extends AbstractMydDataBaseManager {

    /**
     * One builder is shared by every call; it holds no fields and only maps values between
     * entities, ContentValues and cursor rows.
     */
    private static ListenerDataBaseBuilder builder = new ListenerDataBaseBuilder();

    /**
     * Created lazily by getInstance; the private constructor makes that the only way to obtain a
     * manager.
     */
    private static ListenerDataBaseManagerAbstract instance;
    private final String tag = ListenerDataBaseManagerAbstract.class.getName();

    private ListenerDataBaseManagerAbstract() {
    }

    /**
     * The instance is created on the first call while holding the class lock, so threads racing on
     * that first call all get one object, and later calls return the same instance.
     */
    public static ListenerDataBaseManagerAbstract getInstance() {
        synchronized (ListenerDataBaseManagerAbstract.class) {
            if (instance == null) {
                instance = new ListenerDataBaseManagerAbstract();
            }
        }
        return instance;
    }


    /**
     * Runs when the database is first created; a null or closed handle is ignored and nothing is
     * created. Because the statement uses if not exists, running it against a database that
     * already holds the table leaves that table and its rows untouched.
     */
    public void handleDbCreate(SQLiteDatabase db) {
        LogUtils.logError(tag, "onDBCreate");
        if (db == null || !db.isOpen()) {
            return;
        }
        LogUtils.logError(tag, "onDBCreate");
        // Keep column types in step with the builder: the float columns are read back with
        // getFloat, the integer columns with getInt and the varchar columns with getString.
        db.execSQL("create table if not exists TABLE_LISTENER_V690 (_id integer primary key,LISTENER_USER_ID varchar(100),LISTENER_XING_XIANG_JPG varchar(100),LISTENER_ALL_HOURS float,LISTENER_MONTH_HOURS float,LISTENER_LONG_NUM integer,LISTENER_ANSWER_WEIGHT integer,LISTENER_ORDER_WEIGHT integer,LISTENER_FEE_NUM integer,LISTENER_SERVICE_NUM integer,LISTENER_AVGS_CORE varchar(50),LISTENER_BAD_NUMS integer,LISTENER_MIDDEL_NUMS integer,LISTENER_GOOD_NUMS integer,LISTENER_ADD_ORDER varchar(50),LISTENER_AVG_MIN float,LISTENER_WARN integer,LISTENER_FREE_ANSWER integer,LISTENER_REMARK varchar(100),LISTENER_TITLE varchar(100),LISTENER_SEX integer,LISTENER_FANS integer,LISTENER_AUTH integer,LISTENER_AGE integer,LISTENER_ENABLE_MSG_COUNT integer,LISTENER_ENABLE_SMS integer,LISTENER_CREDIT integer,LISTENER_RATE varchar(100),LISTENER_ANSWER_TEL varchar(100),LISTENER_MONEY varchar(100),LISTENER_FACE_JPG varchar(100),LISTENER_COMPANY varchar(100),LISTENER_SPECIALTY varchar(100),LISTENER_SUMMARY varchar(100),LISTENER_BIRTHDAY varchar(100),LISTENER_DETAILS varchar(100),LISTENER_PROVINCE varchar(50),LISTENER_CITY varchar(50),LISTENER_FLOWER integer,LISTENER_GEANBI varchar(50),LISTENER_JIANGFEI varchar(50),LISTENER_HUNYIN integer,LISTENER_NICKNAME  varchar(100))");
    }

    /**
     * Only makes sure the table exists after a version rise. For example, going from version 3 to
     * 4 on a database that already has the table changes nothing, because createTable never alters
     * or drops an existing table, so a new column would need its own statement. An equal or lower
     * new version does nothing.
     */
    public void handleDbUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            createTable(db);
        }
    }

    /**
     * Same statement as handleDbCreate but without the null and open check, so the caller must
     * pass a usable database.
     */
    private void createTable(SQLiteDatabase db) {
        LogUtils.logError(tag, "upgradeToVersion500");
        db.execSQL("create table if not exists TABLE_LISTENER_V690 (_id integer primary key,LISTENER_USER_ID varchar(100),LISTENER_XING_XIANG_JPG varchar(100),LISTENER_ALL_HOURS float,LISTENER_MONTH_HOURS float,LISTENER_LONG_NUM integer,LISTENER_ANSWER_WEIGHT integer,LISTENER_ORDER_WEIGHT integer,LISTENER_FEE_NUM integer,LISTENER_SERVICE_NUM integer,LISTENER_AVGS_CORE varchar(50),LISTENER_BAD_NUMS integer,LISTENER_MIDDEL_NUMS integer,LISTENER_GOOD_NUMS integer,LISTENER_ADD_ORDER varchar(50),LISTENER_AVG_MIN float,LISTENER_WARN integer,LISTENER_FREE_ANSWER integer,LISTENER_REMARK varchar(100),LISTENER_TITLE varchar(100),LISTENER_SEX integer,LISTENER_FANS integer,LISTENER_AUTH integer,LISTENER_AGE integer,LISTENER_ENABLE_MSG_COUNT integer,LISTENER_ENABLE_SMS integer,LISTENER_CREDIT integer,LISTENER_RATE varchar(100),LISTENER_ANSWER_TEL varchar(100),LISTENER_MONEY varchar(100),LISTENER_FACE_JPG varchar(100),LISTENER_COMPANY varchar(100),LISTENER_SPECIALTY varchar(100),LISTENER_SUMMARY varchar(100),LISTENER_BIRTHDAY varchar(100),LISTENER_DETAILS varchar(100),LISTENER_PROVINCE varchar(50),LISTENER_CITY varchar(50),LISTENER_FLOWER integer,LISTENER_GEANBI varchar(50),LISTENER_JIANGFEI varchar(50),LISTENER_HUNYIN integer,LISTENER_NICKNAME  varchar(100))");
    }

    /**
     * Upserts by expert id: a null entity is ignored, an id not found leads to insert, and a found
     * id leads to update. The lookup and the write are separate statements, not one transaction,
     * and any exception from either is printed and swallowed, so the caller gets no signal that
     * the save failed.
     */
    public void save(ListenerEntity entity) {
        if (entity == null) {
            return;
        }
        try {
            // Looks up by getExpertId, the same value toContentValues writes into LISTENER_USER_ID
            // when it is non-empty.
            if (!existsByUserId(entity.getExpertId())) {
                insert("TABLE_LISTENER_V690", builder.toContentValues(entity));
            } else {
                update(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites every mapped column of the rows whose LISTENER_USER_ID equals the entity's expert
     * id. The entity must not be null, and when no row matches nothing is written.
     */
    public void update(ListenerEntity entity) {
        update("TABLE_LISTENER_V690", builder.toContentValues(entity), "LISTENER_USER_ID =?",
                new String[]{String.valueOf(entity.getExpertId())});
    }

    /**
     * True only when getByUserId returns a row; a lookup that throws also gives false, because
     * getByUserId returns null on error.
     */
    private boolean existsByUserId(String userId) {
        return getByUserId(userId) != null;
    }

    /**
     * 数据库原型构造器
     */
    private static class ListenerDataBaseBuilder implements DataBaseManager.DataBaseBuilder<ListenerEntity> {

        /**
         * The query projection comes from ListenerDataParams, and fromCursor relies on it holding
         * every column it reads by name.
         */
        @Override
        public String[] getColumns() {
            return ListenerDataParams.columnNames;
        }

        /**
         * Each text field is normalized so that null and empty both become an empty string, while
         * numeric fields are stored as the entity returns them. For example, an entity with a null
         * nickname and sex 1 is written as LISTENER_NICKNAME "" and LISTENER_SEX 1, and reading it
         * back gives an empty nickname rather than null. Every call fills all table columns except
         * _id, so an update replaces the whole row content rather than merging with it.
         */
        public ContentValues toContentValues(ListenerEntity entity) {
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(entity.getExpertId()))
                values.put("LISTENER_USER_ID", entity.getExpertId());
            else
                values.put("LISTENER_USER_ID", "");
            if (!TextUtils.isEmpty(entity.getNickname()))
                values.put("LISTENER_NICKNAME", entity.getNickname());
            else
                values.put("LISTENER_NICKNAME", "");
            // The face url is stored under LISTENER_FACE_JPG and read back through setFaceJpg, so
            // the getter and setter names differ while the column stays the same.
            if (!TextUtils.isEmpty(entity.getFaceUrl()))
                values.put("LISTENER_FACE_JPG", entity.getFaceUrl());
            else
                values.put("LISTENER_FACE_JPG", "");
            values.put("LISTENER_SEX", entity.getSex());
            if (!TextUtils.isEmpty(entity.getTitle()))
                values.put("LISTENER_TITLE", entity.getTitle());
            else
                values.put("LISTENER_TITLE", "");
            if (!TextUtils.isEmpty(entity.getCompany()))
                values.put("LISTENER_COMPANY", entity.getCompany());
            else
                values.put("LISTENER_COMPANY", "");
            if (!TextUtils.isEmpty(entity.getRate()))
                values.put("LISTENER_RATE", entity.getRate());
            else
                values.put("LISTENER_RATE", "");
            values.put("LISTENER_FANS", entity.getFans());
            values.put("LISTENER_AGE", entity.getAge());
            values.put("LISTENER_CREDIT", entity.getCredit());
            if (!TextUtils.isEmpty(entity.getSpecialty()))
                values.put("LISTENER_SPECIALTY", entity.getSpecialty());
            else
                values.put("LISTENER_SPECIALTY", "");
            if (!TextUtils.isEmpty(entity.getSummary()))
                values.put("LISTENER_SUMMARY", entity.getSummary());
            else
                values.put("LISTENER_SUMMARY", "");
            values.put("LISTENER_FLOWER", entity.getFlower());
            values.put("LISTENER_FREE_ANSWER", entity.getFreeAnswer());
            values.put("LISTENER_SERVICE_NUM", entity.getServiceNum());
            if (!TextUtils.isEmpty(entity.getAvgScore()))
                values.put("LISTENER_AVGS_CORE", entity.getAvgScore());
            else {
                values.put("LISTENER_AVGS_CORE", "");
            }
            values.put("LISTENER_LONG_NUM", entity.getLongNum());
            if (!TextUtils.isEmpty(entity.getAddOrder()))
                values.put("LISTENER_ADD_ORDER", entity.getAddOrder());
            else
                values.put("LISTENER_ADD_ORDER", "");
            if (!TextUtils.isEmpty(entity.getGeAnBi()))
                values.put("LISTENER_GEANBI", entity.getGeAnBi());
            else
                values.put("LISTENER_GEANBI", "");
            // The hour and minute values go into float columns and come back through getFloat, so
            // they keep only float precision.
            values.put("LISTENER_ALL_HOURS", entity.getAllHours());
            values.put("LISTENER_MONTH_HOURS", entity.getMonthHours());
            values.put("LISTENER_AVG_MIN", entity.getAvgMin());
            values.put("LISTENER_HUNYIN", entity.getMarriageStatus());
            // The portrait url is stored under LISTENER_XING_XIANG_JPG, the same column fromCursor
            // reads into setPortraitJpg.
            if (!TextUtils.isEmpty(entity.getPortraitUrl()))
                values.put("LISTENER_XING_XIANG_JPG", entity.getPortraitUrl());
            else
                values.put("LISTENER_XING_XIANG_JPG", "");
            values.put("LISTENER_ANSWER_WEIGHT", entity.getAnswerWeight());
            values.put("LISTENER_ORDER_WEIGHT", entity.getOrderWeight());
            values.put("LISTENER_FEE_NUM", entity.getFeeNum());
            values.put("LISTENER_BAD_NUMS", entity.getBadNums());
            values.put("LISTENER_MIDDEL_NUMS", entity.getMiddleNums());
            values.put("LISTENER_GOOD_NUMS", entity.getGoodNums());
            values.put("LISTENER_WARN", entity.getWarn());
            if (!TextUtils.isEmpty(entity.getRemark()))
                values.put("LISTENER_REMARK", entity.getRemark());
            else
                values.put("LISTENER_REMARK", "");
            values.put("LISTENER_AUTH", entity.getAuth());
            values.put("LISTENER_ENABLE_MSG_COUNT", entity.getEnableMsgCount());
            values.put("LISTENER_ENABLE_SMS", entity.getEnableSms());
            if (!TextUtils.isEmpty(entity.getAnswerTel()))
                values.put("LISTENER_ANSWER_TEL", entity.getAnswerTel());
            else
                values.put("LISTENER_ANSWER_TEL", "");
            if (!TextUtils.isEmpty(entity.getMoney()))
                values.put("LISTENER_MONEY", entity.getMoney());
            else
                values.put("LISTENER_MONEY", "");
            if (!TextUtils.isEmpty(entity.getBirthday()))
                values.put("LISTENER_BIRTHDAY", entity.getBirthday());
            else
                values.put("LISTENER_BIRTHDAY", "");
            if (!TextUtils.isEmpty(entity.getProvince()))
                values.put("LISTENER_PROVINCE", entity.getProvince());
            else
                values.put("LISTENER_PROVINCE", "");
            if (!TextUtils.isEmpty(entity.getCity()))
                values.put("LISTENER_CITY", entity.getCity());
            else
                values.put("LISTENER_CITY", "");
            if (!TextUtils.isEmpty(entity.getDetails()))
                values.put("LISTENER_DETAILS", entity.getDetails());
            else
                values.put("LISTENER_DETAILS", "");
            // The intro is stored under LISTENER_JIANGFEI, and fromCursor reads it back from
            // the same column; keep both sides in step when renaming.
            if (!TextUtils.isEmpty(entity.getIntro()))
                values.put("LISTENER_JIANGFEI", entity.getIntro());
            else
                values.put("LISTENER_JIANGFEI", "");
            return values;
        }

        /**
         * Builds an entity from the cursor's current row, so the caller must first move the cursor
         * onto a row, as getByUserId does with moveToFirst. Column positions are found by name
         * rather than assumed from order, so the projection order may change freely as long as
         * every column read below stays in it.
         */
        @Override
        public ListenerEntity fromCursor(Cursor cursor) {
            int userId = cursor.getColumnIndex("LISTENER_USER_ID");
            int nickname = cursor.getColumnIndex("LISTENER_NICKNAME");
            int faceJpg = cursor.getColumnIndex("LISTENER_FACE_JPG");
            int sex = cursor.getColumnIndex("LISTENER_SEX");
            int title = cursor.getColumnIndex("LISTENER_TITLE");
            int company = cursor.getColumnIndex("LISTENER_COMPANY");
            int rate = cursor.getColumnIndex("LISTENER_RATE");
            int fans = cursor.getColumnIndex("LISTENER_FANS");
            int age = cursor.getColumnIndex("LISTENER_AGE");
            int credit = cursor.getColumnIndex("LISTENER_CREDIT");
            int specialty = cursor.getColumnIndex("LISTENER_SPECIALTY");
            int summary = cursor.getColumnIndex("LISTENER_SUMMARY");
            int flower = cursor.getColumnIndex("LISTENER_FLOWER");
            int freeAnswer = cursor.getColumnIndex("LISTENER_FREE_ANSWER");
            int serviceNum = cursor.getColumnIndex("LISTENER_SERVICE_NUM");
            int avgsCore = cursor.getColumnIndex("LISTENER_AVGS_CORE");
            int longNum = cursor.getColumnIndex("LISTENER_LONG_NUM");
            int addOrder = cursor.getColumnIndex("LISTENER_ADD_ORDER");
            int geanbi = cursor.getColumnIndex("LISTENER_GEANBI");
            int allHours = cursor.getColumnIndex("LISTENER_ALL_HOURS");
            int monthHours = cursor.getColumnIndex("LISTENER_MONTH_HOURS");
            int avgMin = cursor.getColumnIndex("LISTENER_AVG_MIN");
            int hunyin = cursor.getColumnIndex("LISTENER_HUNYIN");
            int hunyinjpg = cursor.getColumnIndex("LISTENER_XING_XIANG_JPG");
            int answerWeight = cursor.getColumnIndex("LISTENER_ANSWER_WEIGHT");
            int orderWeight = cursor.getColumnIndex("LISTENER_ORDER_WEIGHT");
            int feeNum = cursor.getColumnIndex("LISTENER_FEE_NUM");
            int badNums = cursor.getColumnIndex("LISTENER_BAD_NUMS");
            int middlNums = cursor.getColumnIndex("LISTENER_MIDDEL_NUMS");
            int goodNums = cursor.getColumnIndex("LISTENER_GOOD_NUMS");
            int warn = cursor.getColumnIndex("LISTENER_WARN");
            int remark = cursor.getColumnIndex("LISTENER_REMARK");
            int auth = cursor.getColumnIndex("LISTENER_AUTH");
            int enableMsgCount = cursor.getColumnIndex("LISTENER_ENABLE_MSG_COUNT");
            int enableSms = cursor.getColumnIndex("LISTENER_ENABLE_SMS");
            int answerTel = cursor.getColumnIndex("LISTENER_ANSWER_TEL");
            int money = cursor.getColumnIndex("LISTENER_MONEY");
            int birthday = cursor.getColumnIndex("LISTENER_BIRTHDAY");
            int province = cursor.getColumnIndex("LISTENER_PROVINCE");
            int city = cursor.getColumnIndex("LISTENER_CITY");
            int details = cursor.getColumnIndex("LISTENER_DETAILS");
            int intro = cursor.getColumnIndex("LISTENER_JIANGFEI");
            // Fields are filled one to one from the columns located above, and text columns that
            // were written as empty strings come back as empty strings.
            ListenerEntity entity = new ListenerEntity();
            entity.setExpertId(cursor.getString(userId));
            entity.setNickname(cursor.getString(nickname));
            entity.setFaceJpg(cursor.getString(faceJpg));
            entity.setSex(cursor.getInt(sex));
            entity.setTitle(cursor.getString(title));
            entity.setCompany(cursor.getString(company));
            entity.setRate(cursor.getString(rate));
            entity.setFans(cursor.getInt(fans));
            entity.setAge(cursor.getInt(age));
            entity.setCredit(cursor.getInt(credit));
            entity.setSpecialty(cursor.getString(specialty));
            entity.setSummary(cursor.getString(summary));
            entity.setFlower(cursor.getInt(flower));
            entity.setFreeAnswer(cursor.getInt(freeAnswer));
            entity.setServiceNum(cursor.getInt(serviceNum));
            entity.setAvgScore(cursor.getString(avgsCore));
            entity.setLongNum(cursor.getInt(longNum));
            entity.setAddOrder(cursor.getString(addOrder));
            entity.setGeAnBi(cursor.getString(geanbi));
            entity.setAllHours(cursor.getFloat(allHours));
            entity.setMonthHours(cursor.getFloat(monthHours));
            entity.setAvgMin(cursor.getFloat(avgMin));
            entity.setMarriageStatus(cursor.getInt(hunyin));
            entity.setPortraitJpg(cursor.getString(hunyinjpg));
            entity.setAnswerWeight(cursor.getInt(answerWeight));
            entity.setOrderWeight(cursor.getInt(orderWeight));
            entity.setFeeNum(cursor.getInt(feeNum));
            entity.setBadNums(cursor.getInt(badNums));
            entity.setMiddleNums(cursor.getInt(middlNums));
            entity.setGoodNums(cursor.getInt(goodNums));
            entity.setWarn(cursor.getInt(warn));
            entity.setRemark(cursor.getString(remark));
            entity.setAuth(cursor.getInt(auth));
            entity.setEnableMsgCount(cursor.getInt(enableMsgCount));
            entity.setEnableSms(cursor.getInt(enableSms));
            entity.setAnswerTel(cursor.getString(answerTel));
            entity.setMoney(cursor.getString(money));
            entity.setBirthday(cursor.getString(birthday));
            entity.setProvince(cursor.getString(province));
            entity.setCity(cursor.getString(city));
            entity.setDetails(cursor.getString(details));
            entity.setIntro(cursor.getString(intro));
            return entity;
        }
    }

    /**
     * 根据用户id获取对应的数据体
     *
     * @param userId 用户的id标识
     * @return 用户对应的数据体
     */
    public ListenerEntity getByUserId(String userId) {
        // The id is passed as a bound argument rather than concatenated into the selection, so
        // quotes or other characters in it need no escaping.
        String[] bindArgs = new String[]{userId};
        Cursor cursor = null;
        try {
            cursor = query("TABLE_LISTENER_V690", ListenerDataParams.columnNames, "LISTENER_USER_ID =?", bindArgs);
            // Only the first matching row is used; duplicates are ignored. The cursor is
            // closed in the finally block.
            if (cursor != null && cursor.moveToFirst()) {
                return builder.fromCursor(cursor);
            }
        } catch (Exception ex) {
            // A failure during the query or the mapping is printed, and the method then falls
            // through to return null, which callers treat the same as no matching row.
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
