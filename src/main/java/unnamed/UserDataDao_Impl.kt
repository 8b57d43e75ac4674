/*
 * Keeps user profiles in the SQLite table user_data through Room's statement API. insert binds all
 * 110 fields of a UserDataEntityRoom to one INSERT OR REPLACE statement. The reads return either a
 * whole row, rebuilt by __entityOf, or only its id for a given user_id, and deleteAll empties the
 * table. The column list in createQuery, the parameter indexes in bind and the argument order in
 * __entityOf are three copies of one layout and must change together: bind matches by position,
 * and __entityOf passes its values to the constructor positionally.
 */
package unnamed

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import com.peltavan.android.full.user.main.data.UserDataDao
import com.peltavan.android.full.user.main.data.UserDataEntityRoom

/**
 * Room's implementation of [UserDataDao] on the `user_data` table that AppDatabase_Impl creates.
 */
class UserDataDao_Impl(
    private val __db: RoomDatabase,
) : UserDataDao {
    /**
     * Holds the write side of insert: createQuery gives the SQL and bind fills its placeholders
     * from one entity. The adapter is created once with the DAO and reused for every insert.
     * Because of OR REPLACE, a row that conflicts with the new one on a key is deleted and
     * replaced instead of making the insert fail.
     */
    private val __insertAdapter = object : EntityInsertAdapter<UserDataEntityRoom>() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid.
        public override fun createQuery(): String = "INSERT OR REPLACE INTO `user_data` (`id`,`user_id`,`credit`,`mobile`,`f_id`,`nickname`,`sms_checked`,`face_jpg`,`money`,`uptime`,`gift_amount`,`answer_tel`,`money_end_time`,`gift_amount_end_time`,`public_password`,`share_url`,`share_msg`,`share_img`,`share_show`,`imgs`,`auth_imgs`,`enable_pay`,`zan_count`,`vip`,`black_list_count`,`jin_fa_tie`,`jin_si_liao`,`share_click`,`question_count`,`band_qq`,`is_band_wei_xin`,`band_weibo`,`fans`,`sex`,`age`,`birthday`,`is_listener`,`enable`,`rate`,`discount`,`auth`,`refresh_interval`,`specialty`,`summary`,`enable_sms`,`company`,`details`,`title`,`xing_xiang_jpg`,`free_answer`,`warn`,`province`,`city`,`call_hours`,`avg_money`,`add_order`,`good_nums`,`middel_nums`,`bad_nums`,`avgs_core`,`service_num`,`order_weight`,`answer_weight`,`long_num`,`all_view`,`day_view`,`article_num`,`today_money`,`month_money`,`work_jpg`,`work_jpg_1`,`work_jpg_2`,`work_jpg_3`,`bank_name`,`bank_branch`,`bank_number`,`expert_name`,`xie_yi_id`,`enable_msg_count`,`wei_xin`,`qq`,`card_num`,`xin_jia_bi`,`ge_an_bi`,`avg_house_money`,`expert_real_name`,`expert_real_card_id`,`listener_auth_img_1`,`listener_auth_img_2`,`listener_auth_img_3`,`listener_cn_img`,`listener_app_store_img`,`listener_zs_img`,`listener_alipay_number`,`listener_address`,`listener_certificate_num`,`is_push`,`tencent_sdk_app_id`,`im_reply`,`im_reply_time`,`im_reply_weight`,`is_harass`,`invisible`,`rest_time_name`,`rest_remaining_seconds`,`rest_time_description`,`xin_neng`,`pending_order_count`,`active_order_count`,`user_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        public override fun bind(statement: SQLiteStatement, entity: UserDataEntityRoom) {
            // An id other than 0, say 7, is written as given rather than turned into NULL. An
            // entity that was read back and inserted again therefore keeps its id instead of
            // getting a new one.
            statement.bindLong(1, entity.id)
            // user_id is the column that getByUserId and findIdByUserId search on.
            statement.bindText(2, entity.userId)
            // Int columns go in as Long and come back in __entityOf through getLong(...).toInt().
            // Since the stored value started as an Int, the narrowing returns it unchanged; for
            // example, credit -3 binds as -3L and reads back as -3.
            statement.bindLong(3, entity.credit.toLong())
            statement.bindText(4, entity.mobile)
            statement.bindLong(5, entity.fId.toLong())
            statement.bindText(6, entity.nickname)
            statement.bindLong(7, entity.smsChecked.toLong())
            statement.bindText(8, entity.faceJpg)
            // money is bound as text, unlike gift_amount beside it, so the string the entity holds
            // is stored exactly as written, with no rounding.
            statement.bindText(9, entity.money)
            statement.bindLong(10, entity.uptime.toLong())
            // Widening Float to Double is exact, and __entityOf narrows back with toFloat. For
            // example, 0.1f binds as 0.10000000149011612 and reads back as 0.1f, so the entity
            // round-trips even though plain SQL shows the extra digits.
            statement.bindDouble(11, entity.giftAmount.toDouble())
            statement.bindText(12, entity.answerTel)
            statement.bindText(13, entity.moneyEndTime)
            statement.bindText(14, entity.giftAmountEndTime)
            statement.bindText(15, entity.publicPassword)
            statement.bindText(16, entity.shareUrl)
            statement.bindText(17, entity.shareMsg)
            statement.bindText(18, entity.shareImg)
            statement.bindText(19, entity.shareShow)
            statement.bindText(20, entity.imgs)
            statement.bindText(21, entity.authImgs)
            statement.bindLong(22, entity.enablePay.toLong())
            statement.bindLong(23, entity.zanCount.toLong())
            statement.bindLong(24, entity.vip.toLong())
            statement.bindLong(25, entity.blackListCount.toLong())
            // A property name need not spell its column name. jinfatie lands in jin_fa_tie only
            // because it is the 26th value bound and jin_fa_tie is the 26th column listed.
            statement.bindLong(26, entity.jinfatie.toLong())
            statement.bindLong(27, entity.jinsiliao.toLong())
            statement.bindLong(28, entity.shareClick.toLong())
            statement.bindLong(29, entity.questionCount.toLong())
            statement.bindLong(30, entity.bandQq.toLong())
            statement.bindLong(31, entity.isBandWeixin.toLong())
            statement.bindLong(32, entity.bandWeibo.toLong())
            statement.bindLong(33, entity.fans.toLong())
            statement.bindLong(34, entity.sex.toLong())
            statement.bindLong(35, entity.age.toLong())
            // birthday is stored as text, so its format is whatever the entity holds, and SQLite
            // compares it as text in any query on this column.
            statement.bindText(36, entity.birthday)
            statement.bindLong(37, entity.isListener.toLong())
            statement.bindLong(38, entity.enable.toLong())
            statement.bindText(39, entity.rate)
            statement.bindText(40, entity.discount)
            statement.bindLong(41, entity.auth.toLong())
            statement.bindLong(42, entity.refreshInterval.toLong())
            statement.bindText(43, entity.specialty)
            statement.bindText(44, entity.summary)
            statement.bindLong(45, entity.enableSMS.toLong())
            statement.bindText(46, entity.company)
            statement.bindText(47, entity.details)
            statement.bindText(48, entity.title)
            statement.bindText(49, entity.xingXiangJpg)
            statement.bindLong(50, entity.freeAnswer.toLong())
            statement.bindLong(51, entity.warn.toLong())
            statement.bindText(52, entity.province)
            statement.bindText(53, entity.city)
            statement.bindLong(54, entity.callHours.toLong())
            statement.bindText(55, entity.avgMoney)
            statement.bindText(56, entity.addOrder)
            statement.bindLong(57, entity.goodNums.toLong())
            statement.bindLong(58, entity.middelNums.toLong())
            statement.bindLong(59, entity.badNums.toLong())
            statement.bindText(60, entity.avgsCore)
            statement.bindLong(61, entity.serviceNum.toLong())
            statement.bindLong(62, entity.orderWeight.toLong())
            statement.bindLong(63, entity.answerWeight.toLong())
            statement.bindLong(64, entity.longNum.toLong())
            statement.bindLong(65, entity.allView.toLong())
            statement.bindLong(66, entity.dayView.toLong())
            statement.bindLong(67, entity.articleNum.toLong())
            // todayMoney and monthMoney are Float in the entity but are stored as REAL through
            // bindDouble, with the same exact widening as gift_amount.
            statement.bindDouble(68, entity.todayMoney.toDouble())
            statement.bindDouble(69, entity.monthMoney.toDouble())
            statement.bindText(70, entity.workJpg)
            statement.bindText(71, entity.workJpg1)
            statement.bindText(72, entity.workJpg2)
            statement.bindText(73, entity.workJpg3)
            statement.bindText(74, entity.bankName)
            statement.bindText(75, entity.bankBranch)
            statement.bindText(76, entity.bankNumber)
            statement.bindText(77, entity.expertName)
            statement.bindText(78, entity.xieYiId)
            statement.bindLong(79, entity.enableMsgCount.toLong())
            statement.bindText(80, entity.weiXin)
            statement.bindText(81, entity.qq)
            statement.bindText(82, entity.cardNum)
            statement.bindText(83, entity.xinJiaBi)
            statement.bindText(84, entity.geAnBi)
            statement.bindDouble(85, entity.avgHouseMoney.toDouble())
            statement.bindText(86, entity.expertRealName)
            statement.bindText(87, entity.expertRealCardId)
            statement.bindText(88, entity.listenerAuthImg1)
            statement.bindText(89, entity.listenerAuthImg2)
            statement.bindText(90, entity.listenerAuthImg3)
            statement.bindText(91, entity.listenerCnImg)
            statement.bindText(92, entity.listenerAppStoreImg)
            statement.bindText(93, entity.listenerZsImg)
            statement.bindText(94, entity.listenerAlipayNumber)
            statement.bindText(95, entity.listenerAddress)
            statement.bindText(96, entity.listenerCertificateNum)
            statement.bindLong(97, entity.isPush.toLong())
            // __entityOf narrows this column with toInt, so only values within the Int range read
            // back as they were stored.
            statement.bindLong(98, entity.tencentSdkAppId.toLong())
            statement.bindDouble(99, entity.imreply.toDouble())
            statement.bindLong(100, entity.imreplytime.toLong())
            statement.bindLong(101, entity.imreplyweight.toLong())
            statement.bindLong(102, entity.isharass.toLong())
            statement.bindLong(103, entity.invisible.toLong())
            // Each bind call follows the field's Kotlin type: text fields use bindText, Int fields
            // use bindLong and Float fields use bindDouble. A new field must follow the same rule,
            // and its reader in __entityOf must use the matching get call.
            statement.bindText(104, entity.resttimename)
            statement.bindLong(105, entity.restRemainingSeconds.toLong())
            statement.bindText(106, entity.restTimeDescription)
            statement.bindLong(107, entity.xinneng.toLong())
            statement.bindLong(108, entity.pendingOrderCount.toLong())
            statement.bindLong(109, entity.activeOrderCount.toLong())
            // 110 is the last placeholder, and the statement has one placeholder per listed
            // column. A new column therefore needs a new index here, a new ? in VALUES and a new
            // name in createQuery, each in the same position.
            statement.bindLong(110, entity.usertype.toLong())
        }
    }

    /**
     * Room's generated database asks each DAO for the type converters it needs. This one needs
     * none, because every field maps directly to a long, a double or a text.
     */
    companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * performSuspending is called with read-only false and in-transaction true, so the insert runs
     * on a writer connection inside a transaction. insertAndReturnId prepares the query, binds the
     * entity, runs it and returns the rowid of the new row. When the id is 0, that rowid is the
     * value SQLite chose.
     */
    override suspend fun insert(entity: UserDataEntityRoom): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapter.insertAndReturnId(_connection, entity)
    }

    /**
     * Reads one row for the given user_id. When step() returns false there is no match, and the
     * result is null rather than an error. The query has LIMIT 1 but no ORDER BY, so if several
     * rows share a user_id, SQLite decides which one comes back. SELECT * works with __entityOf
     * whatever the column order, because each column is looked up by name.
     */
    override suspend fun getByUserId(userId: String): UserDataEntityRoom? =
        __db.queryStatement("SELECT * FROM user_data WHERE user_id = ? LIMIT 1", userId) { _stmt ->
            if (_stmt.step()) __entityOf(_stmt) else null
        }

    /**
     * Selects only id, so column 0 is that id. A missing row and a NULL id both give null, and
     * reading one column avoids building the full entity when only the key is needed.
     */
    override suspend fun findIdByUserId(userId: String): Long? =
        __db.queryStatement("SELECT id FROM user_data WHERE user_id = ? LIMIT 1", userId) { _stmt ->
            if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
        }

    /**
     * There is no WHERE clause, so every row of user_data is removed. The returned Int is what
     * updateStatement reports for the statement.
     */
    override suspend fun deleteAll(): Int = __db.updateStatement("DELETE FROM user_data")

    /** The row the statement stands on; each column is looked up by name. */
    private fun __entityOf(_stmt: SQLiteStatement): UserDataEntityRoom = UserDataEntityRoom(
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "user_id")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "credit")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "mobile")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "f_id")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "nickname")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "sms_checked")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "face_jpg")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "money")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "uptime")).toInt(),
        _stmt.getDouble(getColumnIndexOrThrow(_stmt, "gift_amount")).toFloat(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "answer_tel")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "money_end_time")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "gift_amount_end_time")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "public_password")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "share_url")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "share_msg")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "share_img")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "share_show")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "imgs")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "auth_imgs")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "enable_pay")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "zan_count")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "vip")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "black_list_count")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "jin_fa_tie")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "jin_si_liao")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "share_click")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "question_count")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "band_qq")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "is_band_wei_xin")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "band_weibo")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "fans")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "sex")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "age")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "birthday")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "is_listener")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "enable")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "rate")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "discount")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "auth")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "refresh_interval")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "specialty")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "summary")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "enable_sms")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "company")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "details")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "title")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "xing_xiang_jpg")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "free_answer")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "warn")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "province")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "city")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "call_hours")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "avg_money")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "add_order")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "good_nums")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "middel_nums")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "bad_nums")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "avgs_core")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "service_num")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "order_weight")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "answer_weight")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "long_num")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "all_view")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "day_view")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "article_num")).toInt(),
        _stmt.getDouble(getColumnIndexOrThrow(_stmt, "today_money")).toFloat(),
        _stmt.getDouble(getColumnIndexOrThrow(_stmt, "month_money")).toFloat(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "work_jpg")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "work_jpg_1")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "work_jpg_2")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "work_jpg_3")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "bank_name")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "bank_branch")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "bank_number")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "expert_name")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "xie_yi_id")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "enable_msg_count")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "wei_xin")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "qq")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "card_num")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "xin_jia_bi")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "ge_an_bi")),
        _stmt.getDouble(getColumnIndexOrThrow(_stmt, "avg_house_money")).toFloat(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "expert_real_name")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "expert_real_card_id")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "listener_auth_img_1")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "listener_auth_img_2")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "listener_auth_img_3")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "listener_cn_img")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "listener_app_store_img")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "listener_zs_img")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "listener_alipay_number")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "listener_address")),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "listener_certificate_num")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "is_push")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "tencent_sdk_app_id")).toInt(),
        _stmt.getDouble(getColumnIndexOrThrow(_stmt, "im_reply")).toFloat(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "im_reply_time")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "im_reply_weight")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "is_harass")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "invisible")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "rest_time_name")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "rest_remaining_seconds")).toInt(),
        _stmt.getText(getColumnIndexOrThrow(_stmt, "rest_time_description")),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "xin_neng")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "pending_order_count")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "active_order_count")).toInt(),
        _stmt.getLong(getColumnIndexOrThrow(_stmt, "user_type")).toInt()
    )
}
