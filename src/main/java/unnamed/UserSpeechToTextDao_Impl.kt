/*
 * Keeps per-message speech-to-text results in a Room table. Single inserts replace a clashing row,
 * while batch inserts skip clashing rows and store the rest. The other methods run plain SQL
 * through the database. Every read builds its entities through one helper that finds each column
 * by name, so the table's column order does not matter to it.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import com.peltavan.android.full.user.main.data.UserSpeechToTextDao
import com.peltavan.android.full.user.main.data.UserSpeechToTextEntityRoom

/**
 * Room's implementation of [UserSpeechToTextDao] on the `user_speech_to_text` table that AppDatabase_Impl creates.
 */
class UserSpeechToTextDao_Impl(
    private val __db: RoomDatabase,
) : UserSpeechToTextDao {
    /**
     * Used by insert: with OR REPLACE, a row that clashes with an existing key is removed and the
     * new one is written in its place.
     */
    private val __insertAdapter = object : EntityInsertAdapter<UserSpeechToTextEntityRoom>() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid.
        public override fun createQuery(): String = "INSERT OR REPLACE INTO `user_speech_to_text` (`id`,`msg_id`,`speech_to_text`) VALUES (nullif(?, 0),?,?)"

        // Bind indexes follow the column list of the query: 1 is id, 2 is msg_id and 3 is
        // speech_to_text.
        public override fun bind(statement: SQLiteStatement, entity: UserSpeechToTextEntityRoom) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.msgId)
            statement.bindText(3, entity.speechToText)
        }
    }

    /**
     * Used by insertAll: with OR IGNORE, an entity that clashes with an existing key is skipped
     * and the rest of the list is still written.
     */
    private val __insertAdapterOfIgnore = object : EntityInsertAdapter<UserSpeechToTextEntityRoom>() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid.
        public override fun createQuery(): String = "INSERT OR IGNORE INTO `user_speech_to_text` (`id`,`msg_id`,`speech_to_text`) VALUES (nullif(?, 0),?,?)"

        public override fun bind(statement: SQLiteStatement, entity: UserSpeechToTextEntityRoom) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.msgId)
            statement.bindText(3, entity.speechToText)
        }
    }

    /**
     * The table's columns need no type converters, so the list is empty.
     */
    companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * Runs in a writable transaction and returns the rowid, which for an id of 0 is the one SQLite
     * assigned.
     */
    override suspend fun insert(entity: UserSpeechToTextEntityRoom): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapter.insertAndReturnId(_connection, entity)
    }

    /**
     * The whole list is written in one transaction and gives one returned id per entity.
     */
    override suspend fun insertAll(list: List<UserSpeechToTextEntityRoom>): List<Long> = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfIgnore.insertAndReturnIdsList(_connection, list)
    }

    /**
     * Arguments go in placeholder order: the new text fills the first ? and msgId fills the
     * second.
     */
    override suspend fun updateByMsgId(msgId: String, text: String): Int =
        __db.updateStatement("UPDATE user_speech_to_text SET speech_to_text = ? WHERE msg_id = ?", text, msgId)

    /**
     * LIMIT 1 with a single step() gives the first matching row, or null when no row has that
     * msgId.
     */
    override suspend fun getByMsgId(msgId: String): UserSpeechToTextEntityRoom? =
        __db.queryStatement("SELECT * FROM user_speech_to_text WHERE msg_id = ? LIMIT 1", msgId) { _stmt ->
            if (_stmt.step()) __entityOf(_stmt) else null
        }

    override suspend fun getAll(): List<UserSpeechToTextEntityRoom> =
        __db.queryStatement("SELECT * FROM user_speech_to_text") { _stmt ->
            val _result = mutableListOf<UserSpeechToTextEntityRoom>()
            // step() moves to the next row until none is left, so an empty table gives an empty
            // list.
            while (_stmt.step()) _result.add(__entityOf(_stmt))
            _result
        }

    override suspend fun deleteByMsgId(msgId: String): Int =
        __db.updateStatement("DELETE FROM user_speech_to_text WHERE msg_id = ?", msgId)

    /**
     * Clears every row of the table.
     */
    override suspend fun deleteAll(): Int = __db.updateStatement("DELETE FROM user_speech_to_text")

    /** The row the statement stands on; each column is looked up by name. */
    private fun __entityOf(_stmt: SQLiteStatement): UserSpeechToTextEntityRoom = UserSpeechToTextEntityRoom(
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "msg_id")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "speech_to_text"))
    )
}
