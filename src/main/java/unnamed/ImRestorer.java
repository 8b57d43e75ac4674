/*
 * Restores app data from a gzip JSON backup: one pass reads only the top-level version, and if it
 * is not above 1 a second pass streams the data object table by table. Ordinary tables go through
 * restoreRecords with a RecordRestorer that clears the table and then inserts each record. For
 * im_messages, each conversation is written either by direct INSERTs into msg_0.db, when its
 * message table has every needed column, or by IM SDK local-insert calls throttled by a semaphore.
 * RestoreState collects counts, conversation IDs and anchor keys across conversations, and the
 * manifest collects sid, rand and backup time for SDK-inserted messages. After the SDK inserts
 * drain, the code deletes anchor rows, rewrites times, clears last_message_key for the touched
 * sessions in im.db and reloads the conversation list. db and directDb are instance state set at
 * the start of each im_messages pass and read by restoreConversation and messageExists, so they
 * must be set before conversations are walked.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.peltavan.android.full.user.publics.base.App;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

public final class ImRestorer {

    /**
     * Set just before the data pass in restoreFromBackup and cleared in its finally block, so it
     * is true while the data object is restored, including a pass that throws; volatile so reads
     * on other threads see the change.
     */
    public static volatile boolean restoringLegacy;

    /**
     * Binds each table record and each BackupMessage straight from the streaming reader, so the
     * full backup is never built as one object tree.
     */
    public final Gson jsonAdapter = new Gson();
    /**
     * Holds sid, rand and original time for each SDK-path message whose returned msgID had a
     * usable rand; cleared when an im_messages conversations array starts, then read after the
     * drain to rewrite times and to pick the sessions whose last_message_key is cleared.
     */
    public final List<ManifestEntry> manifest =
            Collections.synchronizedList(new ArrayList<ManifestEntry>());
    /**
     * Handle to msg_0.db for the current im_messages pass, or null when the login user, the file
     * or a required column is missing; closeRestoreDb sets it back to null.
     */
    public SQLiteDatabase db;
    /**
     * Chosen per im_messages pass by the column check; when true every conversation is written
     * with INSERTs on db, and the anchors, drain wait, getConversation calls, pin rounds and time
     * rewrite are all skipped.
     */
    public boolean directDb = false;

    // 单次 im_messages 恢复过程中各会话共享的状态
    public static final class RestoreState {
        /**
         * Incremented both on the restoring thread and inside SDK callbacks, hence atomic.
         */
        public final AtomicInteger insertedCount = new AtomicInteger(0);
        public final AtomicInteger failedCount = new AtomicInteger(0);
        /**
         * Increased in restoreConversation by each conversation's full message count before
         * filtering, so inserted plus failed can be less than this total when messages are
         * skipped.
         */
        public int totalCount = 0;
        // 有消息插入成功的会话 ID
        public final List<String> conversationIds = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Keys of the anchor rows inserted into C2C conversations; after the drain each is deleted
         * from msg_0.db by sid, rand and status 5.
         */
        public final List<AnchorKey> anchors = Collections.synchronizedList(new ArrayList<AnchorKey>());
        // 限制 SDK 在途插入数量
        public final Semaphore inflight = new Semaphore(5000);
        /**
         * Shared by every AnchorCallback of this pass; each success decrements it.
         */
        public final AtomicInteger verifyBudget = new AtomicInteger(10);
        // 直插模式下备份未带 seq 时使用的递增基准值
        public long nextSeq = 1L;
    }

    // 等待交给 SDK 插入的消息
    public static final class PendingMessage {
        /**
         * One SDK message built from a backup entry, with the sender ID to pass to the local
         * insert and the backup timestamp that goes into the manifest; one conversation's entries
         * are collected in reverse backup order before any insert is fired.
         */
        public V2TIMMessage message;
        public String sender;
        public long timestamp;
    }

    /**
     * 计算用户专属数据库目录
     */
    public static String getUserDbDir() {
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        // Without a logged-in user there is no per-user directory, so openDbWithColumns returns
        // null, which turns off duplicate checks and direct insert for the pass.
        if (loginUser == null || loginUser.isEmpty()) {
            return null;
        }
        // Each char of the login ID is written as lowercase hex of at least two digits, so "ab"
        // becomes "6162" and the path ends in YOUR_SDK_APP_ID_6162; a char above 0xFF gives more
        // than two digits.
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < loginUser.length(); i++) {
            hex.append(String.format("%02x", (int) loginUser.charAt(i)));
        }
        LoginSession.getInstance();
        return new File(App.instance.getFilesDir(), "YOUR_SDK_APP_ID_" + hex).getAbsolutePath();
    }

    /**
     * 每会话统计一行日志，含 convID/peer/group；有消息插入成功时记录该会话 ID
     */
    public static void logConvStat(String convID, String peer, String group,
            int total, AtomicInteger successCount, AtomicInteger failedCount, AtomicInteger skippedCount, RestoreState state) {
        final String msg = "CONV_STAT convID=" + convID +
                " peer=" + (peer != null ? peer : "-") +
                " group=" + (group != null ? group : "-") +
                " total=" + total +
                " inserted=" + successCount.get() +
                " failed=" + failedCount.get() +
                " skipped=" + skippedCount.get();
        TextUtils.isEmpty(msg);
        // Only conversations with at least one successful insert are queued for the later
        // getConversation and pin/unpin calls; in the SDK path this can run inside an insert
        // callback, and the list is synchronized.
        if (successCount.get() > 0) {
            state.conversationIds.add(convID);
        }
    }

    /**
     * 从 gzip 备份文件恢复
     *
     * @param allowedTables 仅导入这些表名（null = 全部）
     */
    public void restoreFromBackup(byte[] fileBytes, Set<String> allowedTables) throws Exception {
        // 先读取 version，高于 1 时不恢复
        int legacyMetaVersion = 0;
        // The first pass decompresses the whole backup only to find the top-level version; a
        // missing version leaves 0 and the restore goes ahead. Building the stream over the byte
        // array lets the same bytes be read again below.
        JsonReader metaReader = new JsonReader(new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(fileBytes), 64 * 1024), "UTF-8"));
        try {
            metaReader.beginObject();
            while (metaReader.hasNext()) {
                String key = metaReader.nextName();
                if ("version".equals(key)) {
                    legacyMetaVersion = metaReader.nextInt();
                } else {
                    metaReader.skipValue();
                }
            }
            metaReader.endObject();
        } finally {
            try {
                metaReader.close();
            } catch (Exception ignored) {
                // 关闭异常忽略
            }
        }
        // A version of 2 or more stops here, before any table is cleared or written.
        if (legacyMetaVersion > 1) {
            ToastUtils.show("备份数据版本过高，请升级APP后重试");
            return;
        }
        restoringLegacy = true;
        // The second pass reads the same bytes from the start; keys other than data are skipped,
        // and restoreData consumes the data object in stream order.
        JsonReader reader = new JsonReader(new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(fileBytes), 64 * 1024), "UTF-8"));
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if ("data".equals(key)) {
                    restoreData(reader, allowedTables);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        } finally {
            try {
                reader.close();
            } catch (Exception ignored) {
                // 关闭异常忽略
            }
            // Cleared in finally so a restore that throws does not leave the flag set.
            restoringLegacy = false;
        }
    }

    /**
     * 按表名分别处理恢复（不加载完整数据模型到内存）
     */
    public void restoreData(JsonReader reader, Set<String> allowedTables) throws Exception {
        reader.beginObject();
        while (reader.hasNext()) {
            String table = reader.nextName();

            // With a non-null allowedTables, a table outside the set is skipped whole and its
            // existing rows are not cleared; null lets every known table through. Tables are
            // handled in the order they appear in the file.
            if (allowedTables != null && !allowedTables.contains(table)) {
                reader.skipValue();
                continue;
            }

            switch (table) {
                // The name is recorded before the value is read, so a table whose value is skipped
                // as not an object, or whose restore throws, is still listed.
                case "user_call_records":                    restoredTables.add(table);
                    restoreRecords(reader, CallRecord.class, new UserCallRecordRestorer(), table);
                    break;
                case "user_chat_records":                    restoredTables.add(table);
                    restoreRecords(reader, UserChatRecordEntity.class, new UserChatRecordRestorer(), table);
                    break;
                case "expert_call_records":                  restoredTables.add(table);
                    restoreRecords(reader, CallRecord2.class, new ExpertCallRecordRestorer(), table);
                    break;
                case "expert_chat_records":                  restoredTables.add(table);
                    restoreRecords(reader, ExpertChatRecord.class, new ExpertChatRecordRestorer(), table);
                    break;
                case "soap_reports":                        restoredTables.add(table);
                    restoreRecords(reader, SoapReport.class, new ExpertSoapReportRestorer(), table);
                    break;
                case "supervision_reports":                        restoredTables.add(table);
                    restoreRecords(reader, ExpertSupervisionReport.class, new ExpertSupervisionReportRestorer(), table);
                    break;
                case "im_messages":                        restoredTables.add(table);
                    // A non-object im_messages value is skipped without opening any database.
                    if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                        reader.skipValue();
                        TextUtils.isEmpty("im_messages: not object");
                    } else {
                        reader.beginObject();
                        boolean hasConv = false;
                        while (reader.hasNext()) {
                            String innerKey = reader.nextName();
                            // Each conversations array starts with a fresh RestoreState and an
                            // empty manifest, so counters, anchors and the seq base never carry
                            // over between passes.
                            if ("conversations".equals(innerKey) && reader.peek() == JsonToken.BEGIN_ARRAY) {
                                hasConv = true;
                                RestoreState state = new RestoreState();
                                manifest.clear();

                                // This open only succeeds when message has sid, time, rand and
                                // status; if it returns null, messageExists always answers false,
                                // directDb stays false and the anchor and time-rewrite steps are
                                // skipped.
                                db = openDbWithColumns("msg_0.db", "message", "sid", "time", "rand", "status");
                                // 建索引加速去重查询，恢复结束后 DROP
                                if (db != null) {
                                    try {
                                        // The index over sid, rand, status and time serves the
                                        // duplicate lookups and the later deletes and updates
                                        // keyed by sid and rand; if it cannot be created those
                                        // queries still run, only without it.
                                        db.execSQL("CREATE INDEX IF NOT EXISTS idx_restore_sid_rand ON message(sid, rand, status, time)");
                                    } catch (Exception ie) {
                                        TextUtils.isEmpty(ErrorMessageBuilder.appendErrorMessage(ie, new StringBuilder("create restore index failed: ")));
                                    }
                                }

                                // 每次 im_messages 开头清掉遗留的 status=5 行
                                if (db != null) {
                                    try {
                                        // Status 5 is the value this restore writes (direct
                                        // inserts bind it, and the later steps match SDK rows and
                                        // anchors by it), so every status 5 row, whatever run
                                        // wrote it, is removed before new rows go in.
                                        int dupRows = db.compileStatement(
                                                "DELETE FROM message WHERE status = 5")
                                                .executeUpdateDelete();
                                        TextUtils.isEmpty("DEDUP_ALL deleted=" + dupRows);
                                    } catch (Exception de) {
                                        TextUtils.isEmpty(ErrorMessageBuilder.appendErrorMessage(de, new StringBuilder("DEDUP_ALL failed: ")));
                                    }
                                }

                                // 直插指纹校验：关键列都存在才允许 DIRECT_DB，缺任一列走 SDK 插入
                                directDb = false;
                                if (db != null) {
                                    String[] neededCols = {"type", "sid", "time", "is_self", "is_read",
                                            "status", "seq", "rand", "flag", "sender", "content",
                                            "client_time", "element_types", "element_descriptions", "read_receipt"};
                                    try {
                                        Set<String> existCols = new HashSet<>();
                                        Cursor fc = db.rawQuery("PRAGMA table_info(message)", null);
                                        if (fc != null) {
                                            while (fc.moveToNext()) {
                                                existCols.add(fc.getString(1));
                                            }
                                            fc.close();
                                        }
                                        boolean allCols = true;
                                        for (String c : neededCols) {
                                            if (!existCols.contains(c)) {
                                                allCols = false;
                                                TextUtils.isEmpty("DIRECT_DB fingerprint missing column: " + c);
                                                break;
                                            }
                                        }
                                        directDb = allCols;
                                    } catch (Exception pe) {
                                        TextUtils.isEmpty(ErrorMessageBuilder.appendErrorMessage(pe, new StringBuilder("DIRECT_DB fingerprint check failed: ")));
                                    }
                                }
                                if (directDb) {
                                    // 预分配 seq 基准值，restoreConversation 里本地递增
                                    long maxSeq = 0;
                                    try {
                                        // COALESCE turns an empty table's NULL into 0, so the
                                        // first generated seq is 1, and a failed query also leaves
                                        // 0; with MAX(seq) of 41 the base becomes 42.
                                        maxSeq = db.compileStatement("SELECT COALESCE(MAX(seq), 0) FROM message").simpleQueryForLong();
                                    } catch (Exception sqE) {
                                        TextUtils.isEmpty(ErrorMessageBuilder.appendErrorMessage(sqE, new StringBuilder("queryMaxSeq failed: ")));
                                    }
                                    state.nextSeq = maxSeq + 1;
                                    TextUtils.isEmpty("DIRECT_DB enabled, seqBase=" + state.nextSeq);
                                } else {
                                    TextUtils.isEmpty("DIRECT_DB disabled, fallback to SDK insert path");
                                }

                                // Exceptions inside a single conversation are caught in the loop,
                                // so only errors in walking the array itself reach this catch; the
                                // database is closed, with its index dropped, before the error
                                // propagates.
                                try {
                                reader.beginArray();
                                int convIdx = 0;
                                while (reader.hasNext()) {
                                    // Non-object entries are skipped but still counted, so convIdx
                                    // stays equal to the entry's position in the array.
                                    if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                                        reader.skipValue();
                                        convIdx++;
                                        continue;
                                    }
                                    try {
                                        restoreConversation(reader, convIdx, state);
                                    } catch (Exception cve) {
                                        // 单个会话异常时跳过该会话，继续处理后续会话
                                        ExceptionLogger.log(cve, new StringBuilder("skip conversation idx=").append(convIdx).append(": "), cve);
                                    }
                                    convIdx++;
                                }
                                reader.endArray();
                                } catch (Exception pe) {
                                    closeRestoreDb();
                                    throw pe;
                                }

                                // SDK 插入路径：等待在途插入全部回调，最多 30 分钟
                                if (!directDb) {
                                    try {
                                        // Taking all 5000 permits succeeds only once every fired
                                        // insert's callback has released its permit; on timeout or
                                        // interrupt the steps below run on whatever has been
                                        // inserted by then.
                                        if (!state.inflight.tryAcquire(5000, 30L, TimeUnit.MINUTES)) {
                                            TextUtils.isEmpty("inflight drain TIMEOUT, continue finishRestore with current counts");
                                        }
                                    } catch (InterruptedException ie) {
                                        // The interrupt flag is restored and the restore carries
                                        // on, so each later latch await throws at once and its
                                        // wait is skipped.
                                        Thread.currentThread().interrupt();
                                    }
                                }
                                TextUtils.isEmpty("im_messages restored: " + state.insertedCount.get() + " inserted, " + state.failedCount.get() + " failed, total " + state.totalCount);

                                List<String> convIds = state.conversationIds;
                                if (!convIds.isEmpty() && !directDb) {
                                    // Waits max(60 s, 20 ms per conversation): 100 conversations
                                    // wait 60 s and 5000 wait 100 s; the wait ends early once the
                                    // latch handed to the ConversationCallbacks reaches zero.
                                    CountDownLatch convLatch = new CountDownLatch(convIds.size());
                                    for (String cid : convIds) {
                                        V2TIMManager.getConversationManager().getConversation(cid, new ConversationCallback(cid, convLatch));
                                    }
                                    try {
                                        long awaitMs = Math.max(60000L, convIds.size() * 20L);
                                        convLatch.await(awaitMs, TimeUnit.MILLISECONDS);
                                    } catch (InterruptedException ie) {
                                        Thread.currentThread().interrupt();
                                    }
                                }

                                // 对每个恢复的会话先置顶再取消置顶
                                if (!convIds.isEmpty() && !directDb) {
                                    // Pin and unpin use separate latches with the same timeout, so
                                    // the unpin requests are sent only after the pin round has
                                    // finished or timed out.
                                    CountDownLatch pinLatch = new CountDownLatch(convIds.size());
                                    for (String cid : convIds) {
                                        V2TIMManager.getConversationManager().pinConversation(cid, true, new PinResultCallback(cid, pinLatch));
                                    }
                                    try {
                                        long awaitMs = Math.max(60000L, convIds.size() * 20L);
                                        pinLatch.await(awaitMs, TimeUnit.MILLISECONDS);
                                    } catch (InterruptedException ie) {
                                        Thread.currentThread().interrupt();
                                    }

                                    CountDownLatch unpinLatch = new CountDownLatch(convIds.size());
                                    for (String cid : convIds) {
                                        V2TIMManager.getConversationManager().pinConversation(cid, false, new PinResultCallback(cid, unpinLatch));
                                    }
                                    try {
                                        long awaitMs = Math.max(60000L, convIds.size() * 20L);
                                        unpinLatch.await(awaitMs, TimeUnit.MILLISECONDS);
                                    } catch (InterruptedException ie) {
                                        Thread.currentThread().interrupt();
                                    }
                                }

                                if (db != null) {
                                    // Step 1: 删除本次 restore 写入的锚点行(status=5)
                                    if (!directDb && !state.anchors.isEmpty()) {
                                        // All anchor deletes share one transaction; if any
                                        // statement throws, setTransactionSuccessful is skipped
                                        // and endTransaction rolls back every delete of the round.
                                        db.beginTransaction();
                                        int totalDel = 0;
                                        try {
                                            SQLiteStatement sDel = db.compileStatement(
                                                    "DELETE FROM message WHERE sid = ? AND rand = ? AND status = 5");
                                            // An anchor whose msgID gave no rand was never added
                                            // to this list, so its row is not deleted here.
                                            for (AnchorKey a : state.anchors) {
                                                sDel.bindString(1, a.sid);
                                                sDel.bindLong(2, a.rand);
                                                totalDel += sDel.executeUpdateDelete();
                                            }
                                            db.setTransactionSuccessful();
                                        } catch (Exception e) {
                                            TextUtils.isEmpty("ANCHOR_DEL failed: " + e.getMessage());
                                        } finally {
                                            try {
                                                db.endTransaction();
                                            } catch (Exception e) {
                                            }
                                        }
                                        TextUtils.isEmpty("ANCHOR_DEL done anchors=" + state.anchors.size() + " deleted=" + totalDel);
                                    }

                                    // Step 1.5: 把 SDK 插入行的 time 改回备份中的原始时间
                                    if (!directDb && !manifest.isEmpty()) {
                                        // Runs after the drain wait so the SDK rows are present;
                                        // an entry whose insert had not landed by the timeout, or
                                        // whose row does not have status 5, updates nothing and
                                        // counts as a miss. One transaction covers all updates, so
                                        // an exception rolls them all back.
                                        db.beginTransaction();
                                        int hit = 0, miss = 0;
                                        try {
                                            SQLiteStatement sMove = db.compileStatement(
                                                    "UPDATE message SET time = ? WHERE sid = ? AND rand = ? AND status = 5");
                                            for (ManifestEntry me : manifest) {
                                                sMove.bindLong(1, me.origTs);
                                                sMove.bindString(2, me.sid);
                                                sMove.bindLong(3, me.rand);
                                                int rows = sMove.executeUpdateDelete();
                                                // Exactly one matching row is a hit; zero or several
                                                // both count as a miss, though the update still
                                                // applies to every matching row.
                                                if (rows == 1) {
                                                    hit++;
                                                } else {
                                                    miss++;
                                                    TextUtils.isEmpty("RELOCATE miss sid=" + me.sid + " rand=" + me.rand + " origTs=" + me.origTs + " affected=" + rows);
                                                }
                                            }
                                            db.setTransactionSuccessful();
                                        } catch (Exception e) {
                                            TextUtils.isEmpty("RELOCATE failed: " + e.getMessage());
                                        } finally {
                                            try {
                                                db.endTransaction();
                                            } catch (Exception ee) {
                                            }
                                        }
                                        TextUtils.isEmpty("RELOCATE done hit=" + hit + " miss=" + miss + " total=" + manifest.size());
                                    }

                                    // Step 2: 删除恢复用索引并关闭数据库
                                    closeRestoreDb();
                                }

                                // Step 3: 把受影响 session 的 last_message_key 置 NULL
                                if (!manifest.isEmpty()) {
                                    // Sessions are gathered in a HashSet, so a sid with many
                                    // manifest entries is updated once; im.db is opened on its own
                                    // handle for the session table and closed in the finally
                                    // block. In direct mode the manifest stays empty, so this step
                                    // does not run.
                                    HashSet<String> sids = new HashSet<>();
                                    for (ManifestEntry me : manifest) {
                                        sids.add(me.sid);
                                    }
                                    SQLiteDatabase imDb = openDbWithColumns("im.db", "session", "sid", "last_message_key");
                                    if (imDb != null) {
                                        imDb.beginTransaction();
                                        int cleared = 0;
                                        try {
                                            SQLiteStatement sNull = imDb.compileStatement(
                                                    "UPDATE session SET last_message_key = NULL WHERE sid = ?");
                                            for (String sid : sids) {
                                                sNull.bindString(1, sid);
                                                cleared += sNull.executeUpdateDelete();
                                            }
                                            imDb.setTransactionSuccessful();
                                        } catch (Exception e) {
                                            TextUtils.isEmpty("NULL_SESSION_KEY failed: " + e.getMessage());
                                        } finally {
                                            try {
                                                imDb.endTransaction();
                                            } catch (Exception ee) {
                                            }
                                            try {
                                                imDb.close();
                                            } catch (Exception ee) {
                                            }
                                        }
                                        TextUtils.isEmpty("NULL_SESSION_KEY done sids=" + sids.size() + " rows=" + cleared);
                                    }
                                }

                                // Posted to the main thread: the conversation list reloads with the restored messages.
                                new Handler(Looper.getMainLooper()).post(() -> ConversationManagerKit.getInstance().loadConversation(null));

                                // 拉取一次会话列表，最多等待 10 秒
                                final CountDownLatch listLatch = new CountDownLatch(1);
                                // Asks for the first page of up to 100 conversations starting from
                                // 0; the result itself is not used, only its completion, and the
                                // thread waits for it at most 10 s.
                                V2TIMManager.getConversationManager().getConversationList(0L, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
                                    // The wait ends with the list's answer, whichever it is
                                    // (ConversationListCallback is ShareDialog's list).
                                    @Override
                                    public void onSuccess(V2TIMConversationResult result) {
                                        listLatch.countDown();
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        listLatch.countDown();
                                    }
                                });
                                try {
                                    listLatch.await(10L, TimeUnit.SECONDS);
                                } catch (InterruptedException ie) {
                                    Thread.currentThread().interrupt();
                                }

                            } else {
                                // Keys other than conversations, and a conversations value that is
                                // not an array, are skipped.
                                reader.skipValue();
                            }
                        }
                        reader.endObject();
                        if (!hasConv) {
                            TextUtils.isEmpty("im_messages: no conversations");
                        }
                    }
                    break;
                default:
                    // Unknown table names are skipped without clearing anything.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }

    /**
     * Collects every recognised table name restoreData reached; nothing shown clears it, so names
     * gather across calls on the same instance.
     */
    public final HashSet<String> restoredTables = new HashSet<>();

    // ========== 通用 IM DB 工具 ==========

    /**
     * 删除恢复用索引并关闭 db. The index is only created for this restore; any failure is ignored
     * so close always runs.
     */
    private void closeRestoreDb() {
        // With db already null nothing happens; afterwards db is null, so messageExists answers
        // false until the next im_messages pass opens the file again.
        if (db != null) {
            try {
                db.execSQL("DROP INDEX IF EXISTS idx_restore_sid_rand");
            } catch (Exception de) {
            }
            try {
                db.close();
            } catch (Exception ce) {
            }
            db = null;
        }
    }

    /**
     * 打开一个 IM 数据库，校验指定列全部存在后返回，失败返回 null。
     * 调用方负责 close returned SQLiteDatabase.
     */
    public static SQLiteDatabase openDbWithColumns(String dbName, String table, String... requiredCols) {
        String src = "openIMDB " + dbName;
        try {
            // Returns null in four cases: no login user, no file, a missing required column (the
            // database is closed first), or any exception while opening or querying.
            String userDbDir = getUserDbDir();
            if (userDbDir == null) {
                TextUtils.isEmpty(src + ": no loginUser");
                return null;
            }
            File f = new File(userDbDir, dbName);
            if (!f.exists()) {
                TextUtils.isEmpty(src + ": not exists " + f.getAbsolutePath());
                return null;
            }
            SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
            Cursor pragma = db.rawQuery("PRAGMA busy_timeout = 5000", null);
            if (pragma != null) pragma.close();
            Set<String> existCols = new HashSet<>();
            Cursor fc = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            if (fc != null) {
                while (fc.moveToNext()) existCols.add(fc.getString(1));
                fc.close();
            }
            for (String col : requiredCols) {
                if (!existCols.contains(col)) {
                    TextUtils.isEmpty(src + ": missing column " + col + " in " + table);
                    db.close();
                    return null;
                }
            }
            // The caller owns this handle: restoreData closes msg_0.db through closeRestoreDb and
            // closes im.db in a finally block.
            return db;
        } catch (Exception e) {
            TextUtils.isEmpty(ErrorMessageBuilder.appendErrorMessage(e, new StringBuilder(src).append(" failed: ")));
            return null;
        }
    }

    /**
     * Parse msgID for the rand portion ("sid-rand"). Returns 0 on failure.
     */
    public static long parseMsgRand(String msgID) {
        if (msgID == null) return 0;
        // Uses the last dash, so "abc-12345" gives 12345 and "a-b-7" gives 7, while "abc", "abc-"
        // and "abc-x9" give 0; callers treat 0 as no rand, so a real rand of 0 cannot be told
        // apart.
        int dash = msgID.lastIndexOf('-');
        if (dash < 0 || dash >= msgID.length() - 1) return 0;
        try {
            return Long.parseLong(msgID.substring(dash + 1));
        } catch (NumberFormatException ne) {
            return 0;
        }
    }

    public boolean messageExists(long time, long rand, String sid) {
        // A message with no sid, a non-positive time or rand 0, or any call while db is null, is
        // reported as new and inserted without a duplicate check.
        if (db == null || sid == null || time <= 0 || rand == 0) return false;
        // SQLiteException 时间隔 50ms 重试，最多 3 次
        for (int i = 0; i < 3; i++) {
            // The match uses sid, time and rand only, not status, so rows already present from any
            // source count as duplicates. Three SQLiteExceptions in a row, with 50 ms sleeps, also
            // end in false, so the message is inserted.
            try {
                SQLiteStatement st = db.compileStatement(
                        "SELECT COUNT(*) FROM message WHERE sid = ? AND time = ? AND rand = ?");
                st.bindString(1, sid);
                st.bindLong(2, time);
                st.bindLong(3, rand);
                return st.simpleQueryForLong() > 0;
            } catch (SQLiteException busy) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            } catch (Exception missing) {
                // Any other exception answers false at once, without retrying.
                return false;
            }
        }
        return false;
    }

    // ========== 按表处理恢复 ==========

    /**
     * 通用恢复方法：逐条解析 records 数组并插入，仅保留一条在内存
     */
    @SuppressWarnings("unchecked")
    public <T> void restoreRecords(JsonReader reader, Class<T> clazz, RecordRestorer<T> restorer, String tableName) throws Exception {
        // A non-object table value is skipped before clear runs, so the existing rows stay.
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
            reader.skipValue();
            TextUtils.isEmpty(tableName + ": not object");
            return;
        }
        int count = 0;
        // clear runs as soon as the value is known to be an object, before any record is read, so
        // a table whose records array is empty or missing ends up empty.
        restorer.clear();
        reader.beginObject();
        while (reader.hasNext()) {
            // Any key other than records, and a records value that is not an array, is skipped;
            // several records arrays in one table are each read in turn.
            if ("records".equals(reader.nextName()) && reader.peek() == JsonToken.BEGIN_ARRAY) {
                reader.beginArray();
                while (reader.hasNext()) {
                    Object record = jsonAdapter.fromJson(reader, (Type) clazz);
                    // A JSON null element binds to null and is neither inserted nor counted; count
                    // is the number of records handed to insert, whether or not the restorer's own
                    // write succeeded.
                    if (record != null) {
                        restorer.insert((T) record);
                        count++;
                    }
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        TextUtils.isEmpty(tableName + " restored: " + count);
    }

    /**
     * SDK 插入消息的 (sid, rand) 及其备份中的原始时间，用于恢复后回写 time
     */
    public static final class ManifestEntry {
        public String sid;
        /**
         * rand is parsed from the msgID the SDK returned for the new message; origTs is the backup
         * timestamp and is always positive, since addManifestEntry drops other values.
         */
        public long rand;
        public long origTs;
    }

    /**
     * 逐个会话处理：直插 DB，或交给 SDK 异步插入
     */
    public void restoreConversation(JsonReader reader, int convIndex, final RestoreState state) throws Exception {
        // Defaults to an empty ID, so an object without conversationID is skipped below as empty.
        String convID = "";
        List<BackupMessage> messages = null;

        // One conversation's whole message list is read into memory before anything is written;
        // its keys may come in any order, because the work starts only after endObject.
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if ("conversationID".equals(key)) {
                convID = reader.nextString();
            } else if ("messages".equals(key) && reader.peek() == JsonToken.BEGIN_ARRAY) {
                messages = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    BackupMessage msg = (BackupMessage) jsonAdapter.fromJson(reader, (Type) BackupMessage.class);
                    if (msg != null) messages.add(msg);
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // 系统对话框绑定，不导入
        if ("c2c_1002".equals(convID)) {
            TextUtils.isEmpty("skip conv convID='c2c_1002' reason=supervision_dialog_binding");
            return;
        }
        // 空会话无需恢复
        if (messages == null || messages.isEmpty() || convID.isEmpty()) {
            TextUtils.isEmpty("skip conv idx=" + convIndex + " convID='" + convID + "' reason=empty_messages_or_convID");
            return;
        }
        // The prefix picks the target: "c2c_u1" gives peer "u1" and "group_g1" gives group "g1";
        // the part after the prefix becomes sid for duplicate checks, rows and the manifest.
        String peer = convID.startsWith("c2c_") ? convID.substring(4) : null;
        String group = convID.startsWith("group_") ? convID.substring(6) : null;

        if (peer == null && group == null) {
            TextUtils.isEmpty("skip conv convID='" + convID + "' reason=bad_prefix");
            return;
        }

        final Semaphore inflight = state.inflight;
        final List<AnchorKey> anchors = state.anchors;

        // Added before any filtering, so the total includes messages later skipped as duplicates
        // or unsupported.
        state.totalCount += messages.size();
        final int convTotal = messages.size();
        // 本会话的统计
        final AtomicInteger successCount = new AtomicInteger(0);
        final AtomicInteger failedCount = new AtomicInteger(0);
        final AtomicInteger skippedCount = new AtomicInteger(0);
        final String sid = peer != null ? peer : group;

        // direct 分支：INSERT OR IGNORE 直接写入 msg_0.db
        if (directDb) {
            // The row's type column gets 1 for a C2C conversation and 2 for a group.
            int type = peer != null ? 1 : 2;
            SQLiteStatement insertStmt = null;
            boolean inTransaction = false;
            try {
                insertStmt = db.compileStatement("INSERT OR IGNORE INTO message (type, sid, time, is_self, is_read, status, seq, rand, flag, sender, content, client_time, element_types, element_descriptions, read_receipt) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                // One transaction per conversation: a per-message error is caught inside the loop
                // and the other rows still commit, but an exception outside that catch skips
                // setTransactionSuccessful and endTransaction rolls back the whole conversation.
                db.beginTransaction();
                inTransaction = true;
                // Walks the backup list from its last entry to its first.
                for (int i = messages.size() - 1; i >= 0; i--) {
                    try {
                        BackupMessage msg = messages.get(i);
                        String senderID = msg.sender != null ? msg.sender : "";
                        String text = msg.textContent != null ? msg.textContent : "";
                        String custom = msg.customData != null ? msg.customData : "";
                        boolean isCustom = false;
                        byte[] elemBytes = null;
                        // An empty text or custom payload falls through to the unsupported branch
                        // and is counted as skipped, not failed; image, sound and video become
                        // placeholder text.
                        if (msg.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && !text.isEmpty()) {
                            // 文本消息保留原内容
                        } else if (msg.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                            text = "[图片]";
                        } else if (msg.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                            int sec = msg.soundDuration;
                            // A 5 second voice message becomes "[语音 5″]".
                            text = "[语音 " + sec + "″]";
                        } else if (msg.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                            text = "[视频]";
                        } else if (msg.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && !custom.isEmpty()) {
                            try {
                                // An invalid Base64 payload counts as failed, not skipped, and the
                                // message is dropped.
                                elemBytes = Base64.decode(custom, Base64.NO_WRAP);
                            } catch (IllegalArgumentException b64) {
                                state.failedCount.incrementAndGet();
                                failedCount.incrementAndGet();
                                TextUtils.isEmpty("skip msg: base64 decode failed, convID=" + convID + " idx=" + i);
                                continue;
                            }
                            text = "";
                            isCustom = true;
                        } else {
                            skippedCount.incrementAndGet();
                            TextUtils.isEmpty("skip msg: unsupported msgType=" + msg.msgType + " convID=" + convID + " idx=" + i + " textEmpty=" + text.isEmpty() + " customEmpty=" + custom.isEmpty());
                            continue;
                        }
                        long ts = msg.timestamp;
                        String msgID = msg.msgID != null ? msg.msgID : "";
                        long rand = parseMsgRand(msgID);
                        // 判断是否有重复数据
                        boolean alreadyExisting = messageExists(ts, rand, sid);
                        // A row with the same sid, time and rand is left untouched and counted as
                        // skipped.
                        if (!alreadyExisting) {
                            String msgNickName = msg.nickName;
                            String msgFaceUrl = msg.faceUrl;
                            byte[] encoded;
                            if (isCustom) {
                                encoded = RestoredMessageEncoder.encodeCustom(msgNickName, msgFaceUrl, elemBytes, ts);
                            } else {
                                encoded = RestoredMessageEncoder.encodeText(text, msgNickName, msgFaceUrl, ts);
                            }
                            insertStmt.clearBindings();
                            insertStmt.bindLong(1, type);                       // type
                            insertStmt.bindString(2, sid);                      // sid
                            insertStmt.bindLong(3, ts);                         // time
                            insertStmt.bindLong(4, msg.isSelf ? 1 : 0);        // is_self
                            insertStmt.bindLong(5, 0);                          // is_read
                            insertStmt.bindLong(6, 5);                          // status
                            long seq = msg.seq;
                            // A backup seq above 0 is kept; otherwise seq comes from nextSeq,
                            // shared by all conversations. With nextSeq 42 and three seq-less
                            // messages at indexes 0 to 2, the backward loop gives index 2 seq 42,
                            // index 1 seq 43 and index 0 seq 44.
                            if (seq <= 0) {
                                seq = state.nextSeq;
                                state.nextSeq = seq + 1;
                            }
                            insertStmt.bindLong(7, seq);                        // seq（备份已有则复用）
                            insertStmt.bindLong(8, rand);                       // rand
                            insertStmt.bindLong(9, 0);                          // flag
                            insertStmt.bindString(10, senderID);                // sender
                            insertStmt.bindBlob(11, encoded);                   // content
                            insertStmt.bindLong(12, ts);                        // client_time
                            insertStmt.bindLong(13, isCustom ? 2 : 1);         // element_types
                            // Text rows store the text after a leading space, such as " [视频]";
                            // custom rows store an empty string.
                            insertStmt.bindString(14, isCustom ? "" : " " + text); // element_descriptions
                            insertStmt.bindLong(15, 0);                         // read_receipt
                            // executeInsert returns -1 when OR IGNORE drops the row on a conflict,
                            // and that is counted as skipped rather than failed.
                            long result = insertStmt.executeInsert();
                            if (result >= 0) {
                                state.insertedCount.incrementAndGet();
                                successCount.incrementAndGet();
                            } else {
                                skippedCount.incrementAndGet();
                            }
                        } else {
                            skippedCount.incrementAndGet();
                        }
                    } catch (Exception ie) {
                        state.failedCount.incrementAndGet();
                        failedCount.incrementAndGet();
                        TextUtils.isEmpty("direct insert msg exception, convID=" + convID + " idx=" + i + ": " + ie.getMessage());
                    }
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                TextUtils.isEmpty("direct insert conv exception, convID=" + convID + ": " + e.getMessage());
            } finally {
                if (inTransaction) {
                    try {
                        db.endTransaction();
                    } catch (Exception ignored) {
                    }
                }
                if (insertStmt != null) {
                    try {
                        insertStmt.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            // The direct path has no callbacks, so the stats are produced right after the
            // transaction ends.
            logConvStat(convID, peer, group, convTotal, successCount, failedCount, skippedCount, state);
            return;
        }

        // C2C 会话先以当前用户身份插入一条锚点消息，结束时按 (sid, rand) 删除
        if (peer != null) {
            // Only C2C conversations get an anchor, and only when the current user ID is known;
            // the anchor is fired before any backup message of the conversation.
            String selfId = LoginSession.getInstance().getUserId();
            if (selfId != null && !selfId.isEmpty()) {
                try {
                    V2TIMMessage anchor = V2TIMManager.getMessageManager().createTextMessage("[聊天记录已从备份恢复]");
                    // The permit is taken before the insert call and given back by AnchorCallback;
                    // if the call itself throws, it is released here and the outer catch swallows
                    // the error, so the conversation's messages are still restored.
                    inflight.acquire();
                    try {
                        long anchorRand = parseMsgRand(V2TIMManager.getMessageManager()
                                .insertC2CMessageToLocalStorage(anchor, peer, selfId, new AnchorCallback(state, convID)));
                        // A returned msgID without a usable rand leaves no anchor key, so the
                        // cleanup delete cannot find that row.
                        if (anchorRand != 0) {
                            AnchorKey key = new AnchorKey();
                            key.sid = sid;
                            key.rand = anchorRand;
                            anchors.add(key);
                        }
                    } catch (Exception insertError) {
                        inflight.release();
                        throw insertError;
                    }
                } catch (Exception anchorError) {
                    TextUtils.isEmpty(ErrorMessageBuilder.appendErrorMessage(anchorError, new StringBuilder("anchor exception convID=").append(convID).append(": ")));
                }
            }
        }
        // 待交给 SDK 插入的消息
        ArrayList<PendingMessage> manifestPending = new ArrayList<>();
        // 反向循环
        for (int i = messages.size() - 1; i >= 0; i--) {
            try {
                BackupMessage msg = messages.get(i);
                String senderID = msg.sender != null ? msg.sender : "";
                String text = msg.textContent != null ? msg.textContent : "";
                String custom = msg.customData != null ? msg.customData : "";
                // 按消息格式创建 SDK 消息对象
                V2TIMMessage item;
                // Text and custom messages keep their content, image, sound and video become text
                // messages, and an empty text or custom payload is counted as skipped.
                if (msg.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT && !text.isEmpty()) {
                    item = V2TIMManager.getMessageManager().createTextMessage(text);
                } else if (msg.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && !custom.isEmpty()) {
                    byte[] customData;
                    try {
                        customData = Base64.decode(custom, Base64.NO_WRAP);
                    } catch (IllegalArgumentException b64) {
                        state.failedCount.incrementAndGet();
                        failedCount.incrementAndGet();
                        TextUtils.isEmpty("skip msg: base64 decode failed, convID=" + convID + " idx=" + i);
                        continue;
                    }
                    item = V2TIMManager.getMessageManager().createCustomMessage(customData);
                } else if (msg.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                    // 图片写成文字
                    item = V2TIMManager.getMessageManager().createTextMessage("[图片]");
                } else if (msg.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
                    // 语音写成文字
                    item = V2TIMManager.getMessageManager().createTextMessage("[语音 " + msg.soundDuration + "″]");
                } else if (msg.msgType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                    // 视频写成文字
                    item = V2TIMManager.getMessageManager().createTextMessage("[视频]");
                } else {
                    skippedCount.incrementAndGet();
                    TextUtils.isEmpty("skip msg: unsupported msgType=" + msg.msgType + " convID=" + convID + " idx=" + i + " textEmpty=" + text.isEmpty() + " customEmpty=" + custom.isEmpty());
                    continue;
                }
                if (item != null) {
                    long ts = msg.timestamp;
                    if (ts > 0) {
                        // The cast keeps only the low 32 bits of the long timestamp.
                        item.setLocalCustomInt((int) ts);
                    }
                    String msgID = msg.msgID != null ? msg.msgID : "";
                    long rand = parseMsgRand(msgID);
                    // The duplicate check uses the rand from the backup msgID, while the manifest
                    // below uses the rand from the new msgID the SDK returns.
                    if (messageExists(ts, rand, sid)) {
                        skippedCount.incrementAndGet();
                        continue;
                    }
                    PendingMessage pm = new PendingMessage();
                    pm.message = item;
                    pm.sender = senderID;
                    pm.timestamp = ts;
                    manifestPending.add(pm);
                } else {
                    state.failedCount.incrementAndGet();
                    failedCount.incrementAndGet();
                }
            } catch (Exception ie) {
                state.failedCount.incrementAndGet();
                failedCount.incrementAndGet();
                ExecutorHolder.logError("skip msg due to exception, convID=" + convID + " idx=" + i + ": " + ie.getMessage(), ie);
            }
        }

        // 最后一个回调结束时输出会话统计
        final AtomicInteger pendingCount = new AtomicInteger(0);
        // Messages are fired in the order collected, from the last backup entry to the first;
        // pendingCount is the number fired whose callback has not run yet.
        for (int i = 0; i < manifestPending.size(); i++) {
            final PendingMessage pm = manifestPending.get(i);
            final int idx = messages.size() - 1 - i;
            final String convIDCb = convID;
            final String peerCb = peer;
            final String groupCb = group;
            V2TIMValueCallback<V2TIMMessage> cb = new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage msg) {
                    state.insertedCount.incrementAndGet();
                    successCount.incrementAndGet();
                    finishOne();
                }

                @Override
                public void onError(int code, String desc) {
                    state.failedCount.incrementAndGet();
                    failedCount.incrementAndGet();
                    TextUtils.isEmpty("insert failed convID=" + convIDCb + " idx=" + idx + " code=" + code + " desc=" + desc);
                    finishOne();
                }

                // Both callbacks end here: when pendingCount drops to zero the conversation stats
                // are produced, and the permit taken before firing is returned in every case.
                private void finishOne() {
                    if (pendingCount.decrementAndGet() == 0) {
                        logConvStat(convIDCb, peerCb, groupCb, convTotal, successCount, failedCount, skippedCount, state);
                    }
                    inflight.release();
                }
            };
            boolean acquired = false;
            try {
                // acquire blocks while 5000 inserts are outstanding across all conversations;
                // pendingCount goes up before the insert call, so this message's callback can
                // never decrement before its own increment.
                inflight.acquire();
                pendingCount.incrementAndGet();
                acquired = true;
                // C2C messages go into the peer's conversation and group messages into the group,
                // each with the backup sender as sender; the msgID is returned by the call itself,
                // before any callback.
                String msgID = peer != null
                        ? V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(pm.message, peer, pm.sender, cb)
                        : V2TIMManager.getMessageManager().insertGroupMessageToLocalStorage(pm.message, group, pm.sender, cb);
                // msgID 形如 "sid-rand"，rand = 0 表示格式异常
                {
                    long rand = parseMsgRand(msgID);
                    if (rand != 0) {
                        // Only sid and rand are recorded here; the row's time is rewritten later
                        // from this entry's backup timestamp.
                        addManifestEntry(rand, pm.timestamp, sid);
                    }
                }
            } catch (Exception ie) {
                state.failedCount.incrementAndGet();
                failedCount.incrementAndGet();
                TextUtils.isEmpty(ErrorMessageBuilder.appendErrorMessage(ie, new StringBuilder("fire insert exception convID=").append(convID).append(": ")));
                // When the call threw after the permit was taken, the permit and the pending count
                // are given back here, as finishOne would do, and the stats are produced if this
                // was the last pending insert.
                if (acquired) {
                    inflight.release();
                    if (pendingCount.decrementAndGet() == 0) {
                        logConvStat(convID, peer, group, convTotal, successCount, failedCount, skippedCount, state);
                    }
                }
            }
        }
        // With nothing fired, no callback will produce the stats, so they are produced here.
        if (manifestPending.isEmpty()) {
            logConvStat(convID, peer, group, convTotal, successCount, failedCount, skippedCount, state);
        }
    }

    public void addManifestEntry(long rand, long origTs, String sid) {
        // Entries without sid, with rand 0 or with a non-positive backup time are dropped, so
        // those rows keep the time the SDK gave them and do not add their sid to the
        // last_message_key step.
        if (sid == null || rand == 0 || origTs <= 0) {
            return;
        }
        ManifestEntry me = new ManifestEntry();
        me.sid = sid;
        me.rand = rand;
        me.origTs = origTs;
        manifest.add(me);
        if (manifest.size() == 1) {
            TextUtils.isEmpty("manifest first(sync): sid=" + sid + " rand=" + rand + " origTs=" + origTs);
        }
    }

    /**
     * 单表恢复的清空和插入操作
     */
    public interface RecordRestorer<T> {
        /**
         * 清空该表所有数据
         */
        void clear();

        /**
         * 插入单条记录
         */
        void insert(T record);
    }

    /**
     * Identifies one anchor row by the conversation's sid and the rand parsed from the anchor's
     * msgID.
     */
    public static final class AnchorKey {
        public String sid;
        public long rand;
    }

    /**
     * Gson fills these fields by name from each message object; a missing field keeps its default,
     * so seq 0 takes a generated seq on the direct path and timestamp 0 skips the duplicate check
     * and the manifest.
     */
    public static final class BackupMessage {
        String msgID;
        String sender;
        String nickName;
        String faceUrl;
        int msgType;
        String textContent;
        String customData;
        int soundDuration;
        long timestamp;
        boolean isSelf;
        long seq;
    }
}
