/*
 * Reads and writes call chat records in SQLite through Room's connection API. Two insert adapters
 * differ only in their conflict rule: insert uses REPLACE, so a record whose id is already stored
 * overwrites it, while insertAll uses IGNORE, so a batch leaves stored rows as they are. Every
 * list query maps its rows through __entityOf. One call's full history comes oldest first, while
 * pages and multi-call lists come newest first. Deletes and the comment update go through
 * updateStatement with their arguments bound in placeholder order.
 */
package com.peltavan.android.full.user.conversation.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import unnamed.placeholders
import unnamed.queryStatement
import unnamed.updateStatement

/**
 * Room's implementation of [ExpertChatRecordDao] on the `expert_chat_records` table that AppDatabase_Impl creates.
 */
class ExpertChatRecordDao_Impl(
    private val __db: RoomDatabase,
) : ExpertChatRecordDao {
    /**
     * Used by insert: a row whose id is already stored is replaced, and the row id comes back.
     */
    private val __insertAdapter = insertAdapter("REPLACE")

    /**
     * Used by insertAll: a row that clashes with a stored one is skipped and left unchanged.
     */
    private val __insertAdapterOfIgnore = insertAdapter("IGNORE")

    /** The insert of a row, with the conflict rule given (REPLACE or IGNORE). */
    private fun insertAdapter(onConflict: String) = object : EntityInsertAdapter<ExpertChatRecordEntityRoom>() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid.
        public override fun createQuery(): String = "INSERT OR $onConflict INTO `expert_chat_records` (`id`,`sender_id`,`call_id`,`sender_role`,`sender_name`,`content`,`content_status`,`ai_supervision_comment`,`timestamp_ms`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

        // Binds the ten columns in the order of the INSERT column list; the Int fields are widened
        // to Long, and the three nullable texts get SQL NULL when absent.
        public override fun bind(statement: SQLiteStatement, entity: ExpertChatRecordEntityRoom) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.senderId.toLong())
            statement.bindText(3, entity.callId)
            statement.bindLong(4, entity.senderRole.toLong())
            val _tmp5 = entity.senderName
            if (_tmp5 == null) statement.bindNull(5) else statement.bindText(5, _tmp5)
            val _tmp6 = entity.content
            if (_tmp6 == null) statement.bindNull(6) else statement.bindText(6, _tmp6)
            statement.bindLong(7, entity.contentStatus.toLong())
            val _tmp8 = entity.aiSupervisionComment
            if (_tmp8 == null) statement.bindNull(8) else statement.bindText(8, _tmp8)
            statement.bindLong(9, entity.timestampMs)
            statement.bindLong(10, entity.createdAt)
        }
    }

    /**
     * The type converters Room must supply to this DAO; none are needed, since every column maps
     * to a long or a text.
     */
    companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * Runs on a writable connection inside a transaction (isReadOnly false, inTransaction true)
     * and returns the row id of the written row.
     */
    override suspend fun insert(entity: ExpertChatRecordEntityRoom): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapter.insertAndReturnId(_connection, entity)
    }

    /**
     * The whole list is written in one transaction; the ids come back in list order, with -1 for
     * each row that IGNORE skipped.
     */
    override suspend fun insertAll(list: List<ExpertChatRecordEntityRoom>): List<Long> = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfIgnore.insertAndReturnIdsList(_connection, list)
    }

    /**
     * One call's records oldest first, the order a conversation is read in; an unknown callId
     * gives an empty list.
     */
    override suspend fun getByCallId(callId: String): List<ExpertChatRecordEntityRoom> =
        __db.queryStatement("SELECT * FROM expert_chat_records WHERE call_id = ? ORDER BY timestamp_ms ASC", callId) { _stmt ->
            val _result = mutableListOf<ExpertChatRecordEntityRoom>()
            // Steps until no row is left; __entityOf reads the row the statement currently stands
            // on.
            while (_stmt.step()) _result.add(__entityOf(_stmt))
            _result
        }

    /**
     * Newest first across all calls; with pageSize 20 and offset 40 the query returns the third
     * page, rows 41 to 60 by descending time.
     */
    override suspend fun getPage(offset: Int, pageSize: Int): List<ExpertChatRecordEntityRoom> =
        __db.queryStatement("SELECT * FROM expert_chat_records ORDER BY timestamp_ms DESC LIMIT ? OFFSET ?", pageSize, offset) { _stmt ->
            val _result = mutableListOf<ExpertChatRecordEntityRoom>()
            while (_stmt.step()) _result.add(__entityOf(_stmt))
            _result
        }

    /**
     * As getPage, restricted to one call; the three arguments are bound in placeholder order:
     * callId, then limit, then offset.
     */
    override suspend fun getPageByCallId(callId: String, offset: Int, pageSize: Int): List<ExpertChatRecordEntityRoom> =
        __db.queryStatement("SELECT * FROM expert_chat_records WHERE call_id = ? ORDER BY timestamp_ms DESC LIMIT ? OFFSET ?",
            callId, pageSize, offset) { _stmt ->
            val _result = mutableListOf<ExpertChatRecordEntityRoom>()
            while (_stmt.step()) _result.add(__entityOf(_stmt))
            _result
        }

    /**
     * The IN list is sized by the number of ids, and the ids are bound in list order; the result
     * mixes the calls, newest first.
     */
    override suspend fun getByCallIds(callIds: List<String>): List<ExpertChatRecordEntityRoom> =
        __db.queryStatement("SELECT * FROM expert_chat_records WHERE call_id IN (" + placeholders(callIds.size) + ") ORDER BY timestamp_ms DESC",
            *callIds.toTypedArray()) { _stmt ->
            val _result = mutableListOf<ExpertChatRecordEntityRoom>()
            while (_stmt.step()) _result.add(__entityOf(_stmt))
            _result
        }

    /**
     * The Long count is narrowed to Int, and 0 is returned if the query yields no row.
     */
    override suspend fun countByCallId(callId: String): Int =
        __db.queryStatement("SELECT COUNT(*) FROM expert_chat_records WHERE call_id = ?", callId) { _stmt ->
            if (_stmt.step()) _stmt.getLong(0).toInt() else 0
        }

    /**
     * As countByCallId, over the whole table.
     */
    override suspend fun countAll(): Int =
        __db.queryStatement("SELECT COUNT(*) FROM expert_chat_records") { _stmt ->
            if (_stmt.step()) _stmt.getLong(0).toInt() else 0
        }

    /**
     * Removes every record of one call.
     */
    override suspend fun deleteByCallId(callId: String): Int =
        __db.updateStatement("DELETE FROM expert_chat_records WHERE call_id = ?", callId)

    /**
     * As deleteByCallId for several calls, with the ids bound in list order.
     */
    override suspend fun deleteByCallIds(callIds: List<String>): Int =
        __db.updateStatement("DELETE FROM expert_chat_records WHERE call_id IN (" + placeholders(callIds.size) + ")",
            *callIds.toTypedArray())

    /**
     * Empties the table for all calls.
     */
    override suspend fun deleteAll(): Int = __db.updateStatement("DELETE FROM expert_chat_records")

    /**
     * The comment is bound before the id because its placeholder comes first in the query; only
     * the row with that row id changes.
     */
    override suspend fun updateAiSupervisionCommentById(id: Long, comment: String): Int =
        __db.updateStatement("UPDATE expert_chat_records SET ai_supervision_comment = ? WHERE id = ?", comment, id)

    /**
     * The sender id is spread after the call ids, because its placeholder is the last one in the
     * query.
     */
    override suspend fun deleteByCallIdsAndSenderId(callIds: List<String>, senderId: Int): Int =
        __db.updateStatement("DELETE FROM expert_chat_records WHERE call_id IN (" + placeholders(callIds.size) + ") AND sender_id = ?",
            *callIds.toTypedArray(), senderId)

    /**
     * As deleteByCallIdsAndSenderId, with the sender role bound last after the call ids.
     */
    override suspend fun deleteByCallIdsAndSenderRole(callIds: List<String>, senderRole: Int): Int =
        __db.updateStatement("DELETE FROM expert_chat_records WHERE call_id IN (" + placeholders(callIds.size) + ") AND sender_role = ?",
            *callIds.toTypedArray(), senderRole)

    /** The row the statement stands on; each column is looked up by name. */
    private fun __entityOf(_stmt: SQLiteStatement): ExpertChatRecordEntityRoom = ExpertChatRecordEntityRoom(
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "sender_id")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "call_id")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "sender_role")).toInt(),
        if (_stmt.isNull(getColumnIndexOrThrow(_stmt, "sender_name"))) null else _stmt.getText(getColumnIndexOrThrow(_stmt, "sender_name")),
        if (_stmt.isNull(getColumnIndexOrThrow(_stmt, "content"))) null else _stmt.getText(getColumnIndexOrThrow(_stmt, "content")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "content_status")).toInt(),
        if (_stmt.isNull(getColumnIndexOrThrow(_stmt, "ai_supervision_comment"))) null else _stmt.getText(getColumnIndexOrThrow(_stmt, "ai_supervision_comment")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "timestamp_ms")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "created_at"))
    )
}
