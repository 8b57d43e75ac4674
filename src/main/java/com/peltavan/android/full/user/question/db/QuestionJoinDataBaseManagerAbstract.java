/*
 * Stores, for the current user, the ids of questions the user has joined, in a SQLite table,
 * through a lazily created singleton. Reads and writes go through the inherited query, insert,
 * delete and queryList helpers. The nested builder converts between rows and BaseQuestionEntity
 * objects that carry only a question id. addEntity skips questions already held by the
 * my-questions manager, and inserts only when no row here matches. Creating and upgrading both run
 * the same create-if-not-exists statement.
 */
package com.peltavan.android.full.user.question.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.peltavan.android.full.user.main.db.DataUserPreferences;
import com.peltavan.android.full.user.publics.db.AbstractMydDataBaseManager;
import com.peltavan.android.full.user.publics.db.DataBaseManager;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.question.db.params.QuestionJoinDataParams;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已参与问题的数据库帮助类
 */
public class QuestionJoinDataBaseManagerAbstract extends AbstractMydDataBaseManager {

    private final String tag = QuestionJoinDataBaseManagerAbstract.class.getName();
    /**
     * Created on the first getInstance call. The class lock ensures concurrent first callers still
     * create only one instance.
     */
    private static QuestionJoinDataBaseManagerAbstract instance = null;

    private QuestionJoinDataBaseManagerAbstract() {

    }

    public static QuestionJoinDataBaseManagerAbstract getInstance() {
        synchronized (QuestionJoinDataBaseManagerAbstract.class) {
            if (null == instance) {
                instance = new QuestionJoinDataBaseManagerAbstract();
            }
        }
        return instance;
    }


    public void removeEntity(BaseQuestionEntity entity) {
        // Deletes every row with this question id for the current user; rows stored under other
        // user ids are left alone.
        delete(
                "TABLE_QUESTION_JOIN_V690",
                "USER_ID =? and Q_ID =?",
                new String[]{DataUserPreferences.getInstance().getCurrentUserId(), entity.getQuestionId()});
    }


    public List<BaseQuestionEntity> getAll() {
        // Passes no selection, unlike the user-scoped lookups. A null result from queryList is
        // replaced by an empty list, so callers never get null.
        List<BaseQuestionEntity> baseQuestionEntities = queryList(
                "TABLE_QUESTION_JOIN_V690",
                null,
                null,
                builder);
        if (null == baseQuestionEntities) {
            baseQuestionEntities = new ArrayList<>();
        }
        return baseQuestionEntities;
    }


    public void addEntity(BaseQuestionEntity entity) {
        // 已在我的问题中则不记录
        if (QuestionMyDataBaseManagerAbstract.getInstance().exists(entity)) {
            return;
        }

        // Errors from the lookup or the insert are printed and dropped, so the caller is not told
        // when a write fails.
        try {
            if (!exists(entity)) {
                insert("TABLE_QUESTION_JOIN_V690", builder.toContentValues(entity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    public boolean exists(BaseQuestionEntity entity) {
        // queryEntity returns null both when nothing matches and when the query fails, so a failed
        // query reads as not joined.
        boolean result = null != queryEntity(entity);
        return result;
    }

    /**
     * Matches on the current user id and question id, and returns only the first row. Returns null
     * on no match or on error. The cursor is closed before returning.
     */
    private BaseQuestionEntity queryEntity(BaseQuestionEntity entity) {
        String[] args = {DataUserPreferences.getInstance().getCurrentUserId(), entity.getQuestionId()};
        Cursor query = null;
        try {
            query = query("TABLE_QUESTION_JOIN_V690", QuestionJoinDataParams.joinDataColumns,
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
     * One static builder is shared by every lookup and insert. It reads the current user id each
     * time it converts an entity, rather than holding it.
     */
    private static UserDataBaseBuilder builder = new UserDataBaseBuilder();

    private static class UserDataBaseBuilder implements DataBaseManager.DataBaseBuilder<BaseQuestionEntity> {

        @Override
        public String[] getColumns() {
            return QuestionJoinDataParams.joinDataColumns;
        }

        /**
         * Empty or null ids are stored as empty strings, so neither column receives null. For
         * example, an entity whose question id is null is saved with Q_ID set to an empty string.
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
            // Only Q_ID is read back. USER_ID and _id are dropped, so returned entities carry only
            // the question id.
            int column_Q_ID = cursor.getColumnIndex("Q_ID");
            BaseQuestionEntity model = new BaseQuestionEntity();
            model.setQuestionId(cursor.getString(column_Q_ID));
            return model;
        }
    }

    public void onCreateTable(SQLiteDatabase db) {
        LogUtils.logError(tag, "onDBCreate");
        // Does nothing when db is null or closed. The "if not exists" clause turns a repeated call
        // into a no-op.
        if (null != db && db.isOpen()) {
            LogUtils.logError(tag, "onDBCreate");
            db.execSQL("create table if not exists TABLE_QUESTION_JOIN_V690 (_id integer primary key,USER_ID varchar(100),Q_ID varchar(100))");
        }
    }

    public void onUpgradeTable(SQLiteDatabase db, int Version, int newVersion) {
        // Any version increase only creates the table if it is missing; existing rows and columns
        // stay as they are.
        if (Version < newVersion) {
            upgradeTable(db);
        }
    }

    private void upgradeTable(SQLiteDatabase db){
        LogUtils.logError(tag, "upgradeToVersion500");
        db.execSQL("create table if not exists TABLE_QUESTION_JOIN_V690 (_id integer primary key,USER_ID varchar(100),Q_ID varchar(100))");//创建表
    }
}
