package com.peltavan.android.full.user.question.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.publics.db.AbstractMydDataBaseManager;
import com.peltavan.android.full.user.publics.db.DataBaseManager;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.question.db.params.QuestionMyDataParams;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores, for the current user, the ids of the user's own questions, in a SQLite table, through a
 * lazily created singleton. The inherited query, insert and queryList helpers do the database
 * work. The nested builder maps rows to and from BaseQuestionEntity. add inserts only when no
 * matching row exists, and addAll applies add to each item.
 * QuestionJoinDataBaseManagerAbstract.addEntity calls exists here and skips recording a question
 * the user already owns.
 */
public class QuestionMyDataBaseManagerAbstract extends AbstractMydDataBaseManager {

    private final String tag = QuestionMyDataBaseManagerAbstract.class.getName();
    /**
     * Created on the first getInstance call, under the class lock, so only one instance exists.
     */
    private static QuestionMyDataBaseManagerAbstract instance = null;

    private QuestionMyDataBaseManagerAbstract() {

    }

    public static QuestionMyDataBaseManagerAbstract getInstance() {
        synchronized (QuestionMyDataBaseManagerAbstract.class) {
            if (null == instance) {
                instance = new QuestionMyDataBaseManagerAbstract();
            }
        }
        return instance;
    }


    public List<BaseQuestionEntity> getAll() {
        // No selection is passed, unlike the user-scoped lookups. A null result becomes an empty
        // list.
        List<BaseQuestionEntity> baseQuestionEntities = queryList(
                "TABLE_QUESTION_MY_V690",
                null,
                null,
                builder);
        if (null == baseQuestionEntities) {
            baseQuestionEntities = new ArrayList<>();
        }
        return baseQuestionEntities;
    }

    public void add(BaseQuestionEntity entity) {
        // The exists check followed by insert keeps one row per user and question id when calls
        // happen one at a time. Errors are printed and not passed to the caller.
        try {
            if (!exists(entity)) {
                insert("TABLE_QUESTION_MY_V690", builder.toContentValues(entity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addAll(List<BaseQuestionEntity> entities) {
        // A null or empty list does nothing. Items are added one by one, so a duplicate within the
        // list is stored once: for the list [q1, q1], the second add finds the first row and skips
        // the insert.
        if (null != entities && entities.size() > 0) {
            for (BaseQuestionEntity entity : entities) {
                add(entity);
            }
        }
    }

    public boolean exists(BaseQuestionEntity entity) {
        // True only when queryEntity finds a row. A failed query also gives false.
        boolean result = null != queryEntity(entity);
        return result;
    }

    /**
     * Looks up the first row for the current user and question id, or null. The cursor is closed
     * before returning.
     */
    private BaseQuestionEntity queryEntity(BaseQuestionEntity entity) {
        // Matches on the current user id and the question id, the same pair that toContentValues
        // writes.
        String[] args = {DataUserPreferences.getInstance().getCurrentUserId(), entity.getQuestionId()};
        Cursor query = null;
        try {
            query = query("TABLE_QUESTION_MY_V690", QuestionMyDataParams.myDataColumns,
                    "USER_ID =? and Q_ID =?", args);
            if (null != query && query.moveToFirst()) {
                return builder.fromCursor(query);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != query) {
                query.close();
            }
        }
        return null;
    }


    /**
     * A shared static builder; it reads the current user id each time it builds a row.
     */
    private static UserDataBaseBuilder builder = new UserDataBaseBuilder();

    private static class UserDataBaseBuilder implements DataBaseManager.DataBaseBuilder<BaseQuestionEntity> {

        @Override
        public String[] getColumns() {
            return QuestionMyDataParams.myDataColumns;
        }

        /**
         * Null or empty ids become empty strings, so rows never hold null in USER_ID or Q_ID.
         */
        public ContentValues toContentValues(BaseQuestionEntity item) {
            ContentValues values = new ContentValues();
            if (!TextUtils.isEmpty(DataUserPreferences.getInstance().getCurrentUserId())) {
                values.put("USER_ID", DataUserPreferences.getInstance().getCurrentUserId());
            } else {
                values.put("USER_ID", "");
            }
            if (!TextUtils.isEmpty(item.getQuestionId())) {
                values.put("Q_ID", item.getQuestionId());
            } else {
                values.put("Q_ID", "");
            }
            return values;
        }

        @Override
        public BaseQuestionEntity fromCursor(Cursor cursor) {
            // Only the question id is restored; the user id and row id are not read.
            int column_Q_ID = cursor.getColumnIndex("Q_ID");
            BaseQuestionEntity model = new BaseQuestionEntity();
            model.setQuestionId(cursor.getString(column_Q_ID));
            return model;
        }
    }

    public void onCreateTable(SQLiteDatabase db) {
        LogUtils.logError(tag, "onDBCreate");
        // Skips creation when db is null or closed. Running it again does nothing because of "if
        // not exists".
        if (null != db && db.isOpen()) {
            LogUtils.logError(tag, "onDBCreate");
            db.execSQL("create table if not exists TABLE_QUESTION_MY_V690 (_id integer primary key,USER_ID varchar(100),Q_ID varchar(100))");
        }
    }

    public void onUpgradeTable(SQLiteDatabase db, int Version, int newVersion) {
        // Any upgrade only ensures the table exists, keeping its rows.
        if (Version < newVersion) {
            upgradeTable(db);
        }
    }

    private void upgradeTable(SQLiteDatabase db){
        LogUtils.logError(tag, "upgradeToVersion");
        db.execSQL("create table if not exists TABLE_QUESTION_MY_V690 (_id integer primary key,USER_ID varchar(100),Q_ID varchar(100))");//创建表
    }
}
