/*
 * Serves as the app's single SQLite helper for the file "geili_db" at schema version 690.
 * init(context) must run before getInstance, which returns null until then.
 * AbstractMydDataBaseManager.getDataBase relies on getInstance, so every manager built on it
 * depends on init having run. onCreate and onUpgrade hand the open SQLiteDatabase to each
 * feature's table manager in the same fixed order.
 */
package com.peltavan.android.full.user.publics.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.peltavan.android.full.user.article.db.ExpertArticleDataBaseManagerAbstract;
import com.peltavan.android.full.user.conversation.db.FriendInfoDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.db.ListenerDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.db.UserBlackDataBaseManagerAbstract;
import com.peltavan.android.full.user.main.db.UserDataBaseManagerAbstract;
import com.peltavan.android.full.user.publics.util.LogUtils;
import com.peltavan.android.full.user.question.db.QuestionJoinDataBaseManagerAbstract;
import com.peltavan.android.full.user.question.db.QuestionMyDataBaseManagerAbstract;
import com.peltavan.android.full.user.question.db.QuestionReadDataBaseManagerAbstract;

/**
 * description:MydDataBase
 */
public class MydDataBase extends BaseDatabase {
    private static final String TAG = MydDataBase.class.getName();
    /**
     * volatile makes the write done inside init's lock visible to getInstance, which reads without
     * locking.
     */
    private static volatile MydDataBase instance;

    private MydDataBase(Context context) {
        // Raising the version number makes SQLiteOpenHelper call onUpgrade with the stored and new
        // versions on the next open.
        super(context, "geili_db", null, 690);
    }

    static MydDataBase getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the helper; later calls keep it, ignore their context and only
     * log.
     */
    public static void init(Context context) {
        synchronized (MydDataBase.class) {
            if (instance == null) {
                LogUtils.logError(TAG, "geili_dbdatabase is null");
                instance = new MydDataBase(context);
            } else {
                LogUtils.logError(TAG, "geili_dbdatabase is not null");
            }
        }
    }

    /**
     * SQLiteOpenHelper calls this when the database file does not yet exist, on the first open.
     * Every feature table is created in this one transaction.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        LogUtils.logError("geili_db", "onDBCreate");
        UserDataBaseManagerAbstract.getInstance().createTable(database);
        ListenerDataBaseManagerAbstract.getInstance().handleDbCreate(database);
        UserBlackDataBaseManagerAbstract.getInstance().handleDbCreate(database);
        FriendInfoDataBaseManagerAbstract.getInstance().createTables(database);
        QuestionReadDataBaseManagerAbstract.getInstance().onCreateTable(database);
        QuestionJoinDataBaseManagerAbstract.getInstance().onCreateTable(database);
        QuestionMyDataBaseManagerAbstract.getInstance().onCreateTable(database);
        ExpertArticleDataBaseManagerAbstract.getInstance().createTables(database);
    }

    /**
     * Each manager receives both version numbers and decides its own migration steps, in the same
     * order used by onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        LogUtils.logError("geili_db", "onUpgrade");
        UserDataBaseManagerAbstract.getInstance().upgradeTable(database, oldVersion, newVersion);
        ListenerDataBaseManagerAbstract.getInstance().handleDbUpgrade(database, oldVersion, newVersion);
        UserBlackDataBaseManagerAbstract.getInstance().handleDbUpgrade(database, oldVersion, newVersion);
        FriendInfoDataBaseManagerAbstract.getInstance().upgradeTables(database, oldVersion, newVersion);
        QuestionReadDataBaseManagerAbstract.getInstance().onUpgradeTable(database, oldVersion, newVersion);
        QuestionJoinDataBaseManagerAbstract.getInstance().onUpgradeTable(database, oldVersion, newVersion);
        QuestionMyDataBaseManagerAbstract.getInstance().onUpgradeTable(database, oldVersion, newVersion);
        ExpertArticleDataBaseManagerAbstract.getInstance().upgradeTables(database, oldVersion, newVersion);
    }
}
