/*
 * Implements UserChatRecordDao over the user_chat_records table of the given RoomDatabase. Each
 * suspend call runs on a connection obtained through performSuspending, and observeAll uses
 * createFlow. Both insert methods go through one shared insert adapter, which binds an entity's
 * six fields to an INSERT OR REPLACE statement. Deletes and counts prepare their own SQL. Every
 * read prepares a statement, binds its arguments, looks up column indexes by name, steps row by
 * row to build UserChatRecordEntityRoom objects, and closes the statement in a finally block.
 */
package com.peltavan.android.full.user.conversation.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

class UserChatRecordDao_Impl(
    private val __db: RoomDatabase,
) : UserChatRecordDao {
    /**
     * Shared by insert and insertAll. Its SQL has six placeholders, which bind fills in column
     * order.
     */
    private val insertAdapter = object : EntityInsertAdapter<UserChatRecordEntityRoom>() {
        // With INSERT OR REPLACE, a row whose id already exists is replaced rather than raising a
        // conflict. nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid. For
        // example, an entity with the default id 0 gets the next key, while id 42 overwrites row
        // 42.
        public override fun createQuery(): String = "INSERT OR REPLACE INTO `user_chat_records` (`id`,`sender_id`,`call_id`,`content`,`timestamp_ms`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?)"

        public override fun bind(statement: SQLiteStatement, entity: UserChatRecordEntityRoom) {
            // Placeholder indexes start at 1 and follow the column list in createQuery, so
            // reordering either side misaligns every value.
            statement.bindLong(1, entity.id)
            // senderId is an Int widened to Long here, and the reads below narrow it back with
            // toInt.
            statement.bindLong(2, entity.senderId.toLong())
            statement.bindText(3, entity.callId)
            // content is the only nullable field, so it is bound as NULL rather than text when
            // absent.
            val _tmpContent: String? = entity.content
            if (_tmpContent == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpContent)
            }
            statement.bindLong(5, entity.timestampMs)
            statement.bindLong(6, entity.createdAt)
        }
    }

    companion object {
        /**
         * The list is empty because every field maps directly to a SQLite integer or text column.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * Runs on a writable connection inside a transaction and returns the row id of the stored row.
     */
    override suspend fun insert(entity: UserChatRecordEntityRoom): Long = performSuspending(__db, false, true) { _connection ->
        insertAdapter.insertAndReturnId(_connection, entity)
    }

    /**
     * Stores every entity in one transaction and returns their row ids in list order. An exception
     * partway through rolls back the whole batch.
     */
    override suspend fun insertAll(list: List<UserChatRecordEntityRoom>): List<Long> = performSuspending(__db, false, true) { _connection ->
        insertAdapter.insertAndReturnIdsList(_connection, list)
    }

    /**
     * Returns how many rows were removed. A callId with no records deletes nothing and returns 0.
     */
    public override suspend fun deleteByCallId(callId: String): Int = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM user_chat_records WHERE call_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, callId)
            _stmt.step()
            // The changed-row count refers to the last statement on this connection, so it must be
            // read after step and on the same connection.
            getTotalChangedRows(_connection)
        } finally {
            // Closing in finally releases the prepared statement even when step throws.
            _stmt.close()
        }
    }

    /**
     * Clears the whole table in one statement and returns the number of deleted rows, which is 0
     * for an empty table.
     */
    public override suspend fun deleteAll(): Int = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM user_chat_records"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
            getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    }

    /**
     * Runs on a read-only connection without a transaction. Rows come back in ascending
     * timestamp_ms order, with no defined order among equal timestamps. An unmatched callId gives
     * an empty list.
     */
    public override suspend fun getByCallId(callId: String): List<UserChatRecordEntityRoom> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM user_chat_records WHERE call_id = ? ORDER BY timestamp_ms ASC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, callId)
            // Indexes are resolved by column name once before the loop, so SELECT * maps correctly
            // whatever the table's column order. A missing column throws here.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
            val _columnIndexOfCallId: Int = getColumnIndexOrThrow(_stmt, "call_id")
            val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
            val _columnIndexOfTimestampMs: Int = getColumnIndexOrThrow(_stmt, "timestamp_ms")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
            val _result: MutableList<UserChatRecordEntityRoom> = mutableListOf()
            // step returns false after the last row, which ends the loop. Each true step exposes
            // one row to the getters below.
            while (_stmt.step()) {
                val _item: UserChatRecordEntityRoom
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpSenderId: Int
                // Narrowing back to Int mirrors the widening done in bind.
                _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId).toInt()
                val _tmpCallId: String
                _tmpCallId = _stmt.getText(_columnIndexOfCallId)
                val _tmpContent: String?
                if (_stmt.isNull(_columnIndexOfContent)) {
                    _tmpContent = null
                } else {
                    _tmpContent = _stmt.getText(_columnIndexOfContent)
                }
                val _tmpTimestampMs: Long
                _tmpTimestampMs = _stmt.getLong(_columnIndexOfTimestampMs)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                // Constructor arguments are positional in the entity's declared order: id,
                // senderId, callId, content, timestampMs, createdAt.
                _item = UserChatRecordEntityRoom(_tmpId,_tmpSenderId,_tmpCallId,_tmpContent,_tmpTimestampMs,_tmpCreatedAt)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Uses the same row mapping as getByCallId, over the whole table in ascending timestamp_ms
     * order.
     */
    public override suspend fun getAll(): List<UserChatRecordEntityRoom> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM user_chat_records ORDER BY timestamp_ms ASC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
            val _columnIndexOfCallId: Int = getColumnIndexOrThrow(_stmt, "call_id")
            val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
            val _columnIndexOfTimestampMs: Int = getColumnIndexOrThrow(_stmt, "timestamp_ms")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
            val _result: MutableList<UserChatRecordEntityRoom> = mutableListOf()
            while (_stmt.step()) {
                val _item: UserChatRecordEntityRoom
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpSenderId: Int
                _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId).toInt()
                val _tmpCallId: String
                _tmpCallId = _stmt.getText(_columnIndexOfCallId)
                val _tmpContent: String?
                if (_stmt.isNull(_columnIndexOfContent)) {
                    _tmpContent = null
                } else {
                    _tmpContent = _stmt.getText(_columnIndexOfContent)
                }
                val _tmpTimestampMs: Long
                _tmpTimestampMs = _stmt.getLong(_columnIndexOfTimestampMs)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                _item = UserChatRecordEntityRoom(_tmpId,_tmpSenderId,_tmpCallId,_tmpContent,_tmpTimestampMs,_tmpCreatedAt)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Returns one page of a call's records in timestamp order. The SQL puts LIMIT before OFFSET,
     * so pageSize binds to placeholder 2 and offset to 3, the reverse of the parameter list. For
     * example, offset 20 with pageSize 10 returns the 21st to 30th records.
     */
    public override suspend fun getPageByCallId(
        callId: String,
        offset: Int,
        pageSize: Int,
    ): List<UserChatRecordEntityRoom> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM user_chat_records WHERE call_id = ? ORDER BY timestamp_ms ASC LIMIT ? OFFSET ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, callId)
            _argIndex = 2
            // pageSize fills LIMIT; SQLite treats a negative limit as no limit.
            _stmt.bindLong(_argIndex, pageSize.toLong())
            _argIndex = 3
            _stmt.bindLong(_argIndex, offset.toLong())
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
            val _columnIndexOfCallId: Int = getColumnIndexOrThrow(_stmt, "call_id")
            val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
            val _columnIndexOfTimestampMs: Int = getColumnIndexOrThrow(_stmt, "timestamp_ms")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
            val _result: MutableList<UserChatRecordEntityRoom> = mutableListOf()
            while (_stmt.step()) {
                val _item: UserChatRecordEntityRoom
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpSenderId: Int
                _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId).toInt()
                val _tmpCallId: String
                _tmpCallId = _stmt.getText(_columnIndexOfCallId)
                val _tmpContent: String?
                if (_stmt.isNull(_columnIndexOfContent)) {
                    _tmpContent = null
                } else {
                    _tmpContent = _stmt.getText(_columnIndexOfContent)
                }
                val _tmpTimestampMs: Long
                _tmpTimestampMs = _stmt.getLong(_columnIndexOfTimestampMs)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                _item = UserChatRecordEntityRoom(_tmpId,_tmpSenderId,_tmpCallId,_tmpContent,_tmpTimestampMs,_tmpCreatedAt)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Unlike the other reads, this orders by id descending, so offset 0 starts at the highest id.
     * For example, with ids 1 to 50, offset 0 and pageSize 10 return ids 50 down to 41, and offset
     * 10 returns 40 down to 31.
     */
    public override suspend fun getPage(offset: Int, pageSize: Int): List<UserChatRecordEntityRoom> = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT * FROM user_chat_records ORDER BY id DESC LIMIT ? OFFSET ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, pageSize.toLong())
            _argIndex = 2
            _stmt.bindLong(_argIndex, offset.toLong())
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
            val _columnIndexOfCallId: Int = getColumnIndexOrThrow(_stmt, "call_id")
            val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
            val _columnIndexOfTimestampMs: Int = getColumnIndexOrThrow(_stmt, "timestamp_ms")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
            val _result: MutableList<UserChatRecordEntityRoom> = mutableListOf()
            while (_stmt.step()) {
                val _item: UserChatRecordEntityRoom
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpSenderId: Int
                _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId).toInt()
                val _tmpCallId: String
                _tmpCallId = _stmt.getText(_columnIndexOfCallId)
                val _tmpContent: String?
                if (_stmt.isNull(_columnIndexOfContent)) {
                    _tmpContent = null
                } else {
                    _tmpContent = _stmt.getText(_columnIndexOfContent)
                }
                val _tmpTimestampMs: Long
                _tmpTimestampMs = _stmt.getLong(_columnIndexOfTimestampMs)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                _item = UserChatRecordEntityRoom(_tmpId,_tmpSenderId,_tmpCallId,_tmpContent,_tmpTimestampMs,_tmpCreatedAt)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * COUNT(*) yields exactly one row, so a callId with no records counts 0 from SQLite itself;
     * the else branch is only a fallback.
     */
    public override suspend fun countByCallId(callId: String): Int = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT COUNT(*) FROM user_chat_records WHERE call_id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, callId)
            val _result: Int
            if (_stmt.step()) {
                val _tmp: Int
                // Column 0 is the only result column, and the Long count is narrowed to Int.
                _tmp = _stmt.getLong(0).toInt()
                _result = _tmp
            } else {
                _result = 0
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Counts every row in the table, with the same single-row handling as countByCallId.
     */
    public override suspend fun countAll(): Int = performSuspending(__db, true, false) { _connection ->
        val _sql: String = "SELECT COUNT(*) FROM user_chat_records"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _result: Int
            if (_stmt.step()) {
                val _tmp: Int
                _tmp = _stmt.getLong(0).toInt()
                _result = _tmp
            } else {
                _result = 0
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * createFlow watches user_chat_records. Each change to that table re-runs this query and emits
     * the full list again in ascending timestamp_ms order. The false argument runs the query
     * outside a transaction.
     */
    public override fun observeAll(): Flow<List<UserChatRecordEntityRoom>> = createFlow(__db, false, arrayOf("user_chat_records")) { _connection ->
        val _sql: String = "SELECT * FROM user_chat_records ORDER BY timestamp_ms ASC"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
            val _columnIndexOfCallId: Int = getColumnIndexOrThrow(_stmt, "call_id")
            val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
            val _columnIndexOfTimestampMs: Int = getColumnIndexOrThrow(_stmt, "timestamp_ms")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
            val _result: MutableList<UserChatRecordEntityRoom> = mutableListOf()
            while (_stmt.step()) {
                val _item: UserChatRecordEntityRoom
                val _tmpId: Long
                _tmpId = _stmt.getLong(_columnIndexOfId)
                val _tmpSenderId: Int
                _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId).toInt()
                val _tmpCallId: String
                _tmpCallId = _stmt.getText(_columnIndexOfCallId)
                val _tmpContent: String?
                if (_stmt.isNull(_columnIndexOfContent)) {
                    _tmpContent = null
                } else {
                    _tmpContent = _stmt.getText(_columnIndexOfContent)
                }
                val _tmpTimestampMs: Long
                _tmpTimestampMs = _stmt.getLong(_columnIndexOfTimestampMs)
                val _tmpCreatedAt: Long
                _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                _item = UserChatRecordEntityRoom(_tmpId,_tmpSenderId,_tmpCallId,_tmpContent,_tmpTimestampMs,_tmpCreatedAt)
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }
}
