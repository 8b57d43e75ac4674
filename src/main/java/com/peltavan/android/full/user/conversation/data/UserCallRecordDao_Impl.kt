/*
 * Implements UserCallRecordDao with Room on the user_call_records table: each public method
 * obtains a connection through performSuspending or createFlow and hands it to a companion helper
 * or an inline block that prepares SQL, binds arguments by 1-based position, steps, and closes the
 * statement in finally. Writes pass isReadOnly false and run inside a transaction, while plain
 * reads are read-only and run without one. Both insert paths share one EntityInsertAdapter built
 * in init, while every other statement is prepared per call. Rows are mapped to
 * UserCallRecordEntityRoom by column name, and every read except getByCallId keeps only rows whose
 * deletion_status is 0, so a soft delete hides a record while leaving it in the table.
 */
package com.peltavan.android.full.user.conversation.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("ktlint:standard:backing-property-naming")
public class UserCallRecordDao_Impl(
  __db: RoomDatabase
) : UserCallRecordDao {
  /**
   * Database every operation runs against; assigned once in init from the constructor parameter of
   * the same name.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by insert and insertAll, so the insert SQL and the
   * entity-to-placeholder mapping live in one place.
   */
  private val __insertAdapterOfUserCallRecordEntityRoom: EntityInsertAdapter<UserCallRecordEntityRoom>
  init {
    // The explicit this is needed because the constructor parameter shadows the field.
    this.__db = __db
    this.__insertAdapterOfUserCallRecordEntityRoom = object : EntityInsertAdapter<UserCallRecordEntityRoom>() {
      // OR REPLACE means a row that conflicts with a uniqueness constraint on the table is deleted
      // and the new one inserted, rather than the insert failing. nullif turns an id of 0 into
      // NULL, so an entity built with id 0 is stored without an explicit id; any other id, for
      // example 42, is written as given.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `user_call_records` (`id`,`user_id`,`other_party_id`,`other_party_name`,`call_id`,`user_name`,`expert_name`,`start_time`,`duration`,`ai_auth_status`,`deletion_status`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder positions 1 to 12 follow the column list in createQuery exactly, so adding or
      // reordering a column means changing both together.
      public override fun bind(statement: SQLiteStatement, entity: UserCallRecordEntityRoom) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.userId)
        statement.bindLong(3, entity.otherPartyId)
        // Nullable text fields are copied to a local so the null check and bindText see one value.
        // A null is bound as SQL NULL explicitly rather than left unbound.
        val _tmpOtherPartyName: String? = entity.otherPartyName
        if (_tmpOtherPartyName == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpOtherPartyName)
        }
        // callId is non-null on the entity, so it is bound as text without a null branch.
        statement.bindText(5, entity.callId)
        val _tmpUserName: String? = entity.userName
        if (_tmpUserName == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpUserName)
        }
        val _tmpExpertName: String? = entity.expertName
        if (_tmpExpertName == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpExpertName)
        }
        statement.bindLong(8, entity.startTime)
        // duration, aiAuthStatus and deletionStatus are Ints, widened to Long because
        // SQLiteStatement binds integers only as 64-bit values.
        statement.bindLong(9, entity.duration.toLong())
        statement.bindLong(10, entity.aiAuthStatus.toLong())
        statement.bindLong(11, entity.deletionStatus.toLong())
        statement.bindLong(12, entity.createdAt)
      }
    }
  }

  /**
   * Returns the row id reported by insertAndReturnId for the inserted row. The write runs in its
   * own transaction on a non-read-only connection.
   */
  public override suspend fun insert(entity: UserCallRecordEntityRoom): Long {
    return performSuspending(__db, false, true) { _connection ->
      insertRecord(this@UserCallRecordDao_Impl, entity, _connection)
    }
  }

  /**
   * The whole list is inserted inside one transaction, so an exception partway through propagates
   * and the batch is not committed. The returned ids come from insertAndReturnIdsList for the rows
   * as inserted.
   */
  public override suspend fun insertAll(list: List<UserCallRecordEntityRoom>): List<Long> {
    return performSuspending(__db, false, true) { _connection ->
      insertRecords(this@UserCallRecordDao_Impl, list, _connection)
    }
  }

  /**
   * Overwrites every column except id on the rows whose call_id matches, and returns how many rows
   * changed; 0 means no record had that call_id and nothing was inserted.
   */
  public override suspend fun updateByCallId(
    callId: String,
    userId: Long,
    otherPartyId: Long,
    otherPartyName: String?,
    userName: String?,
    expertName: String?,
    startTime: Long,
    duration: Int,
    aiAuthStatus: Int,
    deletionStatus: Int,
    createdAt: Long,
  ): Int {
    // Arguments are passed in updateCallRecord's parameter order, not this method's. userId,
    // otherPartyId, startTime and createdAt are all Long, and several others share Int or String?,
    // so a swap here still compiles but writes values into the wrong columns.
    return performSuspending(__db, false, true) { _connection ->
      updateCallRecord(otherPartyName, userId, duration, userName, expertName, aiAuthStatus,
        deletionStatus, callId, otherPartyId, startTime, createdAt, _connection)
    }
  }

  /**
   * Soft delete by primary key: the row stays in the table with deletion_status 1, which removes
   * it from every filtered read. Returns 1 when the id exists, even if it was already
   * soft-deleted, because SQLite counts matched rows, not rows whose value actually changed.
   */
  public override suspend fun softDeleteById(id: Long): Int {
    val _sql: String = "UPDATE user_call_records SET deletion_status = 1 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Stepping an UPDATE yields no rows; it only executes, so its Boolean result is ignored.
        _stmt.step()
        // The changed-row count of the statement just run becomes the value returned from the
        // transaction block.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Soft delete keyed by call_id instead of id; every row sharing that call_id is marked, and the
   * count of those rows is returned.
   */
  public override suspend fun softDeleteByCallId(callId: String): Int {
    return performSuspending(__db, false, true) { _connection ->
      softDeleteCallRecord(_connection, callId)
    }
  }

  /**
   * Removes the rows for this call_id outright, whether or not they were soft-deleted, and returns
   * how many were removed.
   */
  public override suspend fun deletePermanentlyByCallId(callId: String): Int {
    return performSuspending(__db, false, true) { _connection ->
      deleteCallRecordPermanently(_connection, callId)
    }
  }

  /**
   * Empties the table, including soft-deleted rows that no read method returns, and returns the
   * number of rows removed.
   */
  public override suspend fun deleteAll(): Int {
    return performSuspending(__db, false, true) { _connection ->
      deleteRecords(_connection)
    }
  }

  /**
   * Room re-runs observeRecords whenever user_call_records is invalidated by a write, and emits
   * the full list of active records each time. The false argument means the query is not wrapped
   * in a transaction.
   */
  public override fun observeAll(): Flow<List<UserCallRecordEntityRoom>> {
    return createFlow(__db, false, arrayOf("user_call_records")) { _connection ->
      observeRecords(_connection)
    }
  }

  /**
   * One-shot version of observeAll: same filter and ordering, run once on a read-only connection.
   */
  public override suspend fun getAll(): List<UserCallRecordEntityRoom> {
    return performSuspending(__db, true, false) { _connection ->
      queryAllRecords(_connection)
    }
  }

  /**
   * offset and pageSize are passed to queryPage as limit then offset. For example, getPage(20, 10)
   * runs LIMIT 10 OFFSET 20 and returns the 21st to 30th active records, newest start_time first.
   */
  public override suspend fun getPage(offset: Int, pageSize: Int): List<UserCallRecordEntityRoom> {
    return performSuspending(__db, true, false) { _connection ->
      queryPage(_connection, pageSize, offset)
    }
  }

  /**
   * Unlike the other reads, this lookup does not filter on deletion_status, so it also finds
   * soft-deleted records; callers must check deletionStatus themselves if that matters.
   */
  public override suspend fun getByCallId(callId: String): UserCallRecordEntityRoom? {
    return performSuspending(__db, true, false) { _connection ->
      queryRecordByCallId(_connection, callId)
    }
  }

  /**
   * Active records of one user, newest start_time first. Rows with equal start_time come back in
   * no guaranteed order.
   */
  public override suspend fun getByUserId(userId: Long): List<UserCallRecordEntityRoom> {
    val _sql: String = "SELECT * FROM user_call_records WHERE user_id = ? AND deletion_status = 0 ORDER BY start_time DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        // Column positions are resolved by name once, before the row loop, so the mapping does not
        // depend on the table's column order. getColumnIndexOrThrow throws if a column is missing
        // from the result.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfOtherPartyId: Int = getColumnIndexOrThrow(_stmt, "other_party_id")
        val _columnIndexOfOtherPartyName: Int = getColumnIndexOrThrow(_stmt, "other_party_name")
        val _columnIndexOfCallId: Int = getColumnIndexOrThrow(_stmt, "call_id")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "user_name")
        val _columnIndexOfExpertName: Int = getColumnIndexOrThrow(_stmt, "expert_name")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAiAuthStatus: Int = getColumnIndexOrThrow(_stmt, "ai_auth_status")
        val _columnIndexOfDeletionStatus: Int = getColumnIndexOrThrow(_stmt, "deletion_status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<UserCallRecordEntityRoom> = mutableListOf()
        // step returns true for each row and false once the rows are exhausted. A user with no
        // active records gets an empty list, never null.
        while (_stmt.step()) {
          val _item: UserCallRecordEntityRoom
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpOtherPartyId: Long
          _tmpOtherPartyId = _stmt.getLong(_columnIndexOfOtherPartyId)
          // Nullable text columns are tested with isNull first, so a SQL NULL maps to Kotlin null
          // rather than being read as text.
          val _tmpOtherPartyName: String?
          if (_stmt.isNull(_columnIndexOfOtherPartyName)) {
            _tmpOtherPartyName = null
          } else {
            _tmpOtherPartyName = _stmt.getText(_columnIndexOfOtherPartyName)
          }
          val _tmpCallId: String
          // call_id is read without a null check, matching the non-null callId on the entity.
          _tmpCallId = _stmt.getText(_columnIndexOfCallId)
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpExpertName: String?
          if (_stmt.isNull(_columnIndexOfExpertName)) {
            _tmpExpertName = null
          } else {
            _tmpExpertName = _stmt.getText(_columnIndexOfExpertName)
          }
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpDuration: Int
          // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
          // bits; a stored 4294967297 would come back as 1.
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpAiAuthStatus: Int
          _tmpAiAuthStatus = _stmt.getLong(_columnIndexOfAiAuthStatus).toInt()
          val _tmpDeletionStatus: Int
          _tmpDeletionStatus = _stmt.getLong(_columnIndexOfDeletionStatus).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // Constructor arguments are positional and must follow the entity's parameter order.
          _item = UserCallRecordEntityRoom(_tmpId,_tmpUserId,_tmpOtherPartyId,_tmpOtherPartyName,_tmpCallId,_tmpUserName,_tmpExpertName,_tmpStartTime,_tmpDuration,_tmpAiAuthStatus,_tmpDeletionStatus,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Active records between one user and one other party, newest start_time first; both ids must
   * match.
   */
  public override suspend fun getByUserAndOtherParty(userId: Long, otherPartyId: Long):
      List<UserCallRecordEntityRoom> {
    val _sql: String = "SELECT * FROM user_call_records WHERE user_id = ? AND other_party_id = ? AND deletion_status = 0 ORDER BY start_time DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        // The second placeholder is other_party_id, so userId and otherPartyId must not be
        // swapped.
        _argIndex = 2
        _stmt.bindLong(_argIndex, otherPartyId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfOtherPartyId: Int = getColumnIndexOrThrow(_stmt, "other_party_id")
        val _columnIndexOfOtherPartyName: Int = getColumnIndexOrThrow(_stmt, "other_party_name")
        val _columnIndexOfCallId: Int = getColumnIndexOrThrow(_stmt, "call_id")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "user_name")
        val _columnIndexOfExpertName: Int = getColumnIndexOrThrow(_stmt, "expert_name")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAiAuthStatus: Int = getColumnIndexOrThrow(_stmt, "ai_auth_status")
        val _columnIndexOfDeletionStatus: Int = getColumnIndexOrThrow(_stmt, "deletion_status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<UserCallRecordEntityRoom> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserCallRecordEntityRoom
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpOtherPartyId: Long
          _tmpOtherPartyId = _stmt.getLong(_columnIndexOfOtherPartyId)
          val _tmpOtherPartyName: String?
          if (_stmt.isNull(_columnIndexOfOtherPartyName)) {
            _tmpOtherPartyName = null
          } else {
            _tmpOtherPartyName = _stmt.getText(_columnIndexOfOtherPartyName)
          }
          val _tmpCallId: String
          _tmpCallId = _stmt.getText(_columnIndexOfCallId)
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpExpertName: String?
          if (_stmt.isNull(_columnIndexOfExpertName)) {
            _tmpExpertName = null
          } else {
            _tmpExpertName = _stmt.getText(_columnIndexOfExpertName)
          }
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpAiAuthStatus: Int
          _tmpAiAuthStatus = _stmt.getLong(_columnIndexOfAiAuthStatus).toInt()
          val _tmpDeletionStatus: Int
          _tmpDeletionStatus = _stmt.getLong(_columnIndexOfDeletionStatus).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = UserCallRecordEntityRoom(_tmpId,_tmpUserId,_tmpOtherPartyId,_tmpOtherPartyName,_tmpCallId,_tmpUserName,_tmpExpertName,_tmpStartTime,_tmpDuration,_tmpAiAuthStatus,_tmpDeletionStatus,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countActive(): Int {
    return performSuspending(__db, true, false) { _connection ->
      countActiveRecords(_connection)
    }
  }

  /**
   * Static helpers that do the statement work for the suspending methods above; each one expects
   * to be called with a connection the outer method already opened.
   */
  public companion object {
    /**
     * No type converters are needed because every entity field maps directly to a SQLite integer
     * or text value.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    /**
     * Takes the DAO instance as _soupImpl so the static helper can reach the private insert
     * adapter.
     */
    @JvmStatic
    private fun insertRecord(_soupImpl: UserCallRecordDao_Impl, record: UserCallRecordEntityRoom,
        _connection: SQLiteConnection): Long {
      val _result: Long = _soupImpl.__insertAdapterOfUserCallRecordEntityRoom.insertAndReturnId(_connection,
          record)
      return _result
    }

    /**
     * Batch counterpart of insertRecord; the caller's transaction covers the whole list.
     */
    @JvmStatic
    private fun insertRecords(_soupImpl: UserCallRecordDao_Impl, records:
        List<UserCallRecordEntityRoom>, _connection: SQLiteConnection): List<Long> {
      val _result: List<Long> = _soupImpl.__insertAdapterOfUserCallRecordEntityRoom.insertAndReturnIdsList(_connection,
          records)
      return _result
    }

    @JvmStatic
    private fun updateCallRecord(
      otherPartyName: String?,
      userId: Long,
      duration: Int,
      userName: String?,
      expertName: String?,
      aiAuthStatus: Int,
      deletionStatus: Int,
      callId: String,
      otherPartyId: Long,
      startTime: Long,
      createdAt: Long,
      _connection: SQLiteConnection,
    ): Int {
      // Eleven placeholders: ten SET values in positions 1 to 10, then call_id in the WHERE clause
      // at 11. id is never updated, so a row keeps its primary key.
      val _sql: String = "UPDATE user_call_records SET user_id = ?, other_party_id = ?, other_party_name = ?, user_name = ?, expert_name = ?, start_time = ?, duration = ?, ai_auth_status = ?, deletion_status = ?, created_at = ? WHERE call_id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, otherPartyId)
        _argIndex = 3
        // A null otherPartyName clears the stored name rather than leaving the old value, because
        // every column in SET is always written.
        if (otherPartyName == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, otherPartyName)
        }
        _argIndex = 4
        if (userName == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, userName)
        }
        _argIndex = 5
        if (expertName == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, expertName)
        }
        _argIndex = 6
        _stmt.bindLong(_argIndex, startTime)
        _argIndex = 7
        _stmt.bindLong(_argIndex, duration.toLong())
        _argIndex = 8
        _stmt.bindLong(_argIndex, aiAuthStatus.toLong())
        _argIndex = 9
        _stmt.bindLong(_argIndex, deletionStatus.toLong())
        _argIndex = 10
        _stmt.bindLong(_argIndex, createdAt)
        _argIndex = 11
        // callId is bound last because its placeholder comes after all the SET placeholders in the
        // SQL.
        _stmt.bindText(_argIndex, callId)
        _stmt.step()
        // Counts every row whose call_id matched, so duplicates of a call_id are all overwritten
        // and all counted.
        val _result: Int = getTotalChangedRows(_connection)
        return _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    private fun softDeleteCallRecord(_connection: SQLiteConnection, callId: String): Int {
      // Same soft-delete value as softDeleteById; reads treat any status other than 0 as hidden.
      val _sql: String = "UPDATE user_call_records SET deletion_status = 1 WHERE call_id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, callId)
        _stmt.step()
        val _result: Int = getTotalChangedRows(_connection)
        return _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    private fun deleteCallRecordPermanently(_connection: SQLiteConnection, callId: String): Int {
      // A real DELETE; unlike a soft delete, the row cannot be restored by resetting
      // deletion_status.
      val _sql: String = "DELETE FROM user_call_records WHERE call_id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, callId)
        _stmt.step()
        val _result: Int = getTotalChangedRows(_connection)
        return _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    private fun deleteRecords(_connection: SQLiteConnection): Int {
      // No WHERE clause, so every row goes, active or soft-deleted.
      val _sql: String = "DELETE FROM user_call_records"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The statement has no parameters, so it is stepped straight after prepare.
        _stmt.step()
        val _result: Int = getTotalChangedRows(_connection)
        return _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    private fun observeRecords(_connection: SQLiteConnection): List<UserCallRecordEntityRoom> {
      // Invoked by the Flow for the first emission and again after each change to the table. The
      // SQL matches queryAllRecords, so the live and one-shot lists agree.
      val _sql: String = "SELECT * FROM user_call_records WHERE deletion_status = 0 ORDER BY start_time DESC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfOtherPartyId: Int = getColumnIndexOrThrow(_stmt, "other_party_id")
        val _columnIndexOfOtherPartyName: Int = getColumnIndexOrThrow(_stmt, "other_party_name")
        val _columnIndexOfCallId: Int = getColumnIndexOrThrow(_stmt, "call_id")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "user_name")
        val _columnIndexOfExpertName: Int = getColumnIndexOrThrow(_stmt, "expert_name")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAiAuthStatus: Int = getColumnIndexOrThrow(_stmt, "ai_auth_status")
        val _columnIndexOfDeletionStatus: Int = getColumnIndexOrThrow(_stmt, "deletion_status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<UserCallRecordEntityRoom> = mutableListOf()
        // Each emission is a new list built from scratch; nothing is carried over from the
        // previous query.
        while (_stmt.step()) {
          val _item: UserCallRecordEntityRoom
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpOtherPartyId: Long
          _tmpOtherPartyId = _stmt.getLong(_columnIndexOfOtherPartyId)
          val _tmpOtherPartyName: String?
          if (_stmt.isNull(_columnIndexOfOtherPartyName)) {
            _tmpOtherPartyName = null
          } else {
            _tmpOtherPartyName = _stmt.getText(_columnIndexOfOtherPartyName)
          }
          val _tmpCallId: String
          _tmpCallId = _stmt.getText(_columnIndexOfCallId)
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpExpertName: String?
          if (_stmt.isNull(_columnIndexOfExpertName)) {
            _tmpExpertName = null
          } else {
            _tmpExpertName = _stmt.getText(_columnIndexOfExpertName)
          }
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpAiAuthStatus: Int
          _tmpAiAuthStatus = _stmt.getLong(_columnIndexOfAiAuthStatus).toInt()
          val _tmpDeletionStatus: Int
          _tmpDeletionStatus = _stmt.getLong(_columnIndexOfDeletionStatus).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = UserCallRecordEntityRoom(_tmpId,_tmpUserId,_tmpOtherPartyId,_tmpOtherPartyName,_tmpCallId,_tmpUserName,_tmpExpertName,_tmpStartTime,_tmpDuration,_tmpAiAuthStatus,_tmpDeletionStatus,_tmpCreatedAt)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    private fun queryAllRecords(_connection: SQLiteConnection): List<UserCallRecordEntityRoom> {
      // Hidden rows are dropped by the database through the WHERE clause, before any mapping
      // happens.
      val _sql: String = "SELECT * FROM user_call_records WHERE deletion_status = 0 ORDER BY start_time DESC"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfOtherPartyId: Int = getColumnIndexOrThrow(_stmt, "other_party_id")
        val _columnIndexOfOtherPartyName: Int = getColumnIndexOrThrow(_stmt, "other_party_name")
        val _columnIndexOfCallId: Int = getColumnIndexOrThrow(_stmt, "call_id")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "user_name")
        val _columnIndexOfExpertName: Int = getColumnIndexOrThrow(_stmt, "expert_name")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAiAuthStatus: Int = getColumnIndexOrThrow(_stmt, "ai_auth_status")
        val _columnIndexOfDeletionStatus: Int = getColumnIndexOrThrow(_stmt, "deletion_status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<UserCallRecordEntityRoom> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserCallRecordEntityRoom
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpOtherPartyId: Long
          _tmpOtherPartyId = _stmt.getLong(_columnIndexOfOtherPartyId)
          val _tmpOtherPartyName: String?
          if (_stmt.isNull(_columnIndexOfOtherPartyName)) {
            _tmpOtherPartyName = null
          } else {
            _tmpOtherPartyName = _stmt.getText(_columnIndexOfOtherPartyName)
          }
          val _tmpCallId: String
          _tmpCallId = _stmt.getText(_columnIndexOfCallId)
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpExpertName: String?
          if (_stmt.isNull(_columnIndexOfExpertName)) {
            _tmpExpertName = null
          } else {
            _tmpExpertName = _stmt.getText(_columnIndexOfExpertName)
          }
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpAiAuthStatus: Int
          _tmpAiAuthStatus = _stmt.getLong(_columnIndexOfAiAuthStatus).toInt()
          val _tmpDeletionStatus: Int
          _tmpDeletionStatus = _stmt.getLong(_columnIndexOfDeletionStatus).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = UserCallRecordEntityRoom(_tmpId,_tmpUserId,_tmpOtherPartyId,_tmpOtherPartyName,_tmpCallId,_tmpUserName,_tmpExpertName,_tmpStartTime,_tmpDuration,_tmpAiAuthStatus,_tmpDeletionStatus,_tmpCreatedAt)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    private fun queryPage(
      _connection: SQLiteConnection,
      limit: Int,
      offset: Int,
    ): List<UserCallRecordEntityRoom> {
      // Pagination is applied after the deletion filter and the ordering, so offsets count active
      // records only. A negative limit means no limit in SQLite.
      val _sql: String = "SELECT * FROM user_call_records WHERE deletion_status = 0 ORDER BY start_time DESC LIMIT ? OFFSET ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // limit goes to the first placeholder and offset to the second, matching the order of
        // LIMIT and OFFSET in the SQL.
        _stmt.bindLong(_argIndex, limit.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfOtherPartyId: Int = getColumnIndexOrThrow(_stmt, "other_party_id")
        val _columnIndexOfOtherPartyName: Int = getColumnIndexOrThrow(_stmt, "other_party_name")
        val _columnIndexOfCallId: Int = getColumnIndexOrThrow(_stmt, "call_id")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "user_name")
        val _columnIndexOfExpertName: Int = getColumnIndexOrThrow(_stmt, "expert_name")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAiAuthStatus: Int = getColumnIndexOrThrow(_stmt, "ai_auth_status")
        val _columnIndexOfDeletionStatus: Int = getColumnIndexOrThrow(_stmt, "deletion_status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<UserCallRecordEntityRoom> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserCallRecordEntityRoom
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpOtherPartyId: Long
          _tmpOtherPartyId = _stmt.getLong(_columnIndexOfOtherPartyId)
          val _tmpOtherPartyName: String?
          if (_stmt.isNull(_columnIndexOfOtherPartyName)) {
            _tmpOtherPartyName = null
          } else {
            _tmpOtherPartyName = _stmt.getText(_columnIndexOfOtherPartyName)
          }
          val _tmpCallId: String
          _tmpCallId = _stmt.getText(_columnIndexOfCallId)
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpExpertName: String?
          if (_stmt.isNull(_columnIndexOfExpertName)) {
            _tmpExpertName = null
          } else {
            _tmpExpertName = _stmt.getText(_columnIndexOfExpertName)
          }
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpAiAuthStatus: Int
          _tmpAiAuthStatus = _stmt.getLong(_columnIndexOfAiAuthStatus).toInt()
          val _tmpDeletionStatus: Int
          _tmpDeletionStatus = _stmt.getLong(_columnIndexOfDeletionStatus).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = UserCallRecordEntityRoom(_tmpId,_tmpUserId,_tmpOtherPartyId,_tmpOtherPartyName,_tmpCallId,_tmpUserName,_tmpExpertName,_tmpStartTime,_tmpDuration,_tmpAiAuthStatus,_tmpDeletionStatus,_tmpCreatedAt)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    private fun queryRecordByCallId(_connection: SQLiteConnection, callId: String):
        UserCallRecordEntityRoom? {
      // LIMIT 1 with no ORDER BY: if several rows share a call_id, which one is returned is not
      // defined.
      val _sql: String = "SELECT * FROM user_call_records WHERE call_id = ? LIMIT 1"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The call id is bound as text, so it must match the stored value exactly.
        _stmt.bindText(_argIndex, callId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfOtherPartyId: Int = getColumnIndexOrThrow(_stmt, "other_party_id")
        val _columnIndexOfOtherPartyName: Int = getColumnIndexOrThrow(_stmt, "other_party_name")
        val _columnIndexOfCallId: Int = getColumnIndexOrThrow(_stmt, "call_id")
        val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "user_name")
        val _columnIndexOfExpertName: Int = getColumnIndexOrThrow(_stmt, "expert_name")
        val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfAiAuthStatus: Int = getColumnIndexOrThrow(_stmt, "ai_auth_status")
        val _columnIndexOfDeletionStatus: Int = getColumnIndexOrThrow(_stmt, "deletion_status")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        // null when no row has this call_id; otherwise the single mapped row.
        val _result: UserCallRecordEntityRoom?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpOtherPartyId: Long
          _tmpOtherPartyId = _stmt.getLong(_columnIndexOfOtherPartyId)
          val _tmpOtherPartyName: String?
          if (_stmt.isNull(_columnIndexOfOtherPartyName)) {
            _tmpOtherPartyName = null
          } else {
            _tmpOtherPartyName = _stmt.getText(_columnIndexOfOtherPartyName)
          }
          val _tmpCallId: String
          _tmpCallId = _stmt.getText(_columnIndexOfCallId)
          val _tmpUserName: String?
          if (_stmt.isNull(_columnIndexOfUserName)) {
            _tmpUserName = null
          } else {
            _tmpUserName = _stmt.getText(_columnIndexOfUserName)
          }
          val _tmpExpertName: String?
          if (_stmt.isNull(_columnIndexOfExpertName)) {
            _tmpExpertName = null
          } else {
            _tmpExpertName = _stmt.getText(_columnIndexOfExpertName)
          }
          val _tmpStartTime: Long
          _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
          val _tmpDuration: Int
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration).toInt()
          val _tmpAiAuthStatus: Int
          _tmpAiAuthStatus = _stmt.getLong(_columnIndexOfAiAuthStatus).toInt()
          val _tmpDeletionStatus: Int
          _tmpDeletionStatus = _stmt.getLong(_columnIndexOfDeletionStatus).toInt()
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = UserCallRecordEntityRoom(_tmpId,_tmpUserId,_tmpOtherPartyId,_tmpOtherPartyName,_tmpCallId,_tmpUserName,_tmpExpertName,_tmpStartTime,_tmpDuration,_tmpAiAuthStatus,_tmpDeletionStatus,_tmpCreatedAt)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    @JvmStatic
    private fun countActiveRecords(_connection: SQLiteConnection): Int {
      // Counts only active rows, matching the filter used by the list queries.
      val _sql: String = "SELECT COUNT(*) FROM user_call_records WHERE deletion_status = 0"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) returns exactly one row, so the 0 fallback only applies if stepping yields
        // nothing.
        if (_stmt.step()) {
          val _tmp: Int
          // The count is the only column, so it is read by index 0 rather than by name.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
