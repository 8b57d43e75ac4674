/*
 * Copies legacy SQLCipher tables into Room, one table per step, and records each finished table as
 * a boolean in the "geili_room_migration" preferences. migrateLegacyTables walks fifteen flags in
 * a fixed order. For each flag still false, it fetches the Room database from RoomProvider, calls
 * a read method that turns cursor rows into entity objects, and hands the list to RoomWriter.write
 * inside a table-specific task. The readers share one shape: reach the legacy database through
 * LegacyDatabaseHolder.instance, return BackCallbackAction.EMPTY when it cannot be read, resolve
 * column indexes once, and close the cursor on each exit after it is obtained. A flag is set only
 * after an empty read or a write that returned normally, so a table whose read or write threw, or
 * that met a null Room database, is tried again on the next call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import com.peltavan.android.full.user.article.data.ExpertArticleEntityRoom;
import com.peltavan.android.full.user.conversation.data.ExpertCallRecordEntityRoom;
import com.peltavan.android.full.user.conversation.data.ExpertChatRecordEntityRoom;
import com.peltavan.android.full.user.conversation.data.ExpertSoapReportEntityRoom;
import com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportEntityRoom;
import com.peltavan.android.full.user.conversation.data.FriendInfoEntityRoom;
import com.peltavan.android.full.user.conversation.data.UserCallRecordEntityRoom;
import com.peltavan.android.full.user.conversation.data.UserChatRecordEntityRoom;
import com.peltavan.android.full.user.main.data.ListenerEntityRoom;
import com.peltavan.android.full.user.main.data.UserBlackEntityRoom;
import com.peltavan.android.full.user.main.data.UserDataEntityRoom;
import com.peltavan.android.full.user.main.data.UserSpeechToTextEntityRoom;
import com.peltavan.android.full.user.publics.db.room.AppDatabase;
import com.peltavan.android.full.user.publics.db.room.RoomProvider;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

/**
 * Copies rows from the legacy SQLCipher database into Room, once per table.
 * Each finished table is marked in the "geili_room_migration" preferences.
 */
public final class RoomMigrator {
    // The log output is stripped from this build; only the executor access and the
    // TextUtils.isEmpty check of each message remain.
    public static final void migrateLegacyTables(Context context) {
        // The fifteen steps below run one after another within this single call and share this
        // application context. No try surrounds the whole method, so only failures inside a read
        // or a write are caught. A throw from getSharedPreferences or RoomProvider.getOrNull would
        // leave the method and skip every table after it.
        Context applicationContext = context.getApplicationContext();
        // Mode 0 is Context.MODE_PRIVATE. Each step opens the same file name, and Android caches
        // SharedPreferences per name within a process, so all these separate locals view one
        // store. A flag set by one step is therefore visible to the checks of later calls.
        SharedPreferences userCallPrefs = applicationContext.getApplicationContext()
                .getSharedPreferences("geili_room_migration", 0);
        // The label lets the read-failure path leave this step with break. It skips the empty-list
        // and insert branches and falls through to the chat-record step, so one unreadable table
        // does not stop the rest.
        userCall: {
            // getBoolean falls back to false when the key has never been written. A first run, or
            // any run before this table finished, therefore enters the step. Once the flag is true
            // the legacy table is never read again by this method.
            if (!userCallPrefs.getBoolean("user_call_record_migrated_v1", false)) {
                // The Room database is fetched again for every table rather than once for the
                // whole call. A later step sees whatever RoomProvider returns at that moment, even
                // if an earlier step found null.
                AppDatabase database = RoomProvider.getOrNull();
                // On a null database nothing is read or written and the flag stays false. The
                // whole step repeats on the next call to migrateLegacyTables.
                if (database == null) {
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty("Room not initialized, skip UserCallRecord migration this run");
                } else {
                    // Declared outside the try so the value is usable after it. Because the catch
                    // always leaves the labelled block, records is definitely assigned whenever
                    // the code below runs.
                    List records;
                    try {
                        // readUserCallRecords does not guard its query. A missing
                        // app_user_call_records table, or a requested column absent from it,
                        // throws into the catch below instead of yielding an empty list, so the
                        // flag stays false and the read is retried on every later call.
                        records = readUserCallRecords();
                    } catch (Throwable e) {
                        // The caught exception's message and the exception itself go to
                        // LogUtil.logError together with the fixed prefix. The break that follows
                        // affects only this table.
                        LogUtil.logError("read legacy user_call_records failed: ", e.getMessage(), e);
                        break userCall;
                    }
                    // An empty list counts as a finished migration. The readers also return their
                    // EMPTY value when the legacy helper is null, uninitialised or closed.
                    // Whenever that value reports isEmpty() as true, this branch sets the flag
                    // without the legacy table having been read.
                    if (records.isEmpty()) {
                        // The empty case writes the flag through PrefsUtil.putBoolean, while the
                        // insert branch writes it with edit().putBoolean(...).apply(). Both target
                        // the same key in the same preference file.
                        PrefsUtil.putBoolean(userCallPrefs, "user_call_record_migrated_v1", true);
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty("no legacy user_call_records to migrate, mark done");
                    } else {
                        try {
                            // The whole record list goes to RoomWriter.write as one task, together
                            // with the database fetched above and a null first argument. The flag
                            // line after it runs only if write returns without throwing.
                            RoomWriter.write(new UserCallRecordInsertTask(null, database, records));
                            // apply() updates the in-memory preferences at once and persists to
                            // disk asynchronously. If the process dies before the disk write, the
                            // flag can be lost and this table would be read and written again in a
                            // later process.
                            userCallPrefs.edit().putBoolean("user_call_record_migrated_v1", true).apply();
                        } catch (Throwable e) {
                            // Catching Throwable covers Errors as well as exceptions, so even a
                            // serious failure in the write is logged and the remaining tables
                            // still run. The flag is not set, and the next call re-reads the whole
                            // legacy table and hands it to RoomWriter again.
                            LogUtil.logError("insert user_call_records into Room failed: ", e.getMessage(), e);
                        }
                    }
                }
            }
        }
        // This step copies app_user_chat_records under its own user_chat_record_migrated_v1 flag.
        // It runs whether or not the call-record step above succeeded.
        SharedPreferences userChatPrefs = applicationContext.getApplicationContext()
                .getSharedPreferences("geili_room_migration", 0);
        // Breaking out of this block on a read failure continues with the friend-info step.
        userChat: {
            if (!userChatPrefs.getBoolean("user_chat_record_migrated_v1", false)) {
                // Fetched anew even if the previous step already saw null. A null here leaves
                // user_chat_record_migrated_v1 false for the next call.
                AppDatabase database = RoomProvider.getOrNull();
                if (database == null) {
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty("Room not initialized, skip UserChatRecord migration this run");
                } else {
                    List records;
                    try {
                        // The reader returns rows in ascending timestamp_ms order with empty
                        // call_id rows dropped. It does not guard its query, so an absent table or
                        // column throws into the catch below.
                        records = readUserChatRecords();
                    } catch (Throwable e) {
                        LogUtil.logError("read legacy user_chat_records failed: ", e.getMessage(), e);
                        break userChat;
                    }
                    // A legacy chat table that holds only rows without a call_id also reads as
                    // empty here and is marked done.
                    if (records.isEmpty()) {
                        PrefsUtil.putBoolean(userChatPrefs, "user_chat_record_migrated_v1", true);
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty("no legacy user_chat_records to migrate, mark done");
                    } else {
                        try {
                            // The list handed over keeps the reader's ascending timestamp_ms
                            // order.
                            RoomWriter.write(new UserChatRecordInsertTask(null, database, records));
                            userChatPrefs.edit().putBoolean("user_chat_record_migrated_v1", true).apply();
                        } catch (Throwable e) {
                            // A failed chat insert is only logged. The flag stays false, so the
                            // full chat table is read and passed to RoomWriter again on the next
                            // call.
                            LogUtil.logError("insert user_chat_records into Room failed: ", e.getMessage(), e);
                        }
                    }
                }
            }
        }
        // This step copies TABLE_FRIEND_INFO under the friend_info_migrated_v1 flag. It opens the
        // same preference file as every other step.
        SharedPreferences friendInfoPrefs = applicationContext.getApplicationContext()
                .getSharedPreferences("geili_room_migration", 0);
        // Leaving this block on a read failure moves on to the expert call-record step.
        friendInfo: {
            if (!friendInfoPrefs.getBoolean("friend_info_migrated_v1", false)) {
                // A null database leaves friend_info_migrated_v1 false and skips this table for
                // this call only.
                AppDatabase database = RoomProvider.getOrNull();
                if (database == null) {
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty("Room not initialized, skip FriendInfo migration this run");
                } else {
                    List records;
                    try {
                        // readFriendInfo does not catch a failing query. An absent
                        // TABLE_FRIEND_INFO is reported here as a read failure on every call,
                        // never as an empty table.
                        records = readFriendInfo();
                    } catch (Throwable e) {
                        LogUtil.logError("read legacy friend_info failed: ", e.getMessage(), e);
                        // Exits only this table's block; the flag is left unset.
                        break friendInfo;
                    }
                    // Rows without a FRIEND_INFO_ID were already dropped by the reader. A table
                    // holding only such rows therefore counts as empty and is marked done.
                    if (records.isEmpty()) {
                        PrefsUtil.putBoolean(friendInfoPrefs, "friend_info_migrated_v1", true);
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty("no legacy friend_info to migrate, mark done");
                    } else {
                        try {
                            // The friend-info entities go to FriendInfoInsertTask as a single
                            // list.
                            RoomWriter.write(new FriendInfoInsertTask(null, database, records));
                            friendInfoPrefs.edit().putBoolean("friend_info_migrated_v1", true).apply();
                        } catch (Throwable e) {
                            // On failure friend_info_migrated_v1 stays false and the copy repeats
                            // next call.
                            LogUtil.logError("insert friend_info into Room failed: ", e.getMessage(), e);
                        }
                    }
                }
            }
        }
        // Expert call records use the key expert_call_record_migrated_v1. The handling of a null
        // Room database matches the earlier steps.
        SharedPreferences expertCallPrefs = applicationContext.getApplicationContext()
                .getSharedPreferences("geili_room_migration", 0);
        // The label gives the read-failure path a way out that continues with the expert chat
        // step.
        expertCall: {
            if (!expertCallPrefs.getBoolean("expert_call_record_migrated_v1", false)) {
                // Fetched per step; null means no read and no flag.
                AppDatabase database = RoomProvider.getOrNull();
                if (database == null) {
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty("Room not initialized, skip ExpertCallRecord migration");
                } else {
                    List records;
                    try {
                        // readExpertCallRecords routes any Throwable through sneakyThrow, which
                        // rethrows it unchanged. Whatever the reader throws therefore arrives in
                        // this catch as the original exception.
                        records = readExpertCallRecords();
                    } catch (Throwable e) {
                        LogUtil.logError("read legacy expert_call_records failed: ", e.getMessage(), e);
                        // Leaves this step only; later steps still run.
                        break expertCall;
                    }
                    // A table whose every row has an empty call_id gives an empty list and is
                    // marked done without a Room write.
                    if (records.isEmpty()) {
                        PrefsUtil.putBoolean(expertCallPrefs, "expert_call_record_migrated_v1", true);
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty("no legacy expert_call_records to migrate, mark done");
                    } else {
                        try {
                            // The records come newest first because the reader orders by
                            // start_time DESC.
                            RoomWriter.write(new ExpertCallRecordInsertTask(null, database, records));
                            expertCallPrefs.edit().putBoolean("expert_call_record_migrated_v1", true).apply();
                        } catch (Throwable e) {
                            // expert_call_record_migrated_v1 stays false after a failed insert.
                            LogUtil.logError("insert expert_call_records into Room failed: ", e.getMessage(), e);
                        }
                    }
                }
            }
        }
        // Expert chat records use the key expert_chat_record_migrated_v1.
        SharedPreferences expertChatPrefs = applicationContext.getApplicationContext()
                .getSharedPreferences("geili_room_migration", 0);
        // Breaking out continues with the SOAP-report step.
        expertChat: {
            if (!expertChatPrefs.getBoolean("expert_chat_record_migrated_v1", false)) {
                // Null leaves this flag false for the next call.
                AppDatabase database = RoomProvider.getOrNull();
                if (database == null) {
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty("Room not initialized, skip ExpertChatRecord migration");
                } else {
                    List records;
                    try {
                        // Like the user chat reader, this one orders by timestamp_ms ASC and drops
                        // rows with an empty call_id. Query errors propagate to the catch below.
                        records = readExpertChatRecords();
                    } catch (Throwable e) {
                        LogUtil.logError("read legacy expert_chat_records failed: ", e.getMessage(), e);
                        break expertChat;
                    }
                    // Also reached when every legacy row lacked a call_id.
                    if (records.isEmpty()) {
                        PrefsUtil.putBoolean(expertChatPrefs, "expert_chat_record_migrated_v1", true);
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty("no legacy expert_chat_records to migrate, mark done");
                    } else {
                        try {
                            // The list keeps its ascending timestamp order when handed to the
                            // task.
                            RoomWriter.write(new ExpertChatRecordInsertTask(null, database, records));
                            expertChatPrefs.edit().putBoolean("expert_chat_record_migrated_v1", true).apply();
                        } catch (Throwable e) {
                            // The flag stays false after a failed insert.
                            LogUtil.logError("insert expert_chat_records into Room failed: ", e.getMessage(), e);
                        }
                    }
                }
            }
        }
        // SOAP reports use the key expert_soap_report_migrated_v1.
        SharedPreferences soapReportPrefs = applicationContext.getApplicationContext()
                .getSharedPreferences("geili_room_migration", 0);
        // Breaking out continues with the supervision-report step.
        soapReport: {
            if (!soapReportPrefs.getBoolean("expert_soap_report_migrated_v1", false)) {
                // Null leaves this flag false for the next call.
                AppDatabase database = RoomProvider.getOrNull();
                if (database == null) {
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty("Room not initialized, skip ExpertSoapReport migration");
                } else {
                    List records;
                    try {
                        // readExpertSoapReports has no key check. Any row in
                        // app_expert_soap_reports makes this list non-empty, and only a truly
                        // empty table, or the EMPTY value, reaches the mark-done branch.
                        records = readExpertSoapReports();
                    } catch (Throwable e) {
                        LogUtil.logError("read legacy expert_soap_reports failed: ", e.getMessage(), e);
                        break soapReport;
                    }
                    // Sets the flag without any Room write.
                    if (records.isEmpty()) {
                        PrefsUtil.putBoolean(soapReportPrefs, "expert_soap_report_migrated_v1", true);
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty("no legacy expert_soap_reports to migrate, mark done");
                    } else {
                        try {
                            // The task type here is ExpertSoapReportMigration, built with the same
                            // three arguments as the other steps' tasks.
                            RoomWriter.write(new ExpertSoapReportMigration(null, database, records));
                            soapReportPrefs.edit().putBoolean("expert_soap_report_migrated_v1", true).apply();
                        } catch (Throwable e) {
                            // A failed insert leaves the flag false.
                            LogUtil.logError("insert expert_soap_reports into Room failed: ", e.getMessage(), e);
                        }
                    }
                }
            }
        }
        // Supervision reports use the key expert_supervision_report_migrated_v1.
        SharedPreferences supervisionReportPrefs = applicationContext.getApplicationContext()
                .getSharedPreferences("geili_room_migration", 0);
        // Breaking out continues with the blacklist step.
        supervisionReport: {
            if (!supervisionReportPrefs.getBoolean("expert_supervision_report_migrated_v1", false)) {
                // Null leaves this flag false for the next call.
                AppDatabase database = RoomProvider.getOrNull();
                if (database == null) {
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty("Room not initialized, skip ExpertSupervisionReport migration");
                } else {
                    List records;
                    try {
                        // Every row of app_expert_supervision_reports becomes an entity, newest
                        // first by created_at. No row is filtered out.
                        records = readExpertSupervisionReports();
                    } catch (Throwable e) {
                        LogUtil.logError("read legacy expert_supervision_reports failed: ", e.getMessage(), e);
                        break supervisionReport;
                    }
                    // Sets the flag without any Room write.
                    if (records.isEmpty()) {
                        PrefsUtil.putBoolean(supervisionReportPrefs, "expert_supervision_report_migrated_v1", true);
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty("no legacy expert_supervision_reports to migrate, mark done");
                    } else {
                        try {
                            // The entities go to ExpertSupervisionReportInsertTask in created_at
                            // DESC order.
                            RoomWriter.write(new ExpertSupervisionReportInsertTask(null, database, records));
                            supervisionReportPrefs.edit().putBoolean("expert_supervision_report_migrated_v1", true).apply();
                        } catch (Throwable e) {
                            // A failed insert leaves the flag false.
                            LogUtil.logError("insert expert_supervision_reports into Room failed: ", e.getMessage(), e);
                        }
                    }
                }
            }
        }
        // Blacklist entries use the key user_black_migrated_v1.
        SharedPreferences userBlackPrefs = applicationContext.getApplicationContext()
                .getSharedPreferences("geili_room_migration", 0);
        // Breaking out continues with the speech-to-text step.
        userBlack: {
            if (!userBlackPrefs.getBoolean("user_black_migrated_v1", false)) {
                // Null leaves this flag false for the next call.
                AppDatabase database = RoomProvider.getOrNull();
                if (database == null) {
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty("Room not initialized, skip UserBlack migration");
                } else {
                    List records;
                    try {
                        // The reader keeps only USER_ID from each row of TABLE_USER_BLACK and
                        // fills the other entity fields with fixed values. Query errors propagate
                        // here.
                        records = readUserBlacklist();
                    } catch (Throwable e) {
                        LogUtil.logError("read legacy user_black failed: ", e.getMessage(), e);
                        break userBlack;
                    }
                    // Rows with an empty USER_ID were dropped, so a table of only such rows is
                    // marked done here.
                    if (records.isEmpty()) {
                        PrefsUtil.putBoolean(userBlackPrefs, "user_black_migrated_v1", true);
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty("no legacy user_black to migrate, mark done");
                    } else {
                        try {
                            // The blacklist entities go to UserBlackInsertTask as one list.
                            RoomWriter.write(new UserBlackInsertTask(null, database, records));
                            userBlackPrefs.edit().putBoolean("user_black_migrated_v1", true).apply();
                        } catch (Throwable e) {
                            // A failed insert leaves the flag false.
                            LogUtil.logError("insert user_black into Room failed: ", e.getMessage(), e);
                        }
                    }
                }
            }
        }
        // Speech-to-text rows use the key user_speech_to_text_migrated_v1.
        SharedPreferences speechToTextPrefs = applicationContext.getApplicationContext()
                .getSharedPreferences("geili_room_migration", 0);
        // Breaking out continues with the first question-table step.
        speechToText: {
            if (!speechToTextPrefs.getBoolean("user_speech_to_text_migrated_v1", false)) {
                // Null leaves this flag false for the next call.
                AppDatabase database = RoomProvider.getOrNull();
                if (database == null) {
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty("Room not initialized, skip UserSpeechToText migration");
                } else {
                    List records;
                    try {
                        // readSpeechToText catches a failing query itself and returns EMPTY. A
                        // legacy database without TABLE_USER_SPEECH_TO_TEXT therefore takes the
                        // empty branch and sets the flag rather than landing in this catch. Only
                        // errors after the query, while walking rows, arrive here.
                        records = readSpeechToText();
                    } catch (Throwable e) {
                        LogUtil.logError("read legacy user_speech_to_text failed: ", e.getMessage(), e);
                        break speechToText;
                    }
                    // Marks the table done, including the case where its query failed inside the
                    // reader.
                    if (records.isEmpty()) {
                        PrefsUtil.putBoolean(speechToTextPrefs, "user_speech_to_text_migrated_v1", true);
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty("no legacy user_speech_to_text to migrate, mark done");
                    } else {
                        try {
                            // The entities go to UserSpeechToTextInsertTask as one list.
                            RoomWriter.write(new UserSpeechToTextInsertTask(null, database, records));
                            speechToTextPrefs.edit().putBoolean("user_speech_to_text_migrated_v1", true).apply();
                        } catch (Throwable e) {
                            // A failed insert leaves the flag false.
                            LogUtil.logError("insert user_speech_to_text into Room failed: ", e.getMessage(), e);
                        }
                    }
                }
            }
        }
        // The three question steps share readQuestionTable and differ only in table name, column
        // array, flag key and insert task. This one uses question_read_migrated_v1.
        SharedPreferences questionReadPrefs = applicationContext.getApplicationContext()
                .getSharedPreferences("geili_room_migration", 0);
        // Breaking out continues with the question-join step.
        questionRead: {
            if (!questionReadPrefs.getBoolean("question_read_migrated_v1", false)) {
                // Null leaves this flag false for the next call.
                AppDatabase database = RoomProvider.getOrNull();
                if (database == null) {
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty("Room not initialized, skip QuestionRead migration");
                } else {
                    List records;
                    try {
                        // The column array here comes from ListenerListState.COLUMNS. Whatever
                        // that array names, readQuestionTable reads only USER_ID and Q_ID from the
                        // cursor.
                        records = readQuestionTable("TABLE_QUESTION_READ", ListenerListState.COLUMNS);
                    } catch (Throwable e) {
                        LogUtil.logError("read legacy question_read failed: ", e.getMessage(), e);
                        break questionRead;
                    }
                    // Because readQuestionTable turns a failed query into EMPTY, an absent
                    // TABLE_QUESTION_READ reaches this branch and is marked done.
                    if (records.isEmpty()) {
                        PrefsUtil.putBoolean(questionReadPrefs, "question_read_migrated_v1", true);
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty("no legacy question_read to migrate, mark done");
                    } else {
                        try {
                            // QuestionReadInsertTask receives the UserQuestionPair list produced
                            // by the shared reader.
                            RoomWriter.write(new QuestionReadInsertTask(null, database, records));
                            questionReadPrefs.edit().putBoolean("question_read_migrated_v1", true).apply();
                        } catch (Throwable e) {
                            // A failed insert leaves question_read_migrated_v1 false.
                            LogUtil.logError("insert question_read into Room failed: ", e.getMessage(), e);
                        }
                    }
                }
            }
        }
        // The join table uses the key question_join_migrated_v1.
        SharedPreferences questionJoinPrefs = applicationContext.getApplicationContext()
                .getSharedPreferences("geili_room_migration", 0);
        // Breaking out continues with the question-my step.
        questionJoin: {
            if (!questionJoinPrefs.getBoolean("question_join_migrated_v1", false)) {
                // Null leaves this flag false for the next call.
                AppDatabase database = RoomProvider.getOrNull();
                if (database == null) {
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty("Room not initialized, skip QuestionJoin migration");
                } else {
                    List records;
                    try {
                        // Same shared reader, here with TABLE_QUESTION_JOIN and
                        // QuestionJoinEntityRoom.COLUMNS. A query failure inside it yields EMPTY
                        // rather than an exception.
                        records = readQuestionTable("TABLE_QUESTION_JOIN", QuestionJoinEntityRoom.COLUMNS);
                    } catch (Throwable e) {
                        LogUtil.logError("read legacy question_join failed: ", e.getMessage(), e);
                        break questionJoin;
                    }
                    // Also reached when every row had an empty Q_ID.
                    if (records.isEmpty()) {
                        PrefsUtil.putBoolean(questionJoinPrefs, "question_join_migrated_v1", true);
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty("no legacy question_join to migrate, mark done");
                    } else {
                        try {
                            // QuestionJoinInsertTask receives UserQuestionPair values.
                            RoomWriter.write(new QuestionJoinInsertTask(null, database, records));
                            questionJoinPrefs.edit().putBoolean("question_join_migrated_v1", true).apply();
                        } catch (Throwable e) {
                            // A failed insert leaves the flag false.
                            LogUtil.logError("insert question_join into Room failed: ", e.getMessage(), e);
                        }
                    }
                }
            }
        }
        // This table uses the key question_my_migrated_v1.
        SharedPreferences questionMyPrefs = applicationContext.getApplicationContext()
                .getSharedPreferences("geili_room_migration", 0);
        // Breaking out continues with the expert-article step.
        questionMy: {
            if (!questionMyPrefs.getBoolean("question_my_migrated_v1", false)) {
                // Null leaves this flag false for the next call.
                AppDatabase database = RoomProvider.getOrNull();
                if (database == null) {
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty("Room not initialized, skip QuestionMy migration");
                } else {
                    List records;
                    try {
                        // Same shared reader with TABLE_QUESTION_MY and
                        // QuestionMyEntityRoom.COLUMNS.
                        records = readQuestionTable("TABLE_QUESTION_MY", QuestionMyEntityRoom.COLUMNS);
                    } catch (Throwable e) {
                        LogUtil.logError("read legacy question_my failed: ", e.getMessage(), e);
                        break questionMy;
                    }
                    // Marks the table done, including when its query failed inside the reader.
                    if (records.isEmpty()) {
                        PrefsUtil.putBoolean(questionMyPrefs, "question_my_migrated_v1", true);
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty("no legacy question_my to migrate, mark done");
                    } else {
                        try {
                            // QuestionMyInsertTask receives the pairs as one list.
                            RoomWriter.write(new QuestionMyInsertTask(null, database, records));
                            questionMyPrefs.edit().putBoolean("question_my_migrated_v1", true).apply();
                        } catch (Throwable e) {
                            // A failed insert leaves the flag false.
                            LogUtil.logError("insert question_my into Room failed: ", e.getMessage(), e);
                        }
                    }
                }
            }
        }
        // Expert articles use the key expert_article_migrated_v1.
        SharedPreferences expertArticlePrefs = applicationContext.getApplicationContext()
                .getSharedPreferences("geili_room_migration", 0);
        // Breaking out continues with the listener step.
        expertArticle: {
            if (!expertArticlePrefs.getBoolean("expert_article_migrated_v1", false)) {
                // Null leaves this flag false for the next call.
                AppDatabase database = RoomProvider.getOrNull();
                if (database == null) {
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty("Room not initialized, skip ExpertArticle migration");
                } else {
                    List records;
                    try {
                        // readExpertArticles keeps a row only when _id is above zero, and carries
                        // that id into the entity. Its own catch turns a failing query into EMPTY.
                        records = readExpertArticles();
                    } catch (Throwable e) {
                        LogUtil.logError("read legacy expert_article failed: ", e.getMessage(), e);
                        break expertArticle;
                    }
                    // Reached when the query failed inside the reader or every row had an _id of
                    // zero or less. Either way the flag is set and the table is not read again.
                    if (records.isEmpty()) {
                        PrefsUtil.putBoolean(expertArticlePrefs, "expert_article_migrated_v1", true);
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty("no legacy expert_article to migrate, mark done");
                    } else {
                        try {
                            // ExpertArticleInsertTask receives entities that still carry their
                            // legacy ids.
                            RoomWriter.write(new ExpertArticleInsertTask(null, database, records));
                            expertArticlePrefs.edit().putBoolean("expert_article_migrated_v1", true).apply();
                        } catch (Throwable e) {
                            // A failed insert leaves the flag false.
                            LogUtil.logError("insert expert_article into Room failed: ", e.getMessage(), e);
                        }
                    }
                }
            }
        }
        // Listeners use the key listener_migrated_v1.
        SharedPreferences listenerPrefs = applicationContext.getApplicationContext()
                .getSharedPreferences("geili_room_migration", 0);
        // Breaking out continues with the final user-data step.
        listener: {
            if (!listenerPrefs.getBoolean("listener_migrated_v1", false)) {
                // Null leaves this flag false for the next call.
                AppDatabase database = RoomProvider.getOrNull();
                if (database == null) {
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty("Room not initialized, skip Listener migration");
                } else {
                    List records;
                    try {
                        // readListeners guards its query, so a missing TABLE_LISTENER yields EMPTY
                        // and is marked done below. Only row-reading errors reach this catch.
                        records = readListeners();
                    } catch (Throwable e) {
                        LogUtil.logError("read legacy listener failed: ", e.getMessage(), e);
                        break listener;
                    }
                    // Also reached when every row had an empty LISTENER_USER_ID.
                    if (records.isEmpty()) {
                        PrefsUtil.putBoolean(listenerPrefs, "listener_migrated_v1", true);
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty("no legacy listener to migrate, mark done");
                    } else {
                        try {
                            // The listener step's task is MigrateListenerCoroutine, handed the
                            // list the same way as the other tasks.
                            RoomWriter.write(new MigrateListenerCoroutine(null, database, records));
                            listenerPrefs.edit().putBoolean("listener_migrated_v1", true).apply();
                        } catch (Throwable e) {
                            // A failed insert leaves the flag false.
                            LogUtil.logError("insert listener into Room failed: ", e.getMessage(), e);
                        }
                    }
                }
            }
        }
        // The last step needs no label. A read failure can simply return, since nothing runs after
        // it.
        SharedPreferences userDataPrefs = applicationContext.getApplicationContext()
                .getSharedPreferences("geili_room_migration", 0);
        // Same flag check as the other steps, here on user_data_migrated_v1.
        if (!userDataPrefs.getBoolean("user_data_migrated_v1", false)) {
            // Null leaves user_data_migrated_v1 false for the next call.
            AppDatabase database = RoomProvider.getOrNull();
            if (database == null) {
                ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                TextUtils.isEmpty("Room not initialized, skip UserData migration");
            } else {
                List records;
                try {
                    // readUserData swallows a failing query and returns EMPTY. Only errors raised
                    // while reading rows come here.
                    records = readUserData();
                } catch (Throwable e) {
                    LogUtil.logError("read legacy user_data failed: ", e.getMessage(), e);
                    // Has the same effect as the break used by every earlier step, because this
                    // step is the last.
                    return;
                }
                // Reached for an absent TABLE_USER as well as a table whose rows all lack a
                // USER_ID.
                if (records.isEmpty()) {
                    PrefsUtil.putBoolean(userDataPrefs, "user_data_migrated_v1", true);
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty("no legacy user_data to migrate, mark done");
                } else {
                    try {
                        // UserDataInsertTask receives the full user-data list.
                        RoomWriter.write(new UserDataInsertTask(null, database, records));
                        userDataPrefs.edit().putBoolean("user_data_migrated_v1", true).apply();
                    } catch (Throwable e) {
                        // A failed insert leaves the flag false, so the whole user table is read
                        // again next call.
                        LogUtil.logError("insert user_data into Room failed: ", e.getMessage(), e);
                    }
                }
            }
        }
    }

    /**
     * Reads TABLE_EXPERT_ARTICLE in the cursor's natural order into ExpertArticleEntityRoom
     * objects. Unlike the other readers it keeps the legacy _id and filters on it. A failed query
     * is swallowed, so a missing table reads as EMPTY.
     */
    public static List readExpertArticles() throws IOException {
        // Returned on every path that produces no rows: no helper, uninitialised helper, null or
        // closed database, failed query, null cursor, or a cursor without a first row.
        BackCallbackAction empty = BackCallbackAction.EMPTY;
        // Read from a static field at call time. A null helper means there is no legacy database
        // to read, and the method returns EMPTY at once.
        LegacySchemaHelper helper = LegacyDatabaseHolder.instance;
        if (helper != null && helper.isInitialized()) {
            // Both a null database and a closed one fall through to the final return of EMPTY.
            SQLiteDatabase database = helper.getDatabase();
            if (database != null && database.isOpen()) {
                Cursor cursor;
                try {
                    // The five trailing nulls mean no selection, grouping, having or ordering, so
                    // every row comes back in the database's own order.
                    cursor = database.query("TABLE_EXPERT_ARTICLE", ExpertArticleColumns.COLUMNS, null, null, null, null, null);
                } catch (Throwable e) {
                    // The message is built, and because the catch ends with cursor = null, control
                    // reaches the null check and returns EMPTY instead of propagating the error.
                    String message = StringConcat.concat("legacy expert_article missing: ", e.getMessage());
                    ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                    TextUtils.isEmpty(message);
                    cursor = null;
                }
                // A null cursor skips straight to returning EMPTY.
                if (cursor != null) {
                    int count = cursor.getCount();
                    // Pre-sized to the full row count; rows dropped by the _id test leave unused
                    // capacity.
                    ArrayList list = new ArrayList<>(count);
                    // The cursor is also held as a Closeable so the close calls and
                    // ComposeUtilsKt.closeFinally work on one reference.
                    Closeable closeable = cursor;
                    readRows: {
                        try {
                            Cursor rows = (Cursor) closeable;
                            // With no first row, control leaves readRows and reaches the
                            // close-and-return-EMPTY lines below, so an empty table returns EMPTY
                            // rather than the new list.
                            if (!rows.moveToFirst()) {
                                break readRows;
                            }
                            // Indexes are resolved once, before the loop. getColumnIndex returns
                            // -1 for a name not present in the cursor, and every read below tests
                            // for that before touching the row.
                            int idIndex = rows.getColumnIndex("_id");
                            int thumbIndex = rows.getColumnIndex("thumb");
                            int titleIndex = rows.getColumnIndex("title");
                            int attributeIndex = rows.getColumnIndex("attribute_int");
                            int caseTypeIndex = rows.getColumnIndex("case_type");
                            int contentIndex = rows.getColumnIndex("content");
                            int inputTimeIndex = rows.getColumnIndex("INPUT_TIME");
                            do {
                                long id;
                                // Without an _id column every id is 0, so every row fails the test
                                // below and the method returns an empty list.
                                if (idIndex >= 0) {
                                    id = rows.getLong(idIndex);
                                } else {
                                    id = 0L;
                                }
                                // Example: a row with _id 12 becomes an entity with id 12. A row
                                // with _id 0 or a negative _id is skipped.
                                if (id > 0L) {
                                    String thumb;
                                    // The assignment inside the condition reads the value only
                                    // when the index is valid. The empty string then replaces both
                                    // an absent column and a null value.
                                    if (thumbIndex < 0 || (thumb = rows.getString(thumbIndex)) == null) {
                                        thumb = "";
                                    }
                                    String title;
                                    if (titleIndex < 0 || (title = rows.getString(titleIndex)) == null) {
                                        title = "";
                                    }
                                    // caseType starts at 0 and is overwritten only when case_type
                                    // exists. attribute gets the same 0 default through its else
                                    // branch, read from attribute_int.
                                    int caseType = 0;
                                    int attribute;
                                    if (attributeIndex >= 0) {
                                        attribute = rows.getInt(attributeIndex);
                                    } else {
                                        attribute = 0;
                                    }
                                    if (caseTypeIndex >= 0) {
                                        caseType = rows.getInt(caseTypeIndex);
                                    }
                                    String content;
                                    // content and inputTime follow the same rule: absent or null
                                    // becomes "".
                                    if (contentIndex < 0 || (content = rows.getString(contentIndex)) == null) {
                                        content = "";
                                    }
                                    String inputTime;
                                    if (inputTimeIndex < 0 || (inputTime = rows.getString(inputTimeIndex)) == null) {
                                        inputTime = "";
                                    }
                                    // Argument order is id, thumb, title, attribute, caseType,
                                    // content, inputTime. Swapping two neighbouring strings or
                                    // ints would still compile, so keep this order in step with
                                    // the entity.
                                    list.add(new ExpertArticleEntityRoom(id, thumb, title, attribute, caseType, content, inputTime));
                                }
                            } while (rows.moveToNext());
                            UnitValue unit = UnitValue.INSTANCE;
                        } catch (Throwable e) {
                            // This catch always rethrows. The finally first passes the cursor and
                            // the exception to ComposeUtilsKt.closeFinally, then the original
                            // throwable continues to the caller.
                            try {
                                throw e;
                            } finally {
                                ComposeUtilsKt.closeFinally(closeable, e);
                            }
                        }
                        // Reached only when the row loop finished without throwing; closes the
                        // cursor before returning the filled list.
                        closeable.close();
                        return list;
                    }
                    // Reached when moveToFirst found no row.
                    closeable.close();
                    return empty;
                }
            }
        }
        // Covers a missing or uninitialised helper and a null or closed database.
        return empty;
    }

    /**
     * Reads app_expert_call_records newest first by start_time into ExpertCallRecordEntityRoom
     * objects, dropping rows with an empty call_id. The query is unguarded, so a missing table or
     * column throws to the caller.
     */
    public static List readExpertCallRecords() throws IOException {
        // The outer try catches any Throwable from the body, including the row-error rethrow
        // below, and hands it to sneakyThrow. sneakyThrow throws the same object, so the caller
        // sees the original exception.
        try {
            BackCallbackAction empty = BackCallbackAction.EMPTY;
            LegacySchemaHelper helper = LegacyDatabaseHolder.instance;
            if (helper != null && helper.isInitialized()) {
                SQLiteDatabase database = helper.getDatabase();
                if (database != null && database.isOpen()) {
                    // Unlike the guarded readers, a query failure here propagates rather than
                    // becoming EMPTY.
                    Cursor cursor = database.query("app_expert_call_records", ExpertCallRecordColumns.COLUMNS, null, null, null, null,
                            "start_time DESC");
                    if (cursor != null) {
                        // Pre-sized to the row count; skipped rows leave spare capacity.
                        ArrayList list = new ArrayList<>(cursor.getCount());
                        Closeable closeable = cursor;
                        // Two labels shape the exits. Leaving noRows goes to
                        // close-and-return-EMPTY. Leaving failed carries the caught throwable e to
                        // the rethrow that closes the cursor.
                        noRows: {
                            Throwable e;
                            failed: {
                                Cursor rows;
                                int userIdIndex;
                                int callIdIndex;
                                int userNameIndex;
                                int expertNameIndex;
                                int recordTypeIndex;
                                int startTimeIndex;
                                int endTimeIndex;
                                int manualContentIndex;
                                int soapReportIdIndex;
                                int supervisionReportIdIndex;
                                int deletionStatusIndex;
                                int createdAtIndex;
                                int expertIdIndex;
                                try {
                                    rows = (Cursor) closeable;
                                    // An empty cursor leaves noRows and returns EMPTY after
                                    // closing.
                                    if (!rows.moveToFirst()) {
                                        break noRows;
                                    }
                                    // The indexes sit inside a try, so a throw while resolving
                                    // them is stored in e and routed through the failed exit, and
                                    // the cursor still gets closed.
                                    expertIdIndex = rows.getColumnIndex("expert_id");
                                    userIdIndex = rows.getColumnIndex("user_id");
                                    callIdIndex = rows.getColumnIndex("call_id");
                                    userNameIndex = rows.getColumnIndex("user_name");
                                    expertNameIndex = rows.getColumnIndex("expert_name");
                                    recordTypeIndex = rows.getColumnIndex("record_type");
                                    startTimeIndex = rows.getColumnIndex("start_time");
                                    endTimeIndex = rows.getColumnIndex("end_time");
                                    manualContentIndex = rows.getColumnIndex("manual_content");
                                    soapReportIdIndex = rows.getColumnIndex("soap_report_id");
                                    supervisionReportIdIndex = rows.getColumnIndex("supervision_report_id");
                                    deletionStatusIndex = rows.getColumnIndex("deletion_status");
                                    createdAtIndex = rows.getColumnIndex("created_at");
                                } catch (Throwable error) {
                                    e = error;
                                    break failed;
                                }
                                // Each pass of while (true) handles one row. continue moves on
                                // after a successful moveToNext; when there is no next row the
                                // pass falls through to the close and return.
                                while (true) {
                                    try {
                                        String callId;
                                        // An absent column, a null value and "" all give an empty
                                        // callId.
                                        if (callIdIndex < 0 || (callId = rows.getString(callIdIndex)) == null) {
                                            callId = "";
                                        }
                                        // Rows whose call_id is absent, null or empty are skipped.
                                        if (callId.length() != 0) {
                                            // createdAt and manualContent only supply the
                                            // fallbacks used when their columns are absent: 0L and
                                            // null.
                                            long createdAt = 0L;
                                            String manualContent = null;
                                            // The first argument is always 0L, not a legacy id.
                                            // record_type falls back to 1 when the column is
                                            // absent, while every other int falls back to 0. For
                                            // example, a cursor without record_type gives
                                            // recordType 1 on every entity.
                                            list.add(new ExpertCallRecordEntityRoom(0L,
                                                    expertIdIndex >= 0 ? rows.getLong(expertIdIndex) : 0L,
                                                    userIdIndex >= 0 ? rows.getLong(userIdIndex) : 0L, callId,
                                                    userNameIndex >= 0 ? rows.getString(userNameIndex) : null,
                                                    expertNameIndex >= 0 ? rows.getString(expertNameIndex) : null,
                                                    recordTypeIndex >= 0 ? rows.getInt(recordTypeIndex) : 1,
                                                    startTimeIndex >= 0 ? rows.getLong(startTimeIndex) : 0L,
                                                    endTimeIndex >= 0 ? rows.getLong(endTimeIndex) : 0L,
                                                    manualContent = manualContentIndex >= 0 ? rows.getString(manualContentIndex) : manualContent,
                                                    soapReportIdIndex >= 0 ? rows.getLong(soapReportIdIndex) : 0L,
                                                    supervisionReportIdIndex >= 0 ? rows.getLong(supervisionReportIdIndex) : 0L,
                                                    deletionStatusIndex >= 0 ? rows.getInt(deletionStatusIndex) : 0,
                                                    createdAt = createdAtIndex >= 0 ? rows.getLong(createdAtIndex) : createdAt));
                                        }
                                        // Returning true re-enters the loop for the next row.
                                        // False ends the walk and reaches the normal close below.
                                        if (rows.moveToNext()) {
                                            continue;
                                        }
                                        UnitValue unit = UnitValue.INSTANCE;
                                    } catch (Throwable error) {
                                        // A row error is stored in e, and break leaves the while,
                                        // skipping the normal close. The rethrow below then closes
                                        // the cursor through closeFinally.
                                        e = error;
                                        break;
                                    }
                                    // Normal exit: close, then return the filled list.
                                    closeable.close();
                                    return list;
                                }
                            }
                            // Reached only through the failed label or the break from the loop,
                            // both with e already set.
                            try {
                                throw e;
                            } finally {
                                // closeFinally receives the cursor and the error that caused the
                                // early exit.
                                ComposeUtilsKt.closeFinally(closeable, e);
                            }
                        }
                        // Reached after leaving noRows when the cursor had no first row.
                        closeable.close();
                        return empty;
                    }
                }
            }
            // Covers a missing or uninitialised helper and a null or closed database.
            return empty;
        } catch (Throwable undeclared) {
            // The leading throw is needed only because the Java compiler cannot tell that
            // sneakyThrow never returns normally.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads app_expert_chat_records in ascending timestamp_ms order into
     * ExpertChatRecordEntityRoom objects, skipping rows without a call_id. The query is unguarded
     * and there is no sneakyThrow wrapper, so errors surface to the caller as thrown.
     */
    public static List readExpertChatRecords() throws IOException {
        BackCallbackAction empty = BackCallbackAction.EMPTY;
        LegacySchemaHelper helper = LegacyDatabaseHolder.instance;
        if (helper != null && helper.isInitialized()) {
            SQLiteDatabase database = helper.getDatabase();
            if (database != null && database.isOpen()) {
                // Oldest first, so the list follows message time.
                Cursor cursor = database.query("app_expert_chat_records", StateUtils.COLUMN_NAMES, null, null, null, null,
                        "timestamp_ms ASC");
                if (cursor != null) {
                    // Pre-sized to the full row count.
                    ArrayList list = new ArrayList<>(cursor.getCount());
                    Closeable closeable = cursor;
                    readRows: {
                        try {
                            Cursor rows = (Cursor) closeable;
                            // An empty table closes the cursor and returns EMPTY.
                            if (!rows.moveToFirst()) {
                                break readRows;
                            }
                            // Resolved once. Names missing from StateUtils.COLUMN_NAMES give -1
                            // and fall back below.
                            int senderIdIndex = rows.getColumnIndex("sender_id");
                            int callIdIndex = rows.getColumnIndex("call_id");
                            int senderRoleIndex = rows.getColumnIndex("sender_role");
                            int senderNameIndex = rows.getColumnIndex("sender_name");
                            int contentIndex = rows.getColumnIndex("content");
                            int contentStatusIndex = rows.getColumnIndex("content_status");
                            int commentIndex = rows.getColumnIndex("ai_supervision_comment");
                            int timestampIndex = rows.getColumnIndex("timestamp_ms");
                            int createdAtIndex = rows.getColumnIndex("created_at");
                            do {
                                String callId;
                                // An absent column, a null value and "" all give an empty callId.
                                if (callIdIndex < 0 || (callId = rows.getString(callIdIndex)) == null) {
                                    callId = "";
                                }
                                // Only rows with a non-empty call_id are added.
                                if (callId.length() != 0) {
                                    // contentStatus, comment and createdAt hold only the fallbacks
                                    // 0, null and 0L used when their columns are absent.
                                    int contentStatus = 0;
                                    String comment = null;
                                    long createdAt = 0L;
                                    // sender_id and sender_role are read as ints; sender_name and
                                    // content pass null when absent. The first argument is always
                                    // 0L.
                                    list.add(new ExpertChatRecordEntityRoom(0L,
                                            senderIdIndex >= 0 ? rows.getInt(senderIdIndex) : 0, callId,
                                            senderRoleIndex >= 0 ? rows.getInt(senderRoleIndex) : 0,
                                            senderNameIndex >= 0 ? rows.getString(senderNameIndex) : null,
                                            contentIndex >= 0 ? rows.getString(contentIndex) : null,
                                            contentStatus = contentStatusIndex >= 0 ? rows.getInt(contentStatusIndex) : contentStatus,
                                            comment = commentIndex >= 0 ? rows.getString(commentIndex) : comment,
                                            timestampIndex >= 0 ? rows.getLong(timestampIndex) : 0L,
                                            createdAt = createdAtIndex >= 0 ? rows.getLong(createdAtIndex) : createdAt));
                                }
                            } while (rows.moveToNext());
                            UnitValue unit = UnitValue.INSTANCE;
                        } catch (Throwable e) {
                            // Same close-then-rethrow as the other readers.
                            try {
                                throw e;
                            } finally {
                                ComposeUtilsKt.closeFinally(closeable, e);
                            }
                        }
                        // Normal exit with the filled list.
                        closeable.close();
                        return list;
                    }
                    // The cursor had no first row.
                    closeable.close();
                    return empty;
                }
            }
        }
        return empty;
    }

    /**
     * Reads app_expert_soap_reports newest first by created_at into ExpertSoapReportEntityRoom
     * objects. There is no key check, so each row yields one entity. Absent text columns give
     * null, absent numeric columns give 0.
     */
    public static List readExpertSoapReports() throws IOException {
        BackCallbackAction empty = BackCallbackAction.EMPTY;
        LegacySchemaHelper helper = LegacyDatabaseHolder.instance;
        if (helper != null && helper.isInitialized()) {
            SQLiteDatabase database = helper.getDatabase();
            if (database != null && database.isOpen()) {
                // Unguarded query: a missing table or column throws to the caller.
                Cursor cursor = database.query("app_expert_soap_reports", ExpertSoapReportColumns.COLUMNS, null, null, null, null,
                        "created_at DESC");
                if (cursor != null) {
                    // Sized to the row count; since no row is skipped, the list ends exactly that
                    // size.
                    ArrayList list = new ArrayList<>(cursor.getCount());
                    Closeable closeable = cursor;
                    readRows: {
                        try {
                            Cursor rows = (Cursor) closeable;
                            // An empty table closes the cursor and returns EMPTY.
                            if (!rows.moveToFirst()) {
                                break readRows;
                            }
                            // The eight text and numeric columns, plus created_at and updated_at,
                            // are resolved once.
                            int userIdIndex = rows.getColumnIndex("user_id");
                            int statusIndex = rows.getColumnIndex("status");
                            int sourceCallIdsIndex = rows.getColumnIndex("source_call_ids");
                            int subjectiveIndex = rows.getColumnIndex("subjective");
                            int objectiveIndex = rows.getColumnIndex("objective");
                            int assessmentIndex = rows.getColumnIndex("assessment");
                            int planIndex = rows.getColumnIndex("plan");
                            int summaryIndex = rows.getColumnIndex("summary");
                            int createdAtIndex = rows.getColumnIndex("created_at");
                            int updatedAtIndex = rows.getColumnIndex("updated_at");
                            // No skip test in this loop: a row whose columns are all null still
                            // becomes an entity.
                            do {
                                // updatedAt and summary hold only the fallbacks 0L and null used
                                // when their columns are absent.
                                long updatedAt = 0L;
                                String summary = null;
                                // Argument order: 0L, user_id, status, source_call_ids,
                                // subjective, objective, assessment, plan, summary, created_at,
                                // updated_at.
                                list.add(new ExpertSoapReportEntityRoom(0L,
                                        userIdIndex >= 0 ? rows.getLong(userIdIndex) : 0L,
                                        statusIndex >= 0 ? rows.getInt(statusIndex) : 0,
                                        sourceCallIdsIndex >= 0 ? rows.getString(sourceCallIdsIndex) : null,
                                        subjectiveIndex >= 0 ? rows.getString(subjectiveIndex) : null,
                                        objectiveIndex >= 0 ? rows.getString(objectiveIndex) : null,
                                        assessmentIndex >= 0 ? rows.getString(assessmentIndex) : null,
                                        planIndex >= 0 ? rows.getString(planIndex) : null,
                                        summary = summaryIndex >= 0 ? rows.getString(summaryIndex) : summary,
                                        createdAtIndex >= 0 ? rows.getLong(createdAtIndex) : 0L,
                                        updatedAt = updatedAtIndex >= 0 ? rows.getLong(updatedAtIndex) : updatedAt));
                            } while (rows.moveToNext());
                            UnitValue unit = UnitValue.INSTANCE;
                        } catch (Throwable e) {
                            // Same close-then-rethrow as the other readers.
                            try {
                                throw e;
                            } finally {
                                ComposeUtilsKt.closeFinally(closeable, e);
                            }
                        }
                        // Normal exit with one entity per legacy row.
                        closeable.close();
                        return list;
                    }
                    // The cursor had no first row.
                    closeable.close();
                    return empty;
                }
            }
        }
        return empty;
    }

    /**
     * Reads app_expert_supervision_reports newest first by created_at into
     * ExpertSupervisionReportEntityRoom objects, one per row with no filtering. The query is
     * unguarded.
     */
    public static List readExpertSupervisionReports() throws IOException {
        BackCallbackAction empty = BackCallbackAction.EMPTY;
        LegacySchemaHelper helper = LegacyDatabaseHolder.instance;
        if (helper != null && helper.isInitialized()) {
            SQLiteDatabase database = helper.getDatabase();
            if (database != null && database.isOpen()) {
                // Ordering by created_at DESC puts the newest report first in the list.
                Cursor cursor = database.query("app_expert_supervision_reports", StateUtils2.REPORT_COLUMNS, null, null, null, null,
                        "created_at DESC");
                if (cursor != null) {
                    // Sized to the row count; no row is skipped.
                    ArrayList list = new ArrayList<>(cursor.getCount());
                    Closeable closeable = cursor;
                    readRows: {
                        try {
                            Cursor rows = (Cursor) closeable;
                            // An empty table closes the cursor and returns EMPTY.
                            if (!rows.moveToFirst()) {
                                break readRows;
                            }
                            // Resolved once; a name missing from the cursor gives -1 and its
                            // fallback below.
                            int userIdIndex = rows.getColumnIndex("user_id");
                            int statusIndex = rows.getColumnIndex("status");
                            int sourceCallIdsIndex = rows.getColumnIndex("source_call_ids");
                            int reportContentIndex = rows.getColumnIndex("report_content");
                            int scoreIndex = rows.getColumnIndex("score");
                            int empathyScoreIndex = rows.getColumnIndex("empathy_score");
                            int skillAnalysisIndex = rows.getColumnIndex("skill_analysis_json");
                            int createdAtIndex = rows.getColumnIndex("created_at");
                            int updatedAtIndex = rows.getColumnIndex("updated_at");
                            // Like the SOAP reader, every row is added.
                            do {
                                // updatedAt, empathyScore and skillAnalysis hold only the
                                // fallbacks 0L, 0 and null used when their columns are absent.
                                long updatedAt = 0L;
                                int empathyScore = 0;
                                String skillAnalysis = null;
                                // Argument order: 0L, user_id, status, source_call_ids,
                                // report_content, score, empathy_score, skill_analysis_json,
                                // created_at, updated_at. score and empathy_score are ints.
                                list.add(new ExpertSupervisionReportEntityRoom(0L,
                                        userIdIndex >= 0 ? rows.getLong(userIdIndex) : 0L,
                                        statusIndex >= 0 ? rows.getInt(statusIndex) : 0,
                                        sourceCallIdsIndex >= 0 ? rows.getString(sourceCallIdsIndex) : null,
                                        reportContentIndex >= 0 ? rows.getString(reportContentIndex) : null,
                                        scoreIndex >= 0 ? rows.getInt(scoreIndex) : 0,
                                        empathyScore = empathyScoreIndex >= 0 ? rows.getInt(empathyScoreIndex) : empathyScore,
                                        skillAnalysis = skillAnalysisIndex >= 0 ? rows.getString(skillAnalysisIndex) : skillAnalysis,
                                        createdAtIndex >= 0 ? rows.getLong(createdAtIndex) : 0L,
                                        updatedAt = updatedAtIndex >= 0 ? rows.getLong(updatedAtIndex) : updatedAt));
                            } while (rows.moveToNext());
                            UnitValue unit = UnitValue.INSTANCE;
                        } catch (Throwable e) {
                            // Same close-then-rethrow as the other readers.
                            try {
                                throw e;
                            } finally {
                                ComposeUtilsKt.closeFinally(closeable, e);
                            }
                        }
                        // Normal exit with one entity per legacy row.
                        closeable.close();
                        return list;
                    }
                    closeable.close();
                    return empty;
                }
            }
        }
        return empty;
    }

    /**
     * Reads TABLE_FRIEND_INFO in the cursor's natural order into FriendInfoEntityRoom objects,
     * skipping rows whose FRIEND_INFO_ID is empty. The query is unguarded, and any Throwable
     * leaves through sneakyThrow unchanged.
     */
    public static List readFriendInfo() throws IOException {
        // Wraps the whole body so the rethrow from the row loop and any query error both pass
        // through sneakyThrow.
        try {
            BackCallbackAction empty = BackCallbackAction.EMPTY;
            LegacySchemaHelper helper = LegacyDatabaseHolder.instance;
            if (helper != null && helper.isInitialized()) {
                SQLiteDatabase database = helper.getDatabase();
                if (database != null && database.isOpen()) {
                    // The column array is WebpHeaderReader.FRIEND_INFO_KEYS, while the indexes
                    // below look up FRIEND_ prefixed names. Any of those names absent from the
                    // cursor reads as its fallback value.
                    Cursor cursor = database.query("TABLE_FRIEND_INFO", WebpHeaderReader.FRIEND_INFO_KEYS, null, null, null, null, null);
                    if (cursor != null) {
                        ArrayList list = new ArrayList<>(cursor.getCount());
                        Closeable closeable = cursor;
                        // Same two-label layout as readExpertCallRecords: noRows for an empty
                        // cursor, failed for an error while resolving indexes.
                        noRows: {
                            Throwable e;
                            failed: {
                                Cursor rows;
                                int nicknameIndex;
                                int faceJpgIndex;
                                int locationIndex;
                                int joinTimeIndex;
                                int seoKeyWordIndex;
                                int bakNameIndex;
                                int vipIndex;
                                int sexIndex;
                                int ageIndex;
                                int userTypeIndex;
                                int isGuanZhuIndex;
                                int isFriendIndex;
                                int creditIndex;
                                int friendIdIndex;
                                try {
                                    rows = (Cursor) closeable;
                                    if (!rows.moveToFirst()) {
                                        break noRows;
                                    }
                                    // Fourteen indexes are resolved once inside a try, so a
                                    // failure here still reaches the closing rethrow.
                                    friendIdIndex = rows.getColumnIndex("FRIEND_INFO_ID");
                                    nicknameIndex = rows.getColumnIndex("FRIEND_INFO_NICKNAME");
                                    faceJpgIndex = rows.getColumnIndex("FRIEND_INFO_FACE_JPG");
                                    locationIndex = rows.getColumnIndex("FRIEND_INFO_LOCATION");
                                    joinTimeIndex = rows.getColumnIndex("FRIEND_JOIN_TIME");
                                    seoKeyWordIndex = rows.getColumnIndex("FRIEND_SEO_KEY_WORD");
                                    bakNameIndex = rows.getColumnIndex("FRIEND_BAK_NAME");
                                    vipIndex = rows.getColumnIndex("FRIEND_INFO_VIP");
                                    sexIndex = rows.getColumnIndex("FRIEND_INFO_SEX");
                                    ageIndex = rows.getColumnIndex("FRIEND_INFO_AGE");
                                    userTypeIndex = rows.getColumnIndex("FRIEND_USER_TYPE");
                                    isGuanZhuIndex = rows.getColumnIndex("FRIEND_IS_GUAN_ZHU");
                                    isFriendIndex = rows.getColumnIndex("FRIEND_IS_FRIEND");
                                    creditIndex = rows.getColumnIndex("FRIEND_CREDIT");
                                } catch (Throwable error) {
                                    e = error;
                                    break failed;
                                }
                                // One row per pass; continue after moveToNext, fall through when
                                // no next row is left.
                                while (true) {
                                    try {
                                        String friendId;
                                        // FRIEND_INFO_ID is read as text, so an id stored as an
                                        // SQLite integer comes back in its string form.
                                        if (friendIdIndex < 0 || (friendId = rows.getString(friendIdIndex)) == null) {
                                            friendId = "";
                                        }
                                        // Rows with an empty id are skipped.
                                        if (friendId.length() != 0) {
                                            // bakName and credit hold only the fallbacks null and
                                            // 0 used when their columns are absent.
                                            String bakName = null;
                                            int credit = 0;
                                            // Text columns pass null when absent and int columns
                                            // pass 0; the first argument is always 0L. The order
                                            // follows the index list above except that the id
                                            // comes second.
                                            list.add(new FriendInfoEntityRoom(0L, friendId,
                                                    nicknameIndex >= 0 ? rows.getString(nicknameIndex) : null,
                                                    faceJpgIndex >= 0 ? rows.getString(faceJpgIndex) : null,
                                                    locationIndex >= 0 ? rows.getString(locationIndex) : null,
                                                    joinTimeIndex >= 0 ? rows.getString(joinTimeIndex) : null,
                                                    seoKeyWordIndex >= 0 ? rows.getString(seoKeyWordIndex) : null,
                                                    bakName = bakNameIndex >= 0 ? rows.getString(bakNameIndex) : bakName,
                                                    vipIndex >= 0 ? rows.getInt(vipIndex) : 0,
                                                    sexIndex >= 0 ? rows.getInt(sexIndex) : 0,
                                                    ageIndex >= 0 ? rows.getInt(ageIndex) : 0,
                                                    userTypeIndex >= 0 ? rows.getInt(userTypeIndex) : 0,
                                                    isGuanZhuIndex >= 0 ? rows.getInt(isGuanZhuIndex) : 0,
                                                    isFriendIndex >= 0 ? rows.getInt(isFriendIndex) : 0,
                                                    credit = creditIndex >= 0 ? rows.getInt(creditIndex) : credit));
                                        }
                                        // true continues with the next row, false ends the walk.
                                        if (rows.moveToNext()) {
                                            continue;
                                        }
                                        UnitValue unit = UnitValue.INSTANCE;
                                    } catch (Throwable error) {
                                        // A row error is stored and the loop is left without the
                                        // normal close.
                                        e = error;
                                        break;
                                    }
                                    closeable.close();
                                    return list;
                                }
                            }
                            // rethrown is set before the throw, so closeFinally always receives
                            // the error that ended the read.
                            Throwable rethrown = null;
                            try {
                                rethrown = e;
                                throw rethrown;
                            } finally {
                                // Closes the cursor with the error attached, then the throwable
                                // continues outward to the sneakyThrow catch.
                                ComposeUtilsKt.closeFinally(closeable, rethrown);
                            }
                        }
                        // The cursor had no first row.
                        closeable.close();
                        return empty;
                    }
                }
            }
            return empty;
        } catch (Throwable undeclared) {
            // Passes the original throwable on unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads TABLE_LISTENER into ListenerEntityRoom objects, skipping rows without a
     * LISTENER_USER_ID. A failed query becomes EMPTY. Row errors close the cursor and rethrow
     * through sneakyThrow.
     */
    public static List readListeners() throws IOException {
        try {
            BackCallbackAction empty = BackCallbackAction.EMPTY;
            LegacySchemaHelper helper = LegacyDatabaseHolder.instance;
            if (helper != null && helper.isInitialized()) {
                SQLiteDatabase database = helper.getDatabase();
                if (database != null && database.isOpen()) {
                    Cursor cursor;
                    try {
                        // Caught and turned into cursor = null, so a missing TABLE_LISTENER makes
                        // this reader return EMPTY and the caller marks listener_migrated_v1 done.
                        cursor = database.query("TABLE_LISTENER", ListenerColumns.COLUMNS, null, null, null, null, null);
                    } catch (Throwable e) {
                        String message = StringConcat.concat("legacy listener missing: ", e.getMessage());
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty(message);
                        cursor = null;
                    }
                    if (cursor != null) {
                        // Pre-sized to the row count.
                        int count = cursor.getCount();
                        ArrayList list = new ArrayList<>(count);
                        Closeable closeable = cursor;
                        readRows: {
                            try {
                                Cursor rows = (Cursor) closeable;
                                // An empty table closes the cursor and returns EMPTY.
                                if (!rows.moveToFirst()) {
                                    break readRows;
                                }
                                // Every index is resolved once before the loop; a name missing
                                // from ListenerColumns.COLUMNS gives -1.
                                int userIdIndex = rows.getColumnIndex("LISTENER_USER_ID");
                                int xingXiangJpgIndex = rows.getColumnIndex("LISTENER_XING_XIANG_JPG");
                                int allHoursIndex = rows.getColumnIndex("LISTENER_ALL_HOURS");
                                int monthHoursIndex = rows.getColumnIndex("LISTENER_MONTH_HOURS");
                                int longNumIndex = rows.getColumnIndex("LISTENER_LONG_NUM");
                                int answerWeightIndex = rows.getColumnIndex("LISTENER_ANSWER_WEIGHT");
                                int orderWeightIndex = rows.getColumnIndex("LISTENER_ORDER_WEIGHT");
                                int feeNumIndex = rows.getColumnIndex("LISTENER_FEE_NUM");
                                int serviceNumIndex = rows.getColumnIndex("LISTENER_SERVICE_NUM");
                                // Names are matched exactly as spelled, including
                                // LISTENER_AVGS_CORE and LISTENER_MIDDEL_NUMS. Some visibility and
                                // rest-time columns here carry a USER_ prefix. Changing any
                                // spelling makes that field fall back to 0 or "" without an error.
                                int avgScoreIndex = rows.getColumnIndex("LISTENER_AVGS_CORE");
                                int badNumsIndex = rows.getColumnIndex("LISTENER_BAD_NUMS");
                                int middleNumsIndex = rows.getColumnIndex("LISTENER_MIDDEL_NUMS");
                                int goodNumsIndex = rows.getColumnIndex("LISTENER_GOOD_NUMS");
                                int addOrderIndex = rows.getColumnIndex("LISTENER_ADD_ORDER");
                                int avgMinIndex = rows.getColumnIndex("LISTENER_AVG_MIN");
                                int warnIndex = rows.getColumnIndex("LISTENER_WARN");
                                int freeAnswerIndex = rows.getColumnIndex("LISTENER_FREE_ANSWER");
                                int remarkIndex = rows.getColumnIndex("LISTENER_REMARK");
                                int titleIndex = rows.getColumnIndex("LISTENER_TITLE");
                                int sexIndex = rows.getColumnIndex("LISTENER_SEX");
                                int fansIndex = rows.getColumnIndex("LISTENER_FANS");
                                int authIndex = rows.getColumnIndex("LISTENER_AUTH");
                                int ageIndex = rows.getColumnIndex("LISTENER_AGE");
                                int enableMsgCountIndex = rows.getColumnIndex("LISTENER_ENABLE_MSG_COUNT");
                                int enableSmsIndex = rows.getColumnIndex("LISTENER_ENABLE_SMS");
                                int creditIndex = rows.getColumnIndex("LISTENER_CREDIT");
                                int weiboNumIndex = rows.getColumnIndex("LISTENER_WEIBO_NUM");
                                int rateIndex = rows.getColumnIndex("LISTENER_RATE");
                                int maxRateIndex = rows.getColumnIndex("LISTENER_MAX_RATE");
                                int minRateIndex = rows.getColumnIndex("LISTENER_MIN_RATE");
                                int answerTelIndex = rows.getColumnIndex("LISTENER_ANSWER_TEL");
                                int moneyIndex = rows.getColumnIndex("LISTENER_MONEY");
                                int faceJpgIndex = rows.getColumnIndex("LISTENER_FACE_JPG");
                                int companyIndex = rows.getColumnIndex("LISTENER_COMPANY");
                                int specialtyIndex = rows.getColumnIndex("LISTENER_SPECIALTY");
                                int summaryIndex = rows.getColumnIndex("LISTENER_SUMMARY");
                                int birthdayIndex = rows.getColumnIndex("LISTENER_BIRTHDAY");
                                int detailsIndex = rows.getColumnIndex("LISTENER_DETAILS");
                                int provinceIndex = rows.getColumnIndex("LISTENER_PROVINCE");
                                int cityIndex = rows.getColumnIndex("LISTENER_CITY");
                                int flowerIndex = rows.getColumnIndex("LISTENER_FLOWER");
                                int geanbiIndex = rows.getColumnIndex("LISTENER_GEANBI");
                                int jiangfeiIndex = rows.getColumnIndex("LISTENER_JIANGFEI");
                                int hunyinIndex = rows.getColumnIndex("LISTENER_HUNYIN");
                                int imReplyIndex = rows.getColumnIndex("LISTENER_IM_REPLY");
                                int imReplyTimeIndex = rows.getColumnIndex("LISTENER_IM_REPLY_TIME");
                                int imReplyWeightIndex = rows.getColumnIndex("LISTENER_IM_REPLY_WEIGHT");
                                int isZhengShuIndex = rows.getColumnIndex("LISTENER_IS_ZHENG_SHU");
                                int isHarassIndex = rows.getColumnIndex("LISTENER_IS_HARASS");
                                int invisibleIndex = rows.getColumnIndex("USER_INVISIBLE");
                                int restTimeNameIndex = rows.getColumnIndex("USER_REST_TIME_NAME");
                                int restRemainingSecondsIndex = rows.getColumnIndex("USER_REST_REMAINING_SECONDS");
                                int restTimeDescriptionIndex = rows.getColumnIndex("USER_REST_TIME_DESCRIPTION");
                                int restEndTimeIndex = rows.getColumnIndex("LISTENER_REST_END_TIME");
                                int nicknameIndex = rows.getColumnIndex("LISTENER_NICKNAME");
                                do {
                                    // listenerString never returns null. An absent or null user id
                                    // becomes "" and the row is skipped.
                                    String userId = listenerString(rows, userIdIndex);
                                    if (userId.length() != 0) {
                                        String xingXiangJpg = listenerString(rows, xingXiangJpgIndex);
                                        // imReply starts at 0.0F and is overwritten only when
                                        // LISTENER_IM_REPLY exists. The float columns use getFloat
                                        // directly because the helpers cover only ints and
                                        // strings.
                                        float imReply = 0.0F;
                                        // allHours and monthHours default to 0.0F when absent.
                                        float allHours = allHoursIndex >= 0 ? rows.getFloat(allHoursIndex) : 0.0F;
                                        float monthHours = monthHoursIndex >= 0 ? rows.getFloat(monthHoursIndex) : 0.0F;
                                        int longNum = listenerInt(rows, longNumIndex);
                                        int answerWeight = listenerInt(rows, answerWeightIndex);
                                        int orderWeight = listenerInt(rows, orderWeightIndex);
                                        int feeNum = listenerInt(rows, feeNumIndex);
                                        int serviceNum = listenerInt(rows, serviceNumIndex);
                                        String avgScore = listenerString(rows, avgScoreIndex);
                                        int badNums = listenerInt(rows, badNumsIndex);
                                        int middleNums = listenerInt(rows, middleNumsIndex);
                                        int goodNums = listenerInt(rows, goodNumsIndex);
                                        String addOrder = listenerString(rows, addOrderIndex);
                                        // avgMin uses an explicit if/else for the same 0.0F
                                        // default.
                                        float avgMin;
                                        if (avgMinIndex >= 0) {
                                            avgMin = rows.getFloat(avgMinIndex);
                                        } else {
                                            avgMin = 0.0F;
                                        }
                                        int warn = listenerInt(rows, warnIndex);
                                        int freeAnswer = listenerInt(rows, freeAnswerIndex);
                                        String remark = listenerString(rows, remarkIndex);
                                        String title = listenerString(rows, titleIndex);
                                        int sex = listenerInt(rows, sexIndex);
                                        int fans = listenerInt(rows, fansIndex);
                                        int auth = listenerInt(rows, authIndex);
                                        int age = listenerInt(rows, ageIndex);
                                        int enableMsgCount = listenerInt(rows, enableMsgCountIndex);
                                        int enableSms = listenerInt(rows, enableSmsIndex);
                                        int credit = listenerInt(rows, creditIndex);
                                        int weiboNum = listenerInt(rows, weiboNumIndex);
                                        String rate = listenerString(rows, rateIndex);
                                        String maxRate = listenerString(rows, maxRateIndex);
                                        String minRate = listenerString(rows, minRateIndex);
                                        String answerTel = listenerString(rows, answerTelIndex);
                                        String money = listenerString(rows, moneyIndex);
                                        String faceJpg = listenerString(rows, faceJpgIndex);
                                        String company = listenerString(rows, companyIndex);
                                        String specialty = listenerString(rows, specialtyIndex);
                                        String summary = listenerString(rows, summaryIndex);
                                        String birthday = listenerString(rows, birthdayIndex);
                                        String details = listenerString(rows, detailsIndex);
                                        String province = listenerString(rows, provinceIndex);
                                        String city = listenerString(rows, cityIndex);
                                        int flower = listenerInt(rows, flowerIndex);
                                        String geanbi = listenerString(rows, geanbiIndex);
                                        String jiangfei = listenerString(rows, jiangfeiIndex);
                                        int hunyin = listenerInt(rows, hunyinIndex);
                                        if (imReplyIndex >= 0) {
                                            imReply = rows.getFloat(imReplyIndex);
                                        }
                                        int imReplyTime = listenerInt(rows, imReplyTimeIndex);
                                        int imReplyWeight = listenerInt(rows, imReplyWeightIndex);
                                        int isZhengShu = listenerInt(rows, isZhengShuIndex);
                                        int isHarass = listenerInt(rows, isHarassIndex);
                                        int invisible = listenerInt(rows, invisibleIndex);
                                        String restTimeName = listenerString(rows, restTimeNameIndex);
                                        int restRemainingSeconds = listenerInt(rows, restRemainingSecondsIndex);
                                        String restTimeDescription = listenerString(rows, restTimeDescriptionIndex);
                                        // restEndTime is the only long read in this loop and
                                        // defaults to 0L.
                                        long restEndTime;
                                        if (restEndTimeIndex >= 0) {
                                            restEndTime = rows.getLong(restEndTimeIndex);
                                        } else {
                                            restEndTime = 0L;
                                        }
                                        String nickname = listenerString(rows, nicknameIndex);
                                        // The arguments follow the local variables in declaration
                                        // order, then a run of fixed values. The values 0, null,
                                        // 0, 0, 0, 251658240 and null are passed for every
                                        // listener rather than read from the row.
                                        list.add(new ListenerEntityRoom(0L, userId, xingXiangJpg, allHours, monthHours, longNum,
                                                answerWeight, orderWeight, feeNum, serviceNum, avgScore, badNums,
                                                middleNums, goodNums, addOrder, avgMin, warn, freeAnswer, remark, title, sex, fans,
                                                auth, age, enableMsgCount, enableSms, credit, weiboNum,
                                                rate, maxRate, minRate, answerTel, money, faceJpg, company, specialty, summary,
                                                birthday, details, province, city, flower, geanbi,
                                                jiangfei, hunyin, imReply, imReplyTime, imReplyWeight, isZhengShu, isHarass,
                                                invisible, restTimeName, restRemainingSeconds, restTimeDescription, restEndTime,
                                                nickname, 0, null, 0,
                                                0, 0, 251658240, null));
                                    }
                                } while (rows.moveToNext());
                                UnitValue unit = UnitValue.INSTANCE;
                            } catch (Throwable e) {
                                // rethrown is set before the throw so closeFinally always gets the
                                // error.
                                Throwable rethrown = null;
                                try {
                                    rethrown = e;
                                    throw rethrown;
                                } finally {
                                    ComposeUtilsKt.closeFinally(closeable, rethrown);
                                }
                            }
                            closeable.close();
                            // Normal exit with the filled list.
                            return list;
                        }
                        closeable.close();
                        // The cursor had no first row.
                        return empty;
                    }
                }
            }
            // Covers a missing or uninitialised helper and a null or closed database.
            return empty;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the int at index, or 0 when the index is negative, as getColumnIndex reports for an
     * absent column. Example: listenerInt(rows, -1) gives 0 without touching the cursor.
     */
    public static final int listenerInt(Cursor cursor, int index) {
        if (index >= 0) {
            return cursor.getInt(index);
        }
        return 0;
    }

    /**
     * Returns the string at index, or "" when the index is negative or the stored value is null,
     * so callers never see null. Example: a NULL LISTENER_REMARK gives remark "".
     */
    public static final String listenerString(Cursor cursor, int index) {
        if (index >= 0) {
            String string = cursor.getString(index);
            if (string != null) {
                return string;
            }
        }
        return "";
    }

    /**
     * Shared reader for the three question tables. It queries the given table with the given
     * columns, reads USER_ID and Q_ID from each row and returns UserQuestionPair values. A failed
     * query yields EMPTY instead of throwing.
     */
    public static List readQuestionTable(String table, String[] columns) throws IOException {
        try {
            BackCallbackAction empty = BackCallbackAction.EMPTY;
            LegacySchemaHelper helper = LegacyDatabaseHolder.instance;
            if (helper != null && helper.isInitialized()) {
                SQLiteDatabase database = helper.getDatabase();
                if (database != null && database.isOpen()) {
                    Cursor cursor;
                    try {
                        // No ordering, so pairs follow the cursor's natural order.
                        cursor = database.query(table, columns, null, null, null, null, null);
                    } catch (Throwable e) {
                        // The table name is part of the message so the three callers can be told
                        // apart. The catch then continues with a null cursor.
                        String message = StringConcat4.concat("legacy ", table, " missing: ", e.getMessage());
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty(message);
                        cursor = null;
                    }
                    if (cursor != null) {
                        // Pre-sized to the row count.
                        ArrayList list = new ArrayList<>(cursor.getCount());
                        Closeable closeable = cursor;
                        noRows: {
                            Throwable e;
                            failed: {
                                Cursor rows;
                                int userIdIndex;
                                int questionIdIndex;
                                try {
                                    rows = (Cursor) closeable;
                                    // An empty table closes the cursor and returns EMPTY.
                                    if (!rows.moveToFirst()) {
                                        break noRows;
                                    }
                                    // Only these two indexes are read, whatever else the column
                                    // array holds.
                                    userIdIndex = rows.getColumnIndex("USER_ID");
                                    questionIdIndex = rows.getColumnIndex("Q_ID");
                                } catch (Throwable error) {
                                    e = error;
                                    break failed;
                                }
                                while (true) {
                                    // questionId is reset to "" at the top of each pass, so a row
                                    // with a null or absent Q_ID cannot inherit the previous row's
                                    // value.
                                    String questionId = "";
                                    try {
                                        String userId;
                                        // userId may end up "" and the pair is still kept; only
                                        // Q_ID decides whether a row is added.
                                        if (userIdIndex < 0 || (userId = rows.getString(userIdIndex)) == null) {
                                            userId = "";
                                        }
                                        if (questionIdIndex >= 0) {
                                            String value = rows.getString(questionIdIndex);
                                            if (value != null) {
                                                questionId = value;
                                            }
                                        }
                                        // Example: USER_ID "5" with Q_ID null is dropped, while
                                        // USER_ID null with Q_ID "9" gives the pair ("", "9").
                                        if (questionId.length() != 0) {
                                            list.add(new UserQuestionPair(userId, questionId));
                                        }
                                        // true continues with the next row, false ends the walk.
                                        if (rows.moveToNext()) {
                                            continue;
                                        }
                                        UnitValue unit = UnitValue.INSTANCE;
                                    } catch (Throwable error) {
                                        // A row error is stored and the loop is left without the
                                        // normal close.
                                        e = error;
                                        break;
                                    }
                                    closeable.close();
                                    return list;
                                }
                            }
                            // Closes through closeFinally with the error, then rethrows it to the
                            // sneakyThrow catch.
                            try {
                                throw e;
                            } finally {
                                ComposeUtilsKt.closeFinally(closeable, e);
                            }
                        }
                        // The cursor had no first row.
                        closeable.close();
                        return empty;
                    }
                }
            }
            return empty;
        } catch (Throwable undeclared) {
            // Passes the original throwable on unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads TABLE_USER_BLACK and keeps one entity per row with a non-empty USER_ID. The query is
     * unguarded, so a missing table throws to the caller.
     */
    public static List readUserBlacklist() throws IOException {
        BackCallbackAction empty = BackCallbackAction.EMPTY;
        LegacySchemaHelper helper = LegacyDatabaseHolder.instance;
        if (helper != null && helper.isInitialized()) {
            SQLiteDatabase database = helper.getDatabase();
            if (database != null && database.isOpen()) {
                // No ordering; entities follow the cursor's natural order.
                Cursor cursor = database.query("TABLE_USER_BLACK", StateUtils.USER_BLACK_COLUMNS, null, null, null, null, null);
                if (cursor != null) {
                    ArrayList list = new ArrayList<>(cursor.getCount());
                    Closeable closeable = cursor;
                    readRows: {
                        try {
                            Cursor rows = (Cursor) closeable;
                            // An empty table closes the cursor and returns EMPTY.
                            if (!rows.moveToFirst()) {
                                break readRows;
                            }
                            // The only column read; -1 when it is missing, in which case every row
                            // is skipped.
                            int userIdIndex = rows.getColumnIndex("USER_ID");
                            do {
                                String userId;
                                // An absent column, a null value and "" all give an empty userId.
                                if (userIdIndex < 0 || (userId = rows.getString(userIdIndex)) == null) {
                                    userId = "";
                                }
                                // Rows with an empty USER_ID are skipped.
                                if (userId.length() != 0) {
                                    // Only the user id comes from the row; 0L, 0, 4 and null are
                                    // the same for every entity.
                                    list.add(new UserBlackEntityRoom(0L, userId, 0, 4, null));
                                }
                            } while (rows.moveToNext());
                            UnitValue unit = UnitValue.INSTANCE;
                        } catch (Throwable e) {
                            // Same close-then-rethrow as the other readers.
                            try {
                                throw e;
                            } finally {
                                ComposeUtilsKt.closeFinally(closeable, e);
                            }
                        }
                        closeable.close();
                        return list;
                    }
                    closeable.close();
                    return empty;
                }
            }
        }
        return empty;
    }

    /**
     * Reads app_user_call_records newest first by start_time into UserCallRecordEntityRoom
     * objects, skipping rows with an empty call_id. The query is unguarded.
     */
    public static List readUserCallRecords() throws IOException {
        BackCallbackAction empty = BackCallbackAction.EMPTY;
        LegacySchemaHelper helper = LegacyDatabaseHolder.instance;
        if (helper != null && helper.isInitialized()) {
            SQLiteDatabase database = helper.getDatabase();
            if (database != null && database.isOpen()) {
                // Ordering by start_time DESC puts the most recent call first.
                Cursor cursor = database.query("app_user_call_records", CallRecordColumns.COLUMNS, null, null, null, null,
                        "start_time DESC");
                if (cursor != null) {
                    // Pre-sized to the row count.
                    ArrayList list = new ArrayList<>(cursor.getCount());
                    Closeable closeable = cursor;
                    readRows: {
                        try {
                            Cursor rows = (Cursor) closeable;
                            // An empty table closes the cursor and returns EMPTY.
                            if (!rows.moveToFirst()) {
                                break readRows;
                            }
                            // Eleven indexes are resolved once; a missing name gives -1 and its
                            // fallback below.
                            int userIdIndex = rows.getColumnIndex("user_id");
                            int otherPartyIdIndex = rows.getColumnIndex("other_party_id");
                            int otherPartyNameIndex = rows.getColumnIndex("other_party_name");
                            int callIdIndex = rows.getColumnIndex("call_id");
                            int userNameIndex = rows.getColumnIndex("user_name");
                            int expertNameIndex = rows.getColumnIndex("expert_name");
                            int startTimeIndex = rows.getColumnIndex("start_time");
                            int durationIndex = rows.getColumnIndex("duration");
                            int aiAuthStatusIndex = rows.getColumnIndex("ai_auth_status");
                            int deletionStatusIndex = rows.getColumnIndex("deletion_status");
                            int createdAtIndex = rows.getColumnIndex("created_at");
                            do {
                                String callId;
                                // An absent column, a null value and "" all give an empty callId.
                                if (callIdIndex < 0 || (callId = rows.getString(callIdIndex)) == null) {
                                    callId = "";
                                }
                                // Only rows with a non-empty call_id are added.
                                if (callId.length() != 0) {
                                    // createdAt, expertName and deletionStatus hold only the
                                    // fallbacks used when their columns are absent: 0L, null and
                                    // 0.
                                    long createdAt = 0L;
                                    String expertName = null;
                                    int deletionStatus = 0;
                                    // user_id and other_party_id are longs; duration,
                                    // ai_auth_status and deletion_status are ints; text columns
                                    // pass null when absent. The first argument is always 0L, and
                                    // call_id sits fifth.
                                    list.add(new UserCallRecordEntityRoom(0L,
                                            userIdIndex >= 0 ? rows.getLong(userIdIndex) : 0L,
                                            otherPartyIdIndex >= 0 ? rows.getLong(otherPartyIdIndex) : 0L,
                                            otherPartyNameIndex >= 0 ? rows.getString(otherPartyNameIndex) : null, callId,
                                            userNameIndex >= 0 ? rows.getString(userNameIndex) : null,
                                            expertName = expertNameIndex >= 0 ? rows.getString(expertNameIndex) : expertName,
                                            startTimeIndex >= 0 ? rows.getLong(startTimeIndex) : 0L,
                                            durationIndex >= 0 ? rows.getInt(durationIndex) : 0,
                                            aiAuthStatusIndex >= 0 ? rows.getInt(aiAuthStatusIndex) : 0,
                                            deletionStatus = deletionStatusIndex >= 0 ? rows.getInt(deletionStatusIndex) : deletionStatus,
                                            createdAt = createdAtIndex >= 0 ? rows.getLong(createdAtIndex) : createdAt));
                                }
                            } while (rows.moveToNext());
                            UnitValue unit = UnitValue.INSTANCE;
                        } catch (Throwable e) {
                            // Same close-then-rethrow as the other readers.
                            try {
                                throw e;
                            } finally {
                                ComposeUtilsKt.closeFinally(closeable, e);
                            }
                        }
                        // Normal exit with the filled list.
                        closeable.close();
                        return list;
                    }
                    closeable.close();
                    return empty;
                }
            }
        }
        return empty;
    }

    /**
     * Reads app_user_chat_records oldest first by timestamp_ms into UserChatRecordEntityRoom
     * objects, skipping rows with an empty call_id. The query is unguarded.
     */
    public static List readUserChatRecords() throws IOException {
        BackCallbackAction empty = BackCallbackAction.EMPTY;
        LegacySchemaHelper helper = LegacyDatabaseHolder.instance;
        if (helper != null && helper.isInitialized()) {
            SQLiteDatabase database = helper.getDatabase();
            if (database != null && database.isOpen()) {
                // Ascending order keeps messages in time order within the list.
                Cursor cursor = database.query("app_user_chat_records", ChatRecordColumns.COLUMNS, null, null, null, null,
                        "timestamp_ms ASC");
                if (cursor != null) {
                    // Pre-sized to the row count.
                    ArrayList list = new ArrayList<>(cursor.getCount());
                    Closeable closeable = cursor;
                    readRows: {
                        try {
                            Cursor rows = (Cursor) closeable;
                            // An empty table closes the cursor and returns EMPTY.
                            if (!rows.moveToFirst()) {
                                break readRows;
                            }
                            // Five indexes are resolved once before the loop.
                            int senderIdIndex = rows.getColumnIndex("sender_id");
                            int callIdIndex = rows.getColumnIndex("call_id");
                            int contentIndex = rows.getColumnIndex("content");
                            int timestampIndex = rows.getColumnIndex("timestamp_ms");
                            int createdAtIndex = rows.getColumnIndex("created_at");
                            do {
                                String callId;
                                // An absent column, a null value and "" all give an empty callId.
                                if (callIdIndex < 0 || (callId = rows.getString(callIdIndex)) == null) {
                                    callId = "";
                                }
                                // Only rows with a non-empty call_id are added.
                                if (callId.length() != 0) {
                                    long createdAt = 0L;
                                    // Argument order: 0L, sender_id as an int, call_id, content
                                    // (null if absent), timestamp_ms, created_at (0L if absent).
                                    list.add(new UserChatRecordEntityRoom(0L,
                                            senderIdIndex >= 0 ? rows.getInt(senderIdIndex) : 0, callId,
                                            contentIndex >= 0 ? rows.getString(contentIndex) : null,
                                            timestampIndex >= 0 ? rows.getLong(timestampIndex) : 0L,
                                            createdAt = createdAtIndex >= 0 ? rows.getLong(createdAtIndex) : createdAt));
                                }
                            } while (rows.moveToNext());
                            UnitValue unit = UnitValue.INSTANCE;
                        } catch (Throwable e) {
                            // Same close-then-rethrow as the other readers.
                            try {
                                throw e;
                            } finally {
                                ComposeUtilsKt.closeFinally(closeable, e);
                            }
                        }
                        closeable.close();
                        return list;
                    }
                    closeable.close();
                    return empty;
                }
            }
        }
        return empty;
    }

    /**
     * Reads TABLE_USER into UserDataEntityRoom objects, one per row with a non-empty USER_ID. A
     * failed query yields EMPTY. Row errors close the cursor and rethrow through sneakyThrow.
     */
    public static List readUserData() throws IOException {
        try {
            BackCallbackAction empty = BackCallbackAction.EMPTY;
            LegacySchemaHelper helper = LegacyDatabaseHolder.instance;
            if (helper != null && helper.isInitialized()) {
                SQLiteDatabase database = helper.getDatabase();
                if (database != null && database.isOpen()) {
                    Cursor cursor;
                    try {
                        // Swallowed: a missing TABLE_USER makes this reader return EMPTY, and the
                        // caller marks user_data_migrated_v1 done.
                        cursor = database.query("TABLE_USER", ComposeUtilsKt.USER_QUERY_COLUMNS, null, null, null, null, null);
                    } catch (Throwable e) {
                        String message = StringConcat.concat("legacy user_data missing: ", e.getMessage());
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty(message);
                        cursor = null;
                    }
                    if (cursor != null) {
                        // Pre-sized to the row count.
                        int count = cursor.getCount();
                        ArrayList list = new ArrayList<>(count);
                        Closeable closeable = cursor;
                        readRows: {
                            try {
                                Cursor rows = (Cursor) closeable;
                                // An empty table closes the cursor and returns EMPTY.
                                if (!rows.moveToFirst()) {
                                    break readRows;
                                }
                                // Every index is resolved once; a name missing from
                                // ComposeUtilsKt.USER_QUERY_COLUMNS gives -1 and the field falls
                                // back to 0, 0.0F or "".
                                int userIdIndex = rows.getColumnIndex("USER_ID");
                                int creditIndex = rows.getColumnIndex("USER_CREDIT");
                                int mobileIndex = rows.getColumnIndex("USER_MOBILE");
                                int fIdIndex = rows.getColumnIndex("USER_F_ID");
                                int nicknameIndex = rows.getColumnIndex("USER_NICKNAME");
                                int smsCheckedIndex = rows.getColumnIndex("USER_SMS_CHECKED");
                                int faceJpgIndex = rows.getColumnIndex("USER_FACE_JPG");
                                int moneyIndex = rows.getColumnIndex("USER_MONEY");
                                int uptimeIndex = rows.getColumnIndex("USER_UPTIME");
                                int giftAmountIndex = rows.getColumnIndex("USER_GIFT_AMOUNT");
                                int answerTelIndex = rows.getColumnIndex("USER_ANSWER_TEL");
                                int moneyEndTimeIndex = rows.getColumnIndex("USER_MONEY_END_TIME");
                                int giftAmountEndTimeIndex = rows.getColumnIndex("USER_GIFT_AMOUNT_END_TIME");
                                int publicPasswordIndex = rows.getColumnIndex("USER_PUBLIC_PASSWORD");
                                int shareUrlIndex = rows.getColumnIndex("USER_SHARE_URL");
                                int shareMsgIndex = rows.getColumnIndex("USER_SHARE_MSG");
                                int shareImgIndex = rows.getColumnIndex("USER_SHARE_IMG");
                                int shareShowIndex = rows.getColumnIndex("USER_SHARE_SHOW");
                                int imgsIndex = rows.getColumnIndex("USER_IMGS");
                                int authImgsIndex = rows.getColumnIndex("USER_AUTH_IMGS");
                                int enablePayIndex = rows.getColumnIndex("USER_ENABLE_PAY");
                                int zanCountIndex = rows.getColumnIndex("USER_ZAN_COUNT");
                                int vipIndex = rows.getColumnIndex("USER_VIP");
                                int blackListCountIndex = rows.getColumnIndex("USER_BLACK_LIST_COUNT");
                                int jinFaTieIndex = rows.getColumnIndex("USER_JINFATIE");
                                int jinSiLiaoIndex = rows.getColumnIndex("USER_JINSILIAO");
                                int shareClickIndex = rows.getColumnIndex("USER_SHARE_CLICK");
                                int questionCountIndex = rows.getColumnIndex("USER_QUESTION_COUNT");
                                int bandQqIndex = rows.getColumnIndex("USER_BAND_QQ");
                                int isBandWeiXinIndex = rows.getColumnIndex("USER_IS_BAND_WEI_XIN");
                                int bandWeiboIndex = rows.getColumnIndex("USER_BAND_WEIBO");
                                int fansIndex = rows.getColumnIndex("USER_FANS");
                                int sexIndex = rows.getColumnIndex("USER_SEX");
                                int ageIndex = rows.getColumnIndex("USER_AGE");
                                int birthdayIndex = rows.getColumnIndex("USER_BIRTHDAY");
                                int isListenerIndex = rows.getColumnIndex("USER_IS_LISTENER");
                                int enableIndex = rows.getColumnIndex("USER_ENABLE");
                                int rateIndex = rows.getColumnIndex("USER_RATE");
                                int discountIndex = rows.getColumnIndex("USER_DISCOUNT");
                                int authIndex = rows.getColumnIndex("USER_AUTH");
                                int refreshIntervalIndex = rows.getColumnIndex("USER_REFRESH_INTERVAL");
                                int specialtyIndex = rows.getColumnIndex("USER_SPECIALTY");
                                int summaryIndex = rows.getColumnIndex("USER_SUMMARY");
                                int enableSmsIndex = rows.getColumnIndex("USER_ENABLE_SMS");
                                int companyIndex = rows.getColumnIndex("USER_COMPANY");
                                int detailsIndex = rows.getColumnIndex("USER_DETAILS");
                                int titleIndex = rows.getColumnIndex("USER_TITLE");
                                int xingXiangJpgIndex = rows.getColumnIndex("USER_XING_XIANG_JPG");
                                int freeAnswerIndex = rows.getColumnIndex("USER_FREE_ANSWER");
                                int warnIndex = rows.getColumnIndex("USER_WARN");
                                int provinceIndex = rows.getColumnIndex("USER_PROVINCE");
                                int cityIndex = rows.getColumnIndex("USER_CITY");
                                int callHoursIndex = rows.getColumnIndex("USER_CALL_HOURS");
                                int avgMoneyIndex = rows.getColumnIndex("USER_AVG_MONEY");
                                int addOrderIndex = rows.getColumnIndex("USER_ADD_ORDER");
                                int goodNumsIndex = rows.getColumnIndex("USER_GOOD_NUMS");
                                int middleNumsIndex = rows.getColumnIndex("USER_MIDDEL_NUMS");
                                int badNumsIndex = rows.getColumnIndex("USER_BAD_NUMS");
                                // Names are matched exactly as written, including USER_AVGS_CORE,
                                // USER_MIDDEL_NUMS and USER_JINFATIE. A renamed column falls back
                                // silently instead of failing.
                                int avgScoreIndex = rows.getColumnIndex("USER_AVGS_CORE");
                                int serviceNumIndex = rows.getColumnIndex("USER_SERVICE_NUM");
                                int orderWeightIndex = rows.getColumnIndex("USER_ORDER_WEIGHT");
                                int answerWeightIndex = rows.getColumnIndex("USER_ANSWER_WEIGHT");
                                int longNumIndex = rows.getColumnIndex("USER_LONG_NUM");
                                int allViewIndex = rows.getColumnIndex("USER_ALL_VIEW");
                                int dayViewIndex = rows.getColumnIndex("USER_DAY_VIEW");
                                int articleNumIndex = rows.getColumnIndex("USER_ARTICLE_NUM");
                                int todayMoneyIndex = rows.getColumnIndex("USER_TODAY_MONEY");
                                int monthMoneyIndex = rows.getColumnIndex("USER_MONTH_MONEY");
                                int workJpgIndex = rows.getColumnIndex("USER_WORK_JPG");
                                int workJpg1Index = rows.getColumnIndex("USER_WORK_JPG_1");
                                int workJpg2Index = rows.getColumnIndex("USER_WORK_JPG_2");
                                int workJpg3Index = rows.getColumnIndex("USER_WORK_JPG_3");
                                int bankNameIndex = rows.getColumnIndex("USER_BANK_NAME");
                                int bankBranchIndex = rows.getColumnIndex("USER_BANK_BRANCH");
                                int bankNumberIndex = rows.getColumnIndex("USER_BANK_NUMBER");
                                int expertNameIndex = rows.getColumnIndex("USER_EXPERT_NAME");
                                int xieYiIdIndex = rows.getColumnIndex("USER_XIE_YI_ID");
                                int enableMsgCountIndex = rows.getColumnIndex("USER_ENABLE_MSG_COUNT");
                                int weiXinIndex = rows.getColumnIndex("USER_WEI_XIN");
                                int qqIndex = rows.getColumnIndex("USER_QQ");
                                int cardNumIndex = rows.getColumnIndex("USER_CARD_NUM");
                                int xinJiaBiIndex = rows.getColumnIndex("USER_XIN_JIA_BI");
                                int geAnBiIndex = rows.getColumnIndex("USER_GE_AN_BI");
                                int avgHouseMoneyIndex = rows.getColumnIndex("USER_AVG_HOUSE_MONEY");
                                int expertRealNameIndex = rows.getColumnIndex("USER_EXPERT_REAL_NAME");
                                int expertRealCardIdIndex = rows.getColumnIndex("USER_EXPERT_REAL_CARD_ID");
                                int listenerAuthImg1Index = rows.getColumnIndex("USER_LISTENER_AUTH_IMG_1");
                                int listenerAuthImg2Index = rows.getColumnIndex("USER_LISTENER_AUTH_IMG_2");
                                int listenerAuthImg3Index = rows.getColumnIndex("USER_LISTENER_AUTH_IMG_3");
                                int listenerCnImgIndex = rows.getColumnIndex("USER_LISTENER_CN_IMG");
                                int listenerAppStoreImgIndex = rows.getColumnIndex("USER_LISTENER_APP_STORE_IMG");
                                int listenerZsImgIndex = rows.getColumnIndex("USER_LISTENER_ZS_IMG");
                                int listenerAlipayNumberIndex = rows.getColumnIndex("USER_LISTENER_ALIPAY_NUMBER");
                                int listenerAddressIndex = rows.getColumnIndex("USER_LISTENER_ADDRESS");
                                int listenerCertificateNumIndex = rows.getColumnIndex("USER_LISTENER_CERTIFICATE_NUM");
                                int isPushIndex = rows.getColumnIndex("USER_IS_PUSH");
                                int tencentSdkAppIdIndex = rows.getColumnIndex("USER_TENCENT_SDK_APP_ID");
                                int imReplyIndex = rows.getColumnIndex("USER_IM_REPLY");
                                int imReplyTimeIndex = rows.getColumnIndex("USER_IM_REPLY_TIME");
                                int imReplyWeightIndex = rows.getColumnIndex("USER_IM_REPLY_WEIGHT");
                                int isHarassIndex = rows.getColumnIndex("USER_IS_HARASS");
                                int invisibleIndex = rows.getColumnIndex("USER_INVISIBLE");
                                int restTimeNameIndex = rows.getColumnIndex("USER_REST_TIME_NAME");
                                int restRemainingSecondsIndex = rows.getColumnIndex("USER_REST_REMAINING_SECONDS");
                                int restTimeDescriptionIndex = rows.getColumnIndex("USER_REST_TIME_DESCRIPTION");
                                int xinNengIndex = rows.getColumnIndex("USER_XIN_NENG");
                                int pendingOrderCountIndex = rows.getColumnIndex("USER_PENDING_ORDER_COUNT");
                                int activeOrderCountIndex = rows.getColumnIndex("USER_ACTIVE_ORDER_COUNT");
                                int userTypeIndex = rows.getColumnIndex("USER_TYPE");
                                do {
                                    // userString never returns null; an absent or null USER_ID
                                    // becomes "" and the row is skipped.
                                    String userId = userString(rows, userIdIndex);
                                    if (userId.length() != 0) {
                                        int credit = userInt(rows, creditIndex);
                                        String mobile = userString(rows, mobileIndex);
                                        int fId = userInt(rows, fIdIndex);
                                        String nickname = userString(rows, nicknameIndex);
                                        int smsChecked = userInt(rows, smsCheckedIndex);
                                        String faceJpg = userString(rows, faceJpgIndex);
                                        String money = userString(rows, moneyIndex);
                                        int uptime = userInt(rows, uptimeIndex);
                                        // imReply starts at 0.0F and is overwritten only when
                                        // USER_IM_REPLY exists.
                                        float imReply = 0.0F;
                                        // giftAmount, todayMoney, monthMoney, avgHouseMoney and
                                        // imReply are the float fields, read with getFloat and
                                        // defaulting to 0.0F. Every other field goes through
                                        // userInt or userString.
                                        float giftAmount = giftAmountIndex >= 0 ? rows.getFloat(giftAmountIndex) : 0.0F;
                                        String answerTel = userString(rows, answerTelIndex);
                                        String moneyEndTime = userString(rows, moneyEndTimeIndex);
                                        String giftAmountEndTime = userString(rows, giftAmountEndTimeIndex);
                                        String publicPassword = userString(rows, publicPasswordIndex);
                                        String shareUrl = userString(rows, shareUrlIndex);
                                        String shareMsg = userString(rows, shareMsgIndex);
                                        String shareImg = userString(rows, shareImgIndex);
                                        String shareShow = userString(rows, shareShowIndex);
                                        String imgs = userString(rows, imgsIndex);
                                        String authImgs = userString(rows, authImgsIndex);
                                        int enablePay = userInt(rows, enablePayIndex);
                                        int zanCount = userInt(rows, zanCountIndex);
                                        int vip = userInt(rows, vipIndex);
                                        int blackListCount = userInt(rows, blackListCountIndex);
                                        int jinFaTie = userInt(rows, jinFaTieIndex);
                                        int jinSiLiao = userInt(rows, jinSiLiaoIndex);
                                        int shareClick = userInt(rows, shareClickIndex);
                                        int questionCount = userInt(rows, questionCountIndex);
                                        int bandQq = userInt(rows, bandQqIndex);
                                        int isBandWeiXin = userInt(rows, isBandWeiXinIndex);
                                        int bandWeibo = userInt(rows, bandWeiboIndex);
                                        int fans = userInt(rows, fansIndex);
                                        int sex = userInt(rows, sexIndex);
                                        int age = userInt(rows, ageIndex);
                                        String birthday = userString(rows, birthdayIndex);
                                        int isListener = userInt(rows, isListenerIndex);
                                        int enable = userInt(rows, enableIndex);
                                        String rate = userString(rows, rateIndex);
                                        String discount = userString(rows, discountIndex);
                                        int auth = userInt(rows, authIndex);
                                        int refreshInterval = userInt(rows, refreshIntervalIndex);
                                        String specialty = userString(rows, specialtyIndex);
                                        String summary = userString(rows, summaryIndex);
                                        int enableSms = userInt(rows, enableSmsIndex);
                                        String company = userString(rows, companyIndex);
                                        String details = userString(rows, detailsIndex);
                                        String title = userString(rows, titleIndex);
                                        String xingXiangJpg = userString(rows, xingXiangJpgIndex);
                                        int freeAnswer = userInt(rows, freeAnswerIndex);
                                        int warn = userInt(rows, warnIndex);
                                        String province = userString(rows, provinceIndex);
                                        String city = userString(rows, cityIndex);
                                        int callHours = userInt(rows, callHoursIndex);
                                        String avgMoney = userString(rows, avgMoneyIndex);
                                        String addOrder = userString(rows, addOrderIndex);
                                        int goodNums = userInt(rows, goodNumsIndex);
                                        int middleNums = userInt(rows, middleNumsIndex);
                                        int badNums = userInt(rows, badNumsIndex);
                                        String avgScore = userString(rows, avgScoreIndex);
                                        int serviceNum = userInt(rows, serviceNumIndex);
                                        int orderWeight = userInt(rows, orderWeightIndex);
                                        int answerWeight = userInt(rows, answerWeightIndex);
                                        int longNum = userInt(rows, longNumIndex);
                                        int allView = userInt(rows, allViewIndex);
                                        int dayView = userInt(rows, dayViewIndex);
                                        int articleNum = userInt(rows, articleNumIndex);
                                        float todayMoney;
                                        if (todayMoneyIndex >= 0) {
                                            todayMoney = rows.getFloat(todayMoneyIndex);
                                        } else {
                                            todayMoney = 0.0F;
                                        }
                                        float monthMoney;
                                        if (monthMoneyIndex >= 0) {
                                            monthMoney = rows.getFloat(monthMoneyIndex);
                                        } else {
                                            monthMoney = 0.0F;
                                        }
                                        String workJpg = userString(rows, workJpgIndex);
                                        String workJpg1 = userString(rows, workJpg1Index);
                                        String workJpg2 = userString(rows, workJpg2Index);
                                        String workJpg3 = userString(rows, workJpg3Index);
                                        String bankName = userString(rows, bankNameIndex);
                                        String bankBranch = userString(rows, bankBranchIndex);
                                        String bankNumber = userString(rows, bankNumberIndex);
                                        String expertName = userString(rows, expertNameIndex);
                                        String xieYiId = userString(rows, xieYiIdIndex);
                                        int enableMsgCount = userInt(rows, enableMsgCountIndex);
                                        String weiXin = userString(rows, weiXinIndex);
                                        String qq = userString(rows, qqIndex);
                                        String cardNum = userString(rows, cardNumIndex);
                                        String xinJiaBi = userString(rows, xinJiaBiIndex);
                                        String geAnBi = userString(rows, geAnBiIndex);
                                        float avgHouseMoney;
                                        if (avgHouseMoneyIndex >= 0) {
                                            avgHouseMoney = rows.getFloat(avgHouseMoneyIndex);
                                        } else {
                                            avgHouseMoney = 0.0F;
                                        }
                                        String expertRealName = userString(rows, expertRealNameIndex);
                                        String expertRealCardId = userString(rows, expertRealCardIdIndex);
                                        String listenerAuthImg1 = userString(rows, listenerAuthImg1Index);
                                        String listenerAuthImg2 = userString(rows, listenerAuthImg2Index);
                                        String listenerAuthImg3 = userString(rows, listenerAuthImg3Index);
                                        String listenerCnImg = userString(rows, listenerCnImgIndex);
                                        String listenerAppStoreImg = userString(rows, listenerAppStoreImgIndex);
                                        String listenerZsImg = userString(rows, listenerZsImgIndex);
                                        String listenerAlipayNumber = userString(rows, listenerAlipayNumberIndex);
                                        String listenerAddress = userString(rows, listenerAddressIndex);
                                        String listenerCertificateNum = userString(rows, listenerCertificateNumIndex);
                                        int isPush = userInt(rows, isPushIndex);
                                        int tencentSdkAppId = userInt(rows, tencentSdkAppIdIndex);
                                        if (imReplyIndex >= 0) {
                                            imReply = rows.getFloat(imReplyIndex);
                                        }
                                        int imReplyTime = userInt(rows, imReplyTimeIndex);
                                        int imReplyWeight = userInt(rows, imReplyWeightIndex);
                                        int isHarass = userInt(rows, isHarassIndex);
                                        int invisible = userInt(rows, invisibleIndex);
                                        String restTimeName = userString(rows, restTimeNameIndex);
                                        int restRemainingSeconds = userInt(rows, restRemainingSecondsIndex);
                                        String restTimeDescription = userString(rows, restTimeDescriptionIndex);
                                        int xinNeng = userInt(rows, xinNengIndex);
                                        int pendingOrderCount = userInt(rows, pendingOrderCountIndex);
                                        int activeOrderCount = userInt(rows, activeOrderCountIndex);
                                        int userType = userInt(rows, userTypeIndex);
                                        // Arguments follow the order the locals were declared, and
                                        // the first is always 0L. With so many neighbouring fields
                                        // of the same type, a transposed pair of strings or ints
                                        // compiles without any error, so keep this list in step
                                        // with the entity.
                                        list.add(new UserDataEntityRoom(0L, userId, credit, mobile, fId, nickname, smsChecked,
                                                faceJpg, money, uptime, giftAmount, answerTel,
                                                moneyEndTime, giftAmountEndTime, publicPassword, shareUrl, shareMsg, shareImg,
                                                shareShow, imgs, authImgs, enablePay, zanCount, vip, blackListCount, jinFaTie,
                                                jinSiLiao, shareClick,
                                                questionCount, bandQq, isBandWeiXin, bandWeibo, fans, sex, age, birthday,
                                                isListener, enable, rate, discount, auth, refreshInterval,
                                                specialty, summary, enableSms, company, details, title, xingXiangJpg,
                                                freeAnswer, warn, province, city, callHours, avgMoney, addOrder,
                                                goodNums, middleNums, badNums, avgScore, serviceNum, orderWeight, answerWeight,
                                                longNum, allView, dayView, articleNum, todayMoney, monthMoney, workJpg, workJpg1,
                                                workJpg2, workJpg3, bankName, bankBranch, bankNumber, expertName, xieYiId,
                                                enableMsgCount, weiXin, qq, cardNum, xinJiaBi, geAnBi, avgHouseMoney,
                                                expertRealName, expertRealCardId, listenerAuthImg1, listenerAuthImg2,
                                                listenerAuthImg3, listenerCnImg, listenerAppStoreImg, listenerZsImg,
                                                listenerAlipayNumber, listenerAddress, listenerCertificateNum, isPush,
                                                tencentSdkAppId, imReply, imReplyTime,
                                                imReplyWeight, isHarass, invisible, restTimeName, restRemainingSeconds,
                                                restTimeDescription, xinNeng, pendingOrderCount, activeOrderCount, userType));
                                    }
                                } while (rows.moveToNext());
                                UnitValue unit = UnitValue.INSTANCE;
                            } catch (Throwable e) {
                                // rethrown is set before the throw so closeFinally always gets the
                                // error.
                                Throwable rethrown = null;
                                try {
                                    rethrown = e;
                                    throw rethrown;
                                } finally {
                                    ComposeUtilsKt.closeFinally(closeable, rethrown);
                                }
                            }
                            closeable.close();
                            // Normal exit with the filled list.
                            return list;
                        }
                        closeable.close();
                        // The cursor had no first row.
                        return empty;
                    }
                }
            }
            // Covers a missing or uninitialised helper and a null or closed database.
            return empty;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Same behaviour as listenerInt: 0 for a negative index, otherwise the cursor's int at that
     * index.
     */
    public static final int userInt(Cursor cursor, int index) {
        if (index >= 0) {
            return cursor.getInt(index);
        }
        return 0;
    }

    /**
     * Same behaviour as listenerString: "" for a negative index or a null value, otherwise the
     * stored string.
     */
    public static final String userString(Cursor cursor, int index) {
        if (index >= 0) {
            String string = cursor.getString(index);
            if (string != null) {
                return string;
            }
        }
        return "";
    }

    /**
     * Reads TABLE_USER_SPEECH_TO_TEXT into UserSpeechToTextEntityRoom objects, one per row with a
     * non-empty MSG_ID. A failed query yields EMPTY. Row errors close the cursor and rethrow
     * through sneakyThrow.
     */
    public static List readSpeechToText() throws IOException {
        try {
            BackCallbackAction empty = BackCallbackAction.EMPTY;
            LegacySchemaHelper helper = LegacyDatabaseHolder.instance;
            if (helper != null && helper.isInitialized()) {
                SQLiteDatabase database = helper.getDatabase();
                if (database != null && database.isOpen()) {
                    Cursor cursor;
                    try {
                        // The column array comes from QuestionMyEntityRoom.SPEECH_TO_TEXT_COLUMNS;
                        // no ordering is applied.
                        cursor = database.query("TABLE_USER_SPEECH_TO_TEXT", QuestionMyEntityRoom.SPEECH_TO_TEXT_COLUMNS, null, null, null, null, null);
                    } catch (Throwable e) {
                        // After this message the catch sets cursor = null, so a missing table
                        // returns EMPTY.
                        String message = StringConcat.concat("legacy user_speech_to_text table missing: ", e.getMessage());
                        ThreadPoolExecutor executor = ExecutorHolder.EXECUTOR;
                        TextUtils.isEmpty(message);
                        cursor = null;
                    }
                    if (cursor != null) {
                        // Pre-sized to the row count.
                        ArrayList list = new ArrayList<>(cursor.getCount());
                        Closeable closeable = cursor;
                        noRows: {
                            Throwable e;
                            failed: {
                                Cursor rows;
                                int msgIdIndex;
                                int textIndex;
                                try {
                                    rows = (Cursor) closeable;
                                    // An empty table closes the cursor and returns EMPTY.
                                    if (!rows.moveToFirst()) {
                                        break noRows;
                                    }
                                    // Only MSG_ID and SPEECH_TO_TEXT are read.
                                    msgIdIndex = rows.getColumnIndex("MSG_ID");
                                    textIndex = rows.getColumnIndex("SPEECH_TO_TEXT");
                                } catch (Throwable error) {
                                    e = error;
                                    break failed;
                                }
                                while (true) {
                                    // text is reset to "" on each pass, so a null SPEECH_TO_TEXT
                                    // never carries over from the row before.
                                    String text = "";
                                    try {
                                        String msgId;
                                        // An absent column, a null value and "" all give an empty
                                        // msgId.
                                        if (msgIdIndex < 0 || (msgId = rows.getString(msgIdIndex)) == null) {
                                            msgId = "";
                                        }
                                        // Only rows with a non-empty MSG_ID are kept, and the text
                                        // may still be "". Example: MSG_ID "a1" with NULL text
                                        // gives an entity with text "".
                                        if (msgId.length() != 0) {
                                            if (textIndex >= 0) {
                                                String value = rows.getString(textIndex);
                                                if (value != null) {
                                                    text = value;
                                                }
                                            }
                                            list.add(new UserSpeechToTextEntityRoom(0L, msgId, text));
                                        }
                                        // true continues with the next row, false ends the walk.
                                        if (rows.moveToNext()) {
                                            continue;
                                        }
                                        UnitValue unit = UnitValue.INSTANCE;
                                    } catch (Throwable error) {
                                        // A row error is stored and the loop is left without the
                                        // normal close.
                                        e = error;
                                        break;
                                    }
                                    closeable.close();
                                    return list;
                                }
                            }
                            // Closes through closeFinally with the error, then rethrows it to the
                            // sneakyThrow catch.
                            try {
                                throw e;
                            } finally {
                                ComposeUtilsKt.closeFinally(closeable, e);
                            }
                        }
                        // The cursor had no first row.
                        closeable.close();
                        return empty;
                    }
                }
            }
            return empty;
        } catch (Throwable undeclared) {
            // Passes the original throwable on unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so no ClassCastException occurs and
        // the original throwable is thrown as is. At the call sites T is inferred as
        // RuntimeException, which lets checked exceptions leave methods that declare only
        // IOException.
        throw (T) thrown;
    }
}
