/*
 * Records which questions the current user has read, in a SQLite table, through a lazily created
 * singleton. markRead inserts a row only when isRead finds none, which keeps one row per user and
 * question id when calls are not concurrent. isRead is true when a row matches both the current
 * user id and the question id. The nested builder writes both ids and reads back only the question
 * id.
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
import com.peltavan.android.full.user.question.db.params.QuestionReadDataParams;
import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

public class QuestionReadDataBaseManagerAbstract extends AbstractMydDataBaseManager {

    private final String tag = QuestionReadDataBaseManagerAbstract.class.getName();
    /**
     * Created on the first getInstance call, under the class lock, so concurrent callers share one
     * instance.
     */
    private static QuestionReadDataBaseManagerAbstract instance = null;

    private QuestionReadDataBaseManagerAbstract() {

    }

    public static QuestionReadDataBaseManagerAbstract getInstance() {
        synchronized (QuestionReadDataBaseManagerAbstract.class) {
            if (null == instance) {
                instance = new QuestionReadDataBaseManagerAbstract();
            }
        }
        return instance;
    }


    public void markRead(BaseQuestionEntity entity) {
        // Errors from the check or the insert are printed and dropped, so a failed mark is not
        // reported.
        try {
            if (!isRead(entity)) {
                insert("TABLE_QUESTION_READ_V690", builder.toContentValues(entity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean isRead(BaseQuestionEntity entity) {
        // queryEntity returns null on no match and on a query error, so an error counts as unread.
        return null != queryEntity(entity);
    }

    /**
     * Returns the first row for the current user and question id, or null. The cursor is closed in
     * finally on every path.
     */
    private BaseQuestionEntity queryEntity(BaseQuestionEntity entity) {
        String[] args = {DataUserPreferences.getInstance().getCurrentUserId(), entity.getQuestionId()};
        Cursor query = null;
        try {
            query = query("TABLE_QUESTION_READ_V690", QuestionReadDataParams.readDataColumns,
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
     * One static builder, shared by markRead and the lookup.
     */
    private static UserDataBaseBuilder builder = new UserDataBaseBuilder();

    private static class UserDataBaseBuilder implements DataBaseManager.DataBaseBuilder<BaseQuestionEntity> {

        @Override
        public String[] getColumns() {
            return QuestionReadDataParams.readDataColumns;
        }

        /**
         * Empty or null ids are stored as empty strings. For example, with no current user the row
         * is saved with an empty USER_ID.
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
            // Only Q_ID is read; the returned entity holds just the question id.
            int column_Q_ID = cursor.getColumnIndex("Q_ID");
            BaseQuestionEntity model = new BaseQuestionEntity();
            model.setQuestionId(cursor.getString(column_Q_ID));
            return model;
        }
    }

    public void onCreateTable(SQLiteDatabase db) {
        LogUtils.logError(tag, "onDBCreate");
        // Does nothing when db is null or closed. The "if not exists" clause makes repeated calls
        // no-ops.
        if (null != db && db.isOpen()) {
            LogUtils.logError(tag, "onDBCreate");
            db.execSQL("create table if not exists TABLE_QUESTION_READ_V690 (_id integer primary key,USER_ID varchar(100),Q_ID varchar(100))");
        }
    }

    public void onUpgradeTable(SQLiteDatabase db, int Version, int newVersion) {
        // Any version increase only creates the table if it is missing; existing read marks are
        // kept.
        if (Version < newVersion) {
            upgradeTable(db);
        }
    }

    private void upgradeTable(SQLiteDatabase db){
        LogUtils.logError(tag, "upgradeToVersion500");
        db.execSQL("create table if not exists TABLE_QUESTION_READ_V690 (_id integer primary key,USER_ID varchar(100),Q_ID varchar(100))");//创建表
    }
}
