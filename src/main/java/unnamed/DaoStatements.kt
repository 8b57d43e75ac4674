package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

/*
 * The statement plumbing that the hand-written DAO implementations share: each call prepares its
 * SQL on a connection of the database, binds the arguments in order (text or integer) and closes
 * the statement whatever happens. Reads run read-only outside a transaction, writes inside one.
 */

internal fun bindArgs(statement: SQLiteStatement, args: Array<out Any>) {
    args.forEachIndexed { index, arg ->
        when (arg) {
            is String -> statement.bindText(index + 1, arg)
            is Number -> statement.bindLong(index + 1, arg.toLong())
            else -> statement.bindText(index + 1, arg.toString())
        }
    }
}

internal suspend fun <T> RoomDatabase.queryStatement(sql: String, vararg args: Any, read: (SQLiteStatement) -> T): T =
    performSuspending(this, true, false) { connection ->
        val statement = connection.prepare(sql)
        try {
            bindArgs(statement, args)
            read(statement)
        } finally {
            statement.close()
        }
    }

/** Runs an UPDATE or DELETE and gives the number of rows it changed. */
internal suspend fun RoomDatabase.updateStatement(sql: String, vararg args: Any): Int =
    performSuspending(this, false, true) { connection ->
        val statement = connection.prepare(sql)
        try {
            bindArgs(statement, args)
            statement.step()
            getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }

/** "?,?,?" for an IN list of that many values. */
internal fun placeholders(count: Int): String = List(count) { "?" }.joinToString(",")
