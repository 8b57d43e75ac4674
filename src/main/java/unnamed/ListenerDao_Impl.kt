/*
 * Maps listener rows to ListenerEntityRoom and back, using two insert adapters and a reader that
 * builds an entity from the current row. Both inserts run through performSuspending as writes
 * inside a transaction. Lookups and deletes all go by user_id through the database's statement
 * helpers. Writing and reading must agree column by column: the INSERT column list, the bind order
 * and __entityOf's constructor order together define the mapping.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import com.peltavan.android.full.user.main.data.ListenerDao
import com.peltavan.android.full.user.main.data.ListenerEntityRoom

/**
 * Room's implementation of [ListenerDao] on the `listener` table that AppDatabase_Impl creates.
 */
class ListenerDao_Impl(
    private val __db: RoomDatabase,
) : ListenerDao {
    /**
     * insert uses this adapter for single rows; its SQL and conflict handling are those of
     * ListenerEntityInsertAdapter.
     */
    private val __insertAdapter: EntityInsertAdapter<ListenerEntityRoom> = ListenerEntityInsertAdapter()

    /**
     * insertAll uses this adapter: a row that breaks a constraint is skipped instead of failing
     * the batch, and Room reports -1 as that row's id.
     */
    private val __insertAdapterOfIgnore = object : EntityInsertAdapter<ListenerEntityRoom>() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid.
        public override fun createQuery(): String = "INSERT OR IGNORE INTO `listener` (`id`,`user_id`,`xing_xiang_jpg`,`all_hours`,`month_hours`,`long_num`,`answer_weight`,`order_weight`,`fee_num`,`service_num`,`avgs_core`,`bad_nums`,`middel_nums`,`good_nums`,`add_order`,`avg_min`,`warn`,`free_answer`,`remark`,`title`,`sex`,`fans`,`auth`,`age`,`enable_msg_count`,`enable_sms`,`credit`,`weibo_num`,`rate`,`max_rate`,`min_rate`,`answer_tel`,`money`,`face_jpg`,`company`,`specialty`,`summary`,`birthday`,`details`,`province`,`city`,`flower`,`geanbi`,`jiangfei`,`hunyin`,`im_reply`,`im_reply_time`,`im_reply_weight`,`is_zheng_shu`,`is_harass`,`invisible`,`rest_time_name`,`rest_remaining_seconds`,`rest_time_description`,`rest_end_time`,`nickname`,`level`,`level_name`,`enable`,`showloc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Parameter n binds the nth column of the INSERT list, 60 in all. Float fields widen to
        // double and Int fields to long, so an allHours of 1.5f is stored as 1.5.
        public override fun bind(statement: SQLiteStatement, entity: ListenerEntityRoom) {
            // An id of 0 becomes NULL through the query's nullif. Any other id is inserted as
            // given, and if it clashes with an existing row, IGNORE skips that row.
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.userId)
            statement.bindText(3, entity.xingXiangJpg)
            // A Float widens exactly to double, so reading it back with toFloat restores the same
            // value.
            statement.bindDouble(4, entity.allHours.toDouble())
            statement.bindDouble(5, entity.monthHours.toDouble())
            statement.bindLong(6, entity.longNum.toLong())
            statement.bindLong(7, entity.answerWeight.toLong())
            statement.bindLong(8, entity.orderWeight.toLong())
            statement.bindLong(9, entity.feeNum.toLong())
            statement.bindLong(10, entity.serviceNum.toLong())
            statement.bindText(11, entity.avgsCore)
            statement.bindLong(12, entity.badNums.toLong())
            statement.bindLong(13, entity.middelNums.toLong())
            statement.bindLong(14, entity.goodnums.toLong())
            statement.bindText(15, entity.addOrder)
            statement.bindDouble(16, entity.avgmin.toDouble())
            statement.bindLong(17, entity.warn.toLong())
            statement.bindLong(18, entity.freeAnswer.toLong())
            statement.bindText(19, entity.remark)
            statement.bindText(20, entity.title)
            statement.bindLong(21, entity.sex.toLong())
            statement.bindLong(22, entity.fans.toLong())
            statement.bindLong(23, entity.auth.toLong())
            statement.bindLong(24, entity.age.toLong())
            statement.bindLong(25, entity.enableMsgCount.toLong())
            statement.bindLong(26, entity.enableSMS.toLong())
            statement.bindLong(27, entity.credit.toLong())
            statement.bindLong(28, entity.weibonums.toLong())
            statement.bindText(29, entity.rate)
            statement.bindText(30, entity.maxrate)
            statement.bindText(31, entity.minrate)
            statement.bindText(32, entity.answerTel)
            statement.bindText(33, entity.money)
            statement.bindText(34, entity.faceJpg)
            statement.bindText(35, entity.company)
            statement.bindText(36, entity.specialty)
            statement.bindText(37, entity.summary)
            statement.bindText(38, entity.birthday)
            statement.bindText(39, entity.details)
            statement.bindText(40, entity.province)
            statement.bindText(41, entity.city)
            statement.bindLong(42, entity.flower.toLong())
            statement.bindText(43, entity.geanbi)
            statement.bindText(44, entity.jiangfei)
            statement.bindLong(45, entity.hunyin.toLong())
            statement.bindDouble(46, entity.imreply.toDouble())
            statement.bindLong(47, entity.imreplytime.toLong())
            statement.bindLong(48, entity.imreplyweight.toLong())
            statement.bindLong(49, entity.isguanzhu.toLong())
            statement.bindLong(50, entity.isharass.toLong())
            statement.bindLong(51, entity.invisible.toLong())
            statement.bindText(52, entity.resttimename)
            statement.bindLong(53, entity.restRemainingSeconds.toLong())
            statement.bindText(54, entity.restTimeDescription)
            // restendtime is bound without conversion, and rest_end_time is read back as a Long,
            // so this column keeps its full range.
            statement.bindLong(55, entity.restendtime)
            statement.bindText(56, entity.nickname)
            statement.bindLong(57, entity.level.toLong())
            statement.bindText(58, entity.levelName)
            statement.bindLong(59, entity.enable.toLong())
            // Parameter 60 is the last one. A new column needs a name in createQuery, a bind here
            // and a constructor argument in __entityOf, all in matching positions.
            statement.bindLong(60, entity.showloc.toLong())
        }
    }

    companion object {
        /**
         * No type converters are needed, because every column is bound as a number or as text.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * Runs as a write inside a transaction and returns the new row's id.
     */
    override suspend fun insert(entity: ListenerEntityRoom): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapter.insertAndReturnId(_connection, entity)
    }

    /**
     * All rows go in within one transaction, and their ids come back in the list's order, with -1
     * for each row the IGNORE clause skipped. An empty list inserts nothing.
     */
    override suspend fun insertAll(list: List<ListenerEntityRoom>): List<Long> = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfIgnore.insertAndReturnIdsList(_connection, list)
    }

    /**
     * LIMIT 1 has no ORDER BY, so if several rows share a user_id, SQLite decides which one is
     * returned; no row gives null. __entityOf reads integer columns as Long and cuts them to Int,
     * so a stored 2147483648 comes back as -2147483648.
     */
    override suspend fun getByUserId(userId: String): ListenerEntityRoom? =
        __db.queryStatement("SELECT * FROM listener WHERE user_id = ? LIMIT 1", userId) { _stmt ->
            if (_stmt.step()) __entityOf(_stmt) else null
        }

    /**
     * Returns null when no row matches or when the matching row's id is SQL NULL; only the first
     * row is read.
     */
    override suspend fun findIdByUserId(userId: String): Long? =
        __db.queryStatement("SELECT id FROM listener WHERE user_id = ? LIMIT 1", userId) { _stmt ->
            if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
        }

    /**
     * Deletes every row with that user_id, not only the one getByUserId would return.
     */
    override suspend fun deleteByUserId(userId: String): Int =
        __db.updateStatement("DELETE FROM listener WHERE user_id = ?", userId)

    /**
     * Empties the table of every listener row, whatever its user_id.
     */
    override suspend fun deleteAll(): Int = __db.updateStatement("DELETE FROM listener")

    /** The row the statement stands on; each column is looked up by name. */
    private fun __entityOf(_stmt: SQLiteStatement): ListenerEntityRoom = ListenerEntityRoom(
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "user_id")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "xing_xiang_jpg")),
        _stmt.getDouble(getColumnIndexOrThrow(_stmt, "all_hours")).toFloat(),
        _stmt.getDouble(getColumnIndexOrThrow(_stmt, "month_hours")).toFloat(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "long_num")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "answer_weight")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "order_weight")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "fee_num")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "service_num")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "avgs_core")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "bad_nums")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "middel_nums")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "good_nums")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "add_order")),
        _stmt.getDouble(getColumnIndexOrThrow(_stmt, "avg_min")).toFloat(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "warn")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "free_answer")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "remark")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "sex")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "fans")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "auth")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "age")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "enable_msg_count")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "enable_sms")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "credit")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "weibo_num")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "rate")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "max_rate")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "min_rate")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "answer_tel")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "money")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "face_jpg")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "company")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "specialty")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "summary")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "birthday")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "details")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "province")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "city")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "flower")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "geanbi")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "jiangfei")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "hunyin")).toInt(),
        _stmt.getDouble(getColumnIndexOrThrow(_stmt, "im_reply")).toFloat(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "im_reply_time")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "im_reply_weight")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "is_zheng_shu")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "is_harass")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "invisible")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "rest_time_name")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "rest_remaining_seconds")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "rest_time_description")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "rest_end_time")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "nickname")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "level")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "level_name")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "enable")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "showloc")).toInt()
    )
}
