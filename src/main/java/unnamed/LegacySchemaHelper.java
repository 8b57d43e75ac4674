/*
 * Creates a fixed set of SQLite tables and indexes in an SQLCipher database when onCreate runs,
 * and changes no schema on upgrade. onCreate walks a fixed sequence of blocks, each first calling
 * one getInstance() and then, if the database is non-null and open, issuing that block's CREATE
 * TABLE and CREATE INDEX statements inside its own try. Every statement uses IF NOT EXISTS, so
 * running the sequence against a database that already holds the tables changes nothing. A failing
 * block is logged and the next one still runs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ThreadPoolExecutor;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public final class LegacySchemaHelper extends DatabaseOpenHelper {

    /**
     * One shared slot for a helper; volatile gives every thread the latest written reference
     * without locking.
     */
    public static volatile LegacySchemaHelper instance;

    /**
     * Hands the context and database name straight to DatabaseOpenHelper; this class adds no state
     * of its own.
     */
    public LegacySchemaHelper(Context context, String dbName) {
        super(context, dbName);
    }


    // Legacy tables are still created so old data can be migrated; Room owns them at runtime.
    @Override
    public final void onCreate(SQLiteDatabase db) {
        ThreadPoolExecutor executor = Logger.executor;
        TextUtils.isEmpty("onDBCreate");
        UserConfigStore.getInstance();
        TextUtils.isEmpty("onDBCreate: legacy table kept for migration; Room owns runtime now");
        // Each block repeats this guard, so a null or closed database turns the block into a
        // silent skip, not an exception, and a database closed partway through skips only the
        // blocks after that point.
        if (db != null && db.isOpen()) {
            try {
                // The _id integer primary key aliases SQLite's rowid, so inserts that omit it get
                // the next rowid. SQLite does not enforce varchar(100) lengths, and IF NOT EXISTS
                // means a TABLE_USER already present with fewer columns keeps its old shape; no
                // column is added here.
                db.execSQL("create table if not exists TABLE_USER (_id integer primary key,USER_ID varchar(100),USER_CREDIT integer,USER_MOBILE varchar(50),USER_F_ID integer,USER_NICKNAME varchar(100),USER_SMS_CHECKED integer,USER_FACE_JPG varchar(100),USER_MONEY varchar(100),USER_UPTIME integer,USER_GIFT_AMOUNT float,USER_ANSWER_TEL varchar(50),USER_MONEY_END_TIME varchar(100),USER_GIFT_AMOUNT_END_TIME varchar(100),USER_PUBLIC_PASSWORD varchar(100),USER_SHARE_URL varchar(100),USER_SHARE_MSG varchar(100),USER_SHARE_IMG varchar(100),USER_SHARE_SHOW varchar(100),USER_IMGS varchar(100),USER_AUTH_IMGS varchar(100),USER_ENABLE_PAY integer,USER_ZAN_COUNT integer,USER_VIP integer,USER_BLACK_LIST_COUNT integer,USER_JINFATIE integer,USER_JINSILIAO integer,USER_SHARE_CLICK integer,USER_QUESTION_COUNT integer,USER_BAND_QQ integer,USER_IS_BAND_WEI_XIN integer,USER_BAND_WEIBO integer,USER_FANS integer,USER_SEX integer,USER_AGE integer,USER_BIRTHDAY varchar(50),USER_IS_LISTENER integer,USER_ENABLE integer,USER_RATE varchar(50),USER_DISCOUNT varchar(50),USER_AUTH integer,USER_REFRESH_INTERVAL integer,USER_SPECIALTY varchar(100),USER_SUMMARY varchar(100),USER_ENABLE_SMS integer,USER_COMPANY varchar(100),USER_DETAILS varchar(100),USER_TITLE varchar(100),USER_XING_XIANG_JPG varchar(100),USER_FREE_ANSWER integer,USER_WARN integer,USER_PROVINCE varchar(50),USER_CITY varchar(50),USER_CALL_HOURS integer,USER_AVG_MONEY varchar(100),USER_ADD_ORDER varchar(50),USER_GOOD_NUMS integer,USER_MIDDEL_NUMS integer,USER_BAD_NUMS integer,USER_AVGS_CORE varchar(50),USER_SERVICE_NUM integer,USER_ORDER_WEIGHT integer,USER_ANSWER_WEIGHT integer,USER_LONG_NUM integer,USER_ALL_VIEW integer,USER_DAY_VIEW integer,USER_ARTICLE_NUM integer,USER_TODAY_MONEY float,USER_MONTH_MONEY float,USER_WORK_JPG varchar(100),USER_WORK_JPG_1 varchar(100),USER_WORK_JPG_2 varchar(100),USER_WORK_JPG_3 varchar(100),USER_BANK_NAME varchar(100),USER_BANK_BRANCH varchar(100),USER_BANK_NUMBER varchar(100),USER_EXPERT_NAME varchar(100),USER_XIE_YI_ID varchar(100),USER_ENABLE_MSG_COUNT integer,USER_WEI_XIN varchar(100),USER_QQ varchar(100),USER_XIN_JIA_BI varchar(50),USER_GE_AN_BI varchar(50),USER_EXPERT_REAL_NAME varchar(50),USER_EXPERT_REAL_CARD_ID varchar(50),USER_LISTENER_AUTH_IMG_1 varchar(50),USER_LISTENER_AUTH_IMG_2 varchar(50),USER_LISTENER_AUTH_IMG_3 varchar(50),USER_LISTENER_CN_IMG varchar(50),USER_LISTENER_APP_STORE_IMG varchar(50),USER_LISTENER_ZS_IMG varchar(50),USER_LISTENER_ALIPAY_NUMBER varchar(50),USER_LISTENER_ADDRESS varchar(100),USER_LISTENER_CERTIFICATE_NUM varchar(50),USER_AVG_HOUSE_MONEY float,USER_IS_PUSH integer,USER_TENCENT_SDK_APP_ID integer,USER_IM_REPLY float,USER_IM_REPLY_TIME integer,USER_IM_REPLY_WEIGHT integer,USER_IS_HARASS integer,USER_INVISIBLE integer,USER_REST_TIME_NAME varchar(50),USER_REST_REMAINING_SECONDS integer,USER_REST_TIME_DESCRIPTION varchar(50),USER_XIN_NENG integer,USER_PENDING_ORDER_COUNT integer,USER_ACTIVE_ORDER_COUNT integer,USER_TYPE integer,USER_CARD_NUM varchar(100))");
            } catch (Exception e) {
                // Any exception from execSQL is logged with this prefix and swallowed, so onCreate
                // completes even when a table cannot be made and later blocks still get their
                // turn.
                LogUtils.logError(e, new StringBuilder("onDBCreate legacy table creation failed: "), e);
            }
        }
        SharedInstance2.getInstance();
        TextUtils.isEmpty("onDBCreate: legacy table kept for migration; Room owns runtime now");
        if (db != null && db.isOpen()) {
            try {
                // Same key rule as TABLE_USER; this block creates no index, so lookups by anything
                // other than _id read the rows in turn.
                db.execSQL("create table if not exists TABLE_LISTENER (_id integer primary key,LISTENER_USER_ID varchar(100),LISTENER_XING_XIANG_JPG varchar(100),LISTENER_ALL_HOURS float,LISTENER_MONTH_HOURS float,LISTENER_LONG_NUM integer,LISTENER_ANSWER_WEIGHT integer,LISTENER_ORDER_WEIGHT integer,LISTENER_FEE_NUM integer,LISTENER_SERVICE_NUM integer,LISTENER_AVGS_CORE varchar(50),LISTENER_BAD_NUMS integer,LISTENER_MIDDEL_NUMS integer,LISTENER_GOOD_NUMS integer,LISTENER_ADD_ORDER varchar(50),LISTENER_AVG_MIN float,LISTENER_WARN integer,LISTENER_FREE_ANSWER integer,LISTENER_REMARK varchar(100),LISTENER_TITLE varchar(100),LISTENER_SEX integer,LISTENER_FANS integer,LISTENER_AUTH integer,LISTENER_AGE integer,LISTENER_ENABLE_MSG_COUNT integer,LISTENER_ENABLE_SMS integer,LISTENER_CREDIT integer,LISTENER_WEIBO_NUM integer,LISTENER_RATE varchar(100),LISTENER_MAX_RATE varchar(50),LISTENER_MIN_RATE varchar(50),LISTENER_ANSWER_TEL varchar(100),LISTENER_MONEY varchar(100),LISTENER_FACE_JPG varchar(100),LISTENER_COMPANY varchar(100),LISTENER_SPECIALTY varchar(100),LISTENER_SUMMARY varchar(100),LISTENER_BIRTHDAY varchar(100),LISTENER_DETAILS varchar(100),LISTENER_PROVINCE varchar(50),LISTENER_CITY varchar(50),LISTENER_FLOWER integer,LISTENER_GEANBI varchar(50),LISTENER_JIANGFEI varchar(50),LISTENER_HUNYIN integer,LISTENER_IM_REPLY float,LISTENER_IM_REPLY_TIME integer,LISTENER_IM_REPLY_WEIGHT integer,LISTENER_IS_ZHENG_SHU integer,LISTENER_IS_HARASS integer,USER_INVISIBLE integer,USER_REST_TIME_NAME varchar(50),USER_REST_REMAINING_SECONDS integer,USER_REST_TIME_DESCRIPTION varchar(50),LISTENER_REST_END_TIME integer,LISTENER_NICKNAME  varchar(100))");
            } catch (Exception e) {
                LogUtils.logError(e, new StringBuilder("onDBCreate legacy table creation failed: "), e);
            }
        }
        BlackListManager.getInstance();
        TextUtils.isEmpty("onDBCreate: legacy table kept for migration; Room owns runtime now");
        if (db != null && db.isOpen()) {
            try {
                // Both statements share one try: if the table statement throws, the index
                // statement is skipped too, while a failure in the index alone still leaves the
                // table in place.
                db.execSQL("create table if not exists TABLE_USER_BLACK (_id integer primary key,USER_ID varchar(100))");
                // Indexing USER_ID lets a lookup by user id avoid a full scan; the index is not
                // unique, so duplicate USER_ID rows are still allowed.
                db.execSQL("create index if not exists idx_user_black_user_id on TABLE_USER_BLACK (USER_ID)");
            } catch (Exception e) {
                LogUtils.logError(e, new StringBuilder("onDBCreate legacy table creation failed: "), e);
            }
        }
        SpeechToTextStore.getInstance();
        TextUtils.isEmpty("onDBCreate: legacy table kept for migration; Room owns runtime now");
        if (db != null && db.isOpen()) {
            try {
                // MSG_ID has no unique constraint, so two rows may hold text for the same message
                // id; the index below serves lookups by that id.
                db.execSQL("create table if not exists TABLE_USER_SPEECH_TO_TEXT (_id integer primary key,MSG_ID varchar(100),SPEECH_TO_TEXT TEXT)");
                db.execSQL("create index if not exists idx_speech_to_text_msg_id on TABLE_USER_SPEECH_TO_TEXT (MSG_ID)");
            } catch (Exception e) {
                LogUtils.logError(e, new StringBuilder("onDBCreate legacy table creation failed: "), e);
            }
        }
        UserInfoManager.getInstance();
        TextUtils.isEmpty("onDBCreate: legacy table kept for migration; Room owns runtime now");
        if (db != null && db.isOpen()) {
            try {
                // No column besides _id is declared NOT NULL or given a default, so any field an
                // insert omits is stored as NULL.
                db.execSQL("create table if not exists TABLE_FRIEND_INFO (_id integer primary key,FRIEND_INFO_ID varchar(100),FRIEND_INFO_NICKNAME varchar(100),FRIEND_INFO_LOCATION varchar(100),FRIEND_JOIN_TIME varchar(100),FRIEND_SEO_KEY_WORD varchar(100),FRIEND_INFO_AGE integer,FRIEND_INFO_SEX integer,FRIEND_INFO_VIP integer,FRIEND_USER_TYPE integer,FRIEND_IS_GUAN_ZHU integer,FRIEND_IS_FRIEND integer,FRIEND_CREDIT integer,FRIEND_BAK_NAME varchar(100),FRIEND_INFO_FACE_JPG varchar(100))");
                // The index covers FRIEND_INFO_ID only, and being non-unique it lets two rows
                // share one id.
                db.execSQL("create index if not exists idx_friend_info_id on TABLE_FRIEND_INFO (FRIEND_INFO_ID)");
            } catch (Exception e) {
                LogUtils.logError(e, new StringBuilder("onDBCreate legacy table creation failed: "), e);
            }
        }
        CallRecordStore.getInstance();
        TextUtils.isEmpty("onDBCreate: skipped (Room owns this table now)");
        if (db != null && db.isOpen()) {
            try {
                // AUTOINCREMENT makes SQLite never reuse an id, even after the newest row is
                // deleted: with ids 1 to 5 and row 5 deleted, the next insert gets 6, where a
                // plain integer key could hand out 5 again. user_id, other_party_id and call_id
                // are NOT NULL, so an insert missing any of them fails; duration, ai_auth_status
                // and deletion_status start at 0.
                db.execSQL("create table if not exists app_user_call_records (_id integer primary key autoincrement,user_id integer not null,other_party_id integer not null,other_party_name text,call_id text not null,user_name text,expert_name text,start_time integer,duration integer default 0,ai_auth_status integer default 0,deletion_status integer default 0,created_at integer)");
                // Separate single-column indexes serve lookups by user_id and by call_id.
                db.execSQL("create index if not exists idx_app_user_call_records_user_id on app_user_call_records (user_id)");
                db.execSQL("create index if not exists idx_app_user_call_records_call_id on app_user_call_records (call_id)");
                // With deletion_status leading, this index can serve a filter on deletion_status
                // alone or one on deletion_status combined with a range or sort on start_time; a
                // query on start_time alone cannot use it.
                db.execSQL("create index if not exists idx_user_call_deletion_start on app_user_call_records (deletion_status, start_time)");
            } catch (Exception e) {
                LogUtils.logError(e, new StringBuilder("onDBCreate legacy table creation failed: "), e);
            }
        }
        CallRecordRepository.getInstance();
        TextUtils.isEmpty("onDBCreate: legacy table kept for migration; Room owns runtime now");
        if (db != null && db.isOpen()) {
            try {
                // Rows link to a call only through the NOT NULL call_id text, with no foreign key,
                // so deleting a call record leaves its chat rows in place; timestamp_ms and
                // created_at have no default.
                db.execSQL("create table if not exists app_user_chat_records (_id integer primary key autoincrement,sender_id integer not null,call_id text not null,content text,timestamp_ms integer,created_at integer)");
                db.execSQL("create index if not exists idx_app_user_chat_records_call_id on app_user_chat_records (call_id)");
            } catch (Exception e) {
                LogUtils.logError(e, new StringBuilder("onDBCreate legacy table creation failed: "), e);
            }
        }
        ExpertCallRecordManager.getInstance();
        TextUtils.isEmpty("onDBCreate: legacy table kept for migration; Room owns runtime now");
        if (db != null && db.isOpen()) {
            try {
                // Defaults differ by column: an insert that sets only expert_id, user_id and
                // call_id gets record_type 1, soap_report_id 0 and deletion_status 0, while
                // supervision_report_id has no default and stays NULL.
                db.execSQL("create table if not exists app_expert_call_records (_id integer primary key autoincrement,expert_id integer not null,user_id integer not null,call_id text not null,user_name text,expert_name text,record_type integer default 1,start_time integer,end_time integer,manual_content text,soap_report_id integer default 0,supervision_report_id integer,deletion_status integer default 0,created_at integer)");
                // The pair index answers lookups by expert_id alone or by expert_id with user_id,
                // but not by user_id alone, since expert_id leads.
                db.execSQL("create index if not exists idx_app_expert_call_records_user on app_expert_call_records (expert_id, user_id)");
                db.execSQL("create index if not exists idx_app_expert_call_records_call_id on app_expert_call_records (call_id)");
                // Same shape as idx_user_call_deletion_start but on this table; SQLite index names
                // share one namespace per database, so the two names must differ.
                db.execSQL("create index if not exists idx_expert_call_deletion_start on app_expert_call_records (deletion_status, start_time)");
            } catch (Exception e) {
                LogUtils.logError(e, new StringBuilder("onDBCreate legacy table creation failed: "), e);
            }
        }
        ExpertChatRecordStore.getInstance();
        TextUtils.isEmpty("onDBCreate: legacy table kept for migration; Room owns runtime now");
        if (db != null && db.isOpen()) {
            try {
                // sender_role and content_status default to 0 and ai_supervision_comment may be
                // NULL, so a plain chat row needs only sender_id, call_id and its content.
                db.execSQL("create table if not exists app_expert_chat_records (_id integer primary key autoincrement,sender_id integer not null,call_id text not null,sender_role integer default 0,sender_name text,content text,content_status integer default 0,ai_supervision_comment text,timestamp_ms integer,created_at integer)");
                db.execSQL("create index if not exists idx_app_expert_chat_records_call_id on app_expert_chat_records (call_id)");
            } catch (Exception e) {
                LogUtils.logError(e, new StringBuilder("onDBCreate legacy table creation failed: "), e);
            }
        }
        SoapReportManager.getInstance();
        TextUtils.isEmpty("onDBCreate: legacy table kept for migration; Room owns runtime now");
        if (db != null && db.isOpen()) {
            try {
                // Only user_id is required; status starts at 0, and created_at and updated_at stay
                // NULL unless the writer sets them, since neither has a default.
                db.execSQL("create table if not exists app_expert_soap_reports (_id integer primary key autoincrement,user_id integer not null,status integer default 0,source_call_ids text,subjective text,objective text,assessment text,plan text,summary text,created_at integer,updated_at integer)");
                db.execSQL("create index if not exists idx_app_expert_soap_reports_user_id on app_expert_soap_reports (user_id)");
            } catch (Exception e) {
                LogUtils.logError(e, new StringBuilder("onDBCreate legacy table creation failed: "), e);
            }
        }
        SupervisionReportStore.getInstance();
        TextUtils.isEmpty("onDBCreate: legacy table kept for migration; Room owns runtime now");
        if (db != null && db.isOpen()) {
            try {
                // Shaped like app_expert_soap_reports, but with score and empathy_score defaulting
                // to 0 and the analysis kept as text in skill_analysis_json.
                db.execSQL("create table if not exists app_expert_supervision_reports (_id integer primary key autoincrement,user_id integer not null,status integer default 0,source_call_ids text,report_content text,score integer default 0,empathy_score integer default 0,skill_analysis_json text,created_at integer,updated_at integer)");
                db.execSQL("create index if not exists idx_app_expert_supervision_reports_user_id on app_expert_supervision_reports (user_id)");
            } catch (Exception e) {
                LogUtils.logError(e, new StringBuilder("onDBCreate legacy table creation failed: "), e);
            }
        }
        LikeManager.getInstance();
        TextUtils.isEmpty("onDBCreate: legacy table kept for migration; Room owns runtime now");
        if (db != null && db.isOpen()) {
            try {
                // TABLE_QUESTION_READ, TABLE_QUESTION_JOIN and TABLE_QUESTION_MY share this
                // USER_ID and Q_ID layout; these blocks add no index or uniqueness, so the same
                // pair can be inserted twice.
                db.execSQL("create table if not exists TABLE_QUESTION_READ (_id integer primary key,USER_ID varchar(100),Q_ID varchar(100))");
            } catch (Exception e) {
                LogUtils.logError(e, new StringBuilder("onDBCreate legacy table creation failed: "), e);
            }
        }
        CanvasRenderer.getInstance();
        TextUtils.isEmpty("onDBCreate: legacy table kept for migration; Room owns runtime now");
        if (db != null && db.isOpen()) {
            try {
                db.execSQL("create table if not exists TABLE_QUESTION_JOIN (_id integer primary key,USER_ID varchar(100),Q_ID varchar(100))");
            } catch (Exception e) {
                LogUtils.logError(e, new StringBuilder("onDBCreate legacy table creation failed: "), e);
            }
        }
        QuestionMyStore.getInstance();
        TextUtils.isEmpty("onDBCreate: legacy table kept for migration; Room owns runtime now");
        if (db != null && db.isOpen()) {
            try {
                db.execSQL("create table if not exists TABLE_QUESTION_MY (_id integer primary key,USER_ID varchar(100),Q_ID varchar(100))");
            } catch (Exception e) {
                LogUtils.logError(e, new StringBuilder("onDBCreate legacy table creation failed: "), e);
            }
        }
        ExpertArticleStore.getInstance();
        TextUtils.isEmpty("onDBCreate: legacy table kept for migration; Room owns runtime now");
        if (db != null && db.isOpen()) {
            try {
                // Last block of the sequence; a failure here is logged like the others and
                // onCreate then returns normally.
                db.execSQL("create table if not exists TABLE_EXPERT_ARTICLE (_id integer primary key,thumb varchar(100),title varchar(100),INPUT_TIME varchar(100),attribute_int integer,case_type integer,content text)");
            } catch (Exception e) {
                LogUtils.logError(e, new StringBuilder("onDBCreate legacy table creation failed: "), e);
            }
        }

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        ThreadPoolExecutor executor = Logger.executor;
        TextUtils.isEmpty("onUpgrade");
        UserConfigStore.getInstance();
        TextUtils.isEmpty("onDBUpgrade: skipped (Room owns this table now)");
        SharedInstance2.getInstance();
        TextUtils.isEmpty("onDBUpgrade: skipped (Room owns this table now)");
        BlackListManager.getInstance();
        TextUtils.isEmpty("onDBUpgrade: skipped (Room owns this table now)");
        SpeechToTextStore.getInstance();
        TextUtils.isEmpty("onDBUpgrade: skipped (Room owns this table now)");
        UserInfoManager.getInstance();
        TextUtils.isEmpty("onDBUpgrade: skipped (Room owns this table now)");
        CallRecordStore.getInstance();
        TextUtils.isEmpty("onDBUpgrade: skipped (Room owns this table now)");
        CallRecordRepository.getInstance();
        TextUtils.isEmpty("onDBUpgrade: skipped (Room owns this table now)");
        ExpertCallRecordManager.getInstance();
        TextUtils.isEmpty("onDBUpgrade: skipped (Room owns this table now)");
        ExpertChatRecordStore.getInstance();
        TextUtils.isEmpty("onDBUpgrade: skipped (Room owns this table now)");
        SoapReportManager.getInstance();
        TextUtils.isEmpty("onDBUpgrade: skipped (Room owns this table now)");
        SupervisionReportStore.getInstance();
        TextUtils.isEmpty("onDBUpgrade: skipped (Room owns this table now)");
        LikeManager.getInstance();
        TextUtils.isEmpty("onDBUpgrade: skipped (Room owns this table now)");
        CanvasRenderer.getInstance();
        TextUtils.isEmpty("onDBUpgrade: skipped (Room owns this table now)");
        QuestionMyStore.getInstance();
        TextUtils.isEmpty("onDBUpgrade: skipped (Room owns this table now)");
        ExpertArticleStore.getInstance();
        TextUtils.isEmpty("onDBUpgrade: skipped (Room owns this table now)");

    }
}
