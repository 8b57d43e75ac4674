/*
 * Implements FriendInfoDao over the friend_info table by preparing SQL on connections from a
 * RoomDatabase, binding arguments by position and reading columns back by name. upsert and
 * insertAll share one INSERT OR REPLACE adapter built in init, while the lookup, the update and
 * the deletes prepare their own statements. Each DAO method runs inside performSuspending: the
 * lookup as read-only without a transaction, and every write as writable inside a transaction. The
 * update and delete methods return affected-row counts from getTotalChangedRows, while the inserts
 * return row ids.
 */
package com.peltavan.android.full.user.conversation.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Sends all friend_info access through the RoomDatabase passed in and holds no state beyond that
 * database and the prebuilt insert adapter.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class FriendInfoDao_Impl(
  __db: RoomDatabase,
) : FriendInfoDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfFriendInfoEntityRoom: EntityInsertAdapter<FriendInfoEntityRoom>
  init {
    this.__db = __db
    // Built once in init and reused by upsert and insertAll, so both use the same SQL text and the
    // same bind order.
    this.__insertAdapterOfFriendInfoEntityRoom = object : EntityInsertAdapter<FriendInfoEntityRoom>() {
      // nullif(?, 0) turns a bound id of 0 into NULL, so an entity with id 0 gets an id chosen by
      // the database instead of being stored with id 0. Any other id is inserted as given and,
      // because of OR REPLACE, overwrites a conflicting row.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `friend_info` (`id`,`user_id`,`nickname`,`face_jpg`,`location`,`join_time`,`seo_keyword`,`bak_name`,`vip`,`sex`,`age`,`user_type`,`is_guan_zhu`,`is_friend`,`credit`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds by position in the column order of createQuery, from index 1 for id to index 15 for
      // credit, so adding or moving a column means changing both lists together. Nullable text
      // fields bind an explicit NULL when absent.
      protected override fun bind(statement: SQLiteStatement, entity: FriendInfoEntityRoom) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.userId)
        val _tmpNickname: String? = entity.nickname
        if (_tmpNickname == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpNickname)
        }
        val _tmpFaceJpg: String? = entity.faceJpg
        if (_tmpFaceJpg == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpFaceJpg)
        }
        val _tmpLocation: String? = entity.location
        if (_tmpLocation == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpLocation)
        }
        val _tmpJoinTime: String? = entity.joinTime
        if (_tmpJoinTime == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpJoinTime)
        }
        val _tmpSeoKeyword: String? = entity.seoKeyword
        if (_tmpSeoKeyword == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpSeoKeyword)
        }
        val _tmpBakName: String? = entity.bakName
        if (_tmpBakName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpBakName)
        }
        // Int fields are widened to Long because the statement binds integers as 64-bit values; no
        // value is lost in this direction.
        statement.bindLong(9, entity.vip.toLong())
        statement.bindLong(10, entity.sex.toLong())
        statement.bindLong(11, entity.age.toLong())
        statement.bindLong(12, entity.userType.toLong())
        statement.bindLong(13, entity.isGuanZhu.toLong())
        statement.bindLong(14, entity.isFriend.toLong())
        statement.bindLong(15, entity.credit.toLong())
      }
    }
  }

  /**
   * Runs as a writable transactional call and returns the row id produced by the insert, which for
   * an entity with id 0 is the newly assigned id.
   */
  public override suspend fun upsert(entity: FriendInfoEntityRoom): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfFriendInfoEntityRoom.insertAndReturnId(_connection, entity)
    _result
  }

  /**
   * Writes the whole list in one transactional call, and the returned ids follow the order of the
   * input list.
   */
  public override suspend fun insertAll(list: List<FriendInfoEntityRoom>): List<Long> = performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfFriendInfoEntityRoom.insertAndReturnIdsList(_connection, list)
    _result
  }

  /**
   * Binds userId as the only argument and maps at most the first matching row.
   */
  public override suspend fun getByUserId(userId: String): FriendInfoEntityRoom? {
    val _sql: String = "SELECT * FROM friend_info WHERE user_id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        // Column positions are looked up by name in the SELECT * result, so the mapping survives
        // column reordering but throws if a column is missing or renamed.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _columnIndexOfFaceJpg: Int = getColumnIndexOrThrow(_stmt, "face_jpg")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfJoinTime: Int = getColumnIndexOrThrow(_stmt, "join_time")
        val _columnIndexOfSeoKeyword: Int = getColumnIndexOrThrow(_stmt, "seo_keyword")
        val _columnIndexOfBakName: Int = getColumnIndexOrThrow(_stmt, "bak_name")
        val _columnIndexOfVip: Int = getColumnIndexOrThrow(_stmt, "vip")
        val _columnIndexOfSex: Int = getColumnIndexOrThrow(_stmt, "sex")
        val _columnIndexOfAge: Int = getColumnIndexOrThrow(_stmt, "age")
        val _columnIndexOfUserType: Int = getColumnIndexOrThrow(_stmt, "user_type")
        val _columnIndexOfIsGuanZhu: Int = getColumnIndexOrThrow(_stmt, "is_guan_zhu")
        val _columnIndexOfIsFriend: Int = getColumnIndexOrThrow(_stmt, "is_friend")
        val _columnIndexOfCredit: Int = getColumnIndexOrThrow(_stmt, "credit")
        val _result: FriendInfoEntityRoom?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpNickname: String?
          if (_stmt.isNull(_columnIndexOfNickname)) {
            _tmpNickname = null
          } else {
            _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          }
          val _tmpFaceJpg: String?
          if (_stmt.isNull(_columnIndexOfFaceJpg)) {
            _tmpFaceJpg = null
          } else {
            _tmpFaceJpg = _stmt.getText(_columnIndexOfFaceJpg)
          }
          val _tmpLocation: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmpLocation = null
          } else {
            _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          }
          val _tmpJoinTime: String?
          if (_stmt.isNull(_columnIndexOfJoinTime)) {
            _tmpJoinTime = null
          } else {
            _tmpJoinTime = _stmt.getText(_columnIndexOfJoinTime)
          }
          val _tmpSeoKeyword: String?
          if (_stmt.isNull(_columnIndexOfSeoKeyword)) {
            _tmpSeoKeyword = null
          } else {
            _tmpSeoKeyword = _stmt.getText(_columnIndexOfSeoKeyword)
          }
          val _tmpBakName: String?
          if (_stmt.isNull(_columnIndexOfBakName)) {
            _tmpBakName = null
          } else {
            _tmpBakName = _stmt.getText(_columnIndexOfBakName)
          }
          val _tmpVip: Int
          // Integer columns are read as Long and narrowed with toInt(), which keeps only the low
          // 32 bits; for example, a stored 4294967297 comes back as 1.
          _tmpVip = _stmt.getLong(_columnIndexOfVip).toInt()
          val _tmpSex: Int
          _tmpSex = _stmt.getLong(_columnIndexOfSex).toInt()
          val _tmpAge: Int
          _tmpAge = _stmt.getLong(_columnIndexOfAge).toInt()
          val _tmpUserType: Int
          _tmpUserType = _stmt.getLong(_columnIndexOfUserType).toInt()
          val _tmpIsGuanZhu: Int
          _tmpIsGuanZhu = _stmt.getLong(_columnIndexOfIsGuanZhu).toInt()
          val _tmpIsFriend: Int
          _tmpIsFriend = _stmt.getLong(_columnIndexOfIsFriend).toInt()
          val _tmpCredit: Int
          _tmpCredit = _stmt.getLong(_columnIndexOfCredit).toInt()
          _result = FriendInfoEntityRoom(
            id = _tmpId,
            userId = _tmpUserId,
            nickname = _tmpNickname,
            faceJpg = _tmpFaceJpg,
            location = _tmpLocation,
            joinTime = _tmpJoinTime,
            seoKeyword = _tmpSeoKeyword,
            bakName = _tmpBakName,
            vip = _tmpVip,
            sex = _tmpSex,
            age = _tmpAge,
            userType = _tmpUserType,
            isGuanZhu = _tmpIsGuanZhu,
            isFriend = _tmpIsFriend,
            credit = _tmpCredit,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * Binds the thirteen SET values at positions 1 to 13, then userId at position 14 for the WHERE
   * clause. The bind order follows the placeholders in _sql, not the Kotlin parameter order, even
   * though userId is the first parameter in the signature.
   */
  public override suspend fun updateByUserId(
    userId: String,
    nickname: String?,
    faceJpg: String?,
    location: String?,
    joinTime: String?,
    seoKeyword: String?,
    bakName: String?,
    vip: Int,
    sex: Int,
    age: Int,
    userType: Int,
    isGuanZhu: Int,
    isFriend: Int,
    credit: Int,
  ): Int {
    val _sql: String = "UPDATE friend_info SET nickname = ?, face_jpg = ?, location = ?, join_time = ?, seo_keyword = ?, bak_name = ?, vip = ?, sex = ?, age = ?, user_type = ?, is_guan_zhu = ?, is_friend = ?, credit = ? WHERE user_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null text argument is bound as SQL NULL, so the update clears that column rather than
        // leaving it unchanged.
        if (nickname == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, nickname)
        }
        _argIndex = 2
        if (faceJpg == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, faceJpg)
        }
        _argIndex = 3
        if (location == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, location)
        }
        _argIndex = 4
        if (joinTime == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, joinTime)
        }
        _argIndex = 5
        if (seoKeyword == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, seoKeyword)
        }
        _argIndex = 6
        if (bakName == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, bakName)
        }
        _argIndex = 7
        _stmt.bindLong(_argIndex, vip.toLong())
        _argIndex = 8
        _stmt.bindLong(_argIndex, sex.toLong())
        _argIndex = 9
        _stmt.bindLong(_argIndex, age.toLong())
        _argIndex = 10
        _stmt.bindLong(_argIndex, userType.toLong())
        _argIndex = 11
        _stmt.bindLong(_argIndex, isGuanZhu.toLong())
        _argIndex = 12
        _stmt.bindLong(_argIndex, isFriend.toLong())
        _argIndex = 13
        _stmt.bindLong(_argIndex, credit.toLong())
        _argIndex = 14
        _stmt.bindText(_argIndex, userId)
        // step() runs the update, and getTotalChangedRows then reads how many rows it changed;
        // that count is the return value, and it is 0 when no row has this userId.
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * use closes the statement after step() runs and the count is read. The result is the number of
   * rows removed, which is 0 when the userId is absent.
   */
  public override suspend fun deleteByUserId(userId: String): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM friend_info WHERE user_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, userId)
      _stmt.step()
      val _result: Int = getTotalChangedRows(_connection)
      _result
    }
  }

  /**
   * Has no WHERE clause, so every friend_info row is removed; the return value is how many rows
   * there were.
   */
  public override suspend fun deleteAll(): Int = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM friend_info"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
      val _result: Int = getTotalChangedRows(_connection)
      _result
    }
  }

  public companion object {
    /**
     * Reports that this DAO needs no type converters, since every column binds directly as a Long
     * or String value.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
