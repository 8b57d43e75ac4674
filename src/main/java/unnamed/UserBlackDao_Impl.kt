package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import com.peltavan.android.full.user.main.data.UserBlackDao
import com.peltavan.android.full.user.main.data.UserBlackEntityRoom

/**
 * Room's implementation of [UserBlackDao] on the `user_black` table that AppDatabase_Impl creates.
 */
class UserBlackDao_Impl(
    private val __db: RoomDatabase,
) : UserBlackDao {
    private val __insertAdapter = object : EntityInsertAdapter<UserBlackEntityRoom>() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid.
        public override fun createQuery(): String = "INSERT OR IGNORE INTO `user_black` (`id`,`user_id`,`is_me_black`) VALUES (nullif(?, 0),?,?)"

        public override fun bind(statement: SQLiteStatement, entity: UserBlackEntityRoom) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.userId)
            statement.bindLong(3, entity.direction.toLong())
        }
    }

    companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /** The index on user_id is not unique, so an existing row is looked for first, in the same transaction. */
    override suspend fun insert(entity: UserBlackEntityRoom): Long = performSuspending(__db, false, true) { _connection ->
        insertIfAbsent(_connection, entity)
    }

    override suspend fun insertAll(list: List<UserBlackEntityRoom>): List<Long> = performSuspending(__db, false, true) { _connection ->
        list.map { entity -> insertIfAbsent(_connection, entity) }
    }

    private fun insertIfAbsent(_connection: SQLiteConnection, entity: UserBlackEntityRoom): Long {
        val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM user_black WHERE user_id = ?")
        val _exists: Boolean = try {
            _stmt.bindText(1, entity.userId)
            _stmt.step() && _stmt.getLong(0) > 0
        } finally {
            _stmt.close()
        }
        return if (_exists) -1L else __insertAdapter.insertAndReturnId(_connection, entity)
    }

    override suspend fun countByUserId(userId: String): Int =
        __db.queryStatement("SELECT COUNT(*) FROM user_black WHERE user_id = ?", userId) { _stmt ->
            if (_stmt.step()) _stmt.getLong(0).toInt() else 0
        }

    override suspend fun getDirectionByUserId(userId: String): Int? =
        __db.queryStatement("SELECT is_me_black FROM user_black WHERE user_id = ? LIMIT 1", userId) { _stmt ->
            if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else null
        }

    override suspend fun updateDirection(userId: String, direction: Int): Int =
        __db.updateStatement("UPDATE user_black SET is_me_black = ? WHERE user_id = ?", direction, userId)

    override suspend fun deleteByUserId(userId: String): Int =
        __db.updateStatement("DELETE FROM user_black WHERE user_id = ?", userId)

    override suspend fun deleteAll(): Int = __db.updateStatement("DELETE FROM user_black")

}
