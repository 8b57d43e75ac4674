/*
 * Stores and reads expert call records in the expert_call_records table, converting between table
 * rows and ExpertCallRecordEntityRoom objects. Every method hands its work to performSuspending on
 * the shared RoomDatabase: reads ask for a read-only connection without a transaction, and writes
 * ask for a writer connection inside a transaction. A read prepares its SQL, binds arguments by
 * 1-based position, steps through the rows and maps columns by name. A write steps once and
 * returns getTotalChangedRows. Rows are usually hidden by setting deletion_status to 1, and only
 * deleteAll removes rows outright. Each prepared statement is closed in a finally block, so a
 * failed bind or step never leaves it open.
 */
package com.peltavan.android.full.user.conversation.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.reflect.KClass

/**
 * The suppressions cover the unchecked casts and underscore-prefixed local names used throughout
 * the class; they do not change behaviour.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_ELSE_IN_WHEN")
public class ExpertCallRecordDao_Impl(
  __db: RoomDatabase,
) : ExpertCallRecordDao {
  /**
   * The database whose connections every method borrows through performSuspending; it is the only
   * state the operations share besides the insert adapter.
   */
  private val __db: RoomDatabase

  init {
    // The constructor parameter has the same name as the property, so the assignment needs this to
    // reach the field.
    this.__db = __db
  }

  /**
   * Built once for each instance, this adapter is shared by insert and insertAll, so both use the
   * same SQL and the same binding order.
   */
  private val insertAdapterOfExpertCallRecordEntityRoom: EntityInsertAdapter<ExpertCallRecordEntityRoom> =
      object : EntityInsertAdapter<ExpertCallRecordEntityRoom>() {
        // INSERT OR REPLACE means that a new row which clashes with a key constraint deletes the
        // old row and takes its place. nullif(?, 0) writes an id of 0 as NULL, which lets the key
        // column choose a new id, while any other id is written as given. For example, an entity
        // with id 0 gets a new row, and an entity with id 42 overwrites row 42 if that row exists.
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `expert_call_records` (`id`,`expert_id`,`user_id`,`call_id`,`user_name`,`expert_name`,`record_type`,`start_time`,`end_time`,`manual_content`,`soap_report_id`,`supervision_report_id`,`deletion_status`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Positions 1 to 14 must follow the column list in createQuery exactly. If a column is
        // added or reordered there, every bind index below has to move with it, or values are
        // written into the wrong columns.
        protected override fun bind(statement: SQLiteStatement, entity: ExpertCallRecordEntityRoom) {
          statement.bindLong(1, entity.id)
          statement.bindLong(2, entity.expertId)
          statement.bindLong(3, entity.userId)
          statement.bindText(4, entity.callId)
          // The nullable text fields (user name, expert name and manual content) are bound as SQL
          // NULL when absent, so a null is stored as NULL and not as an empty or "null" string.
          val _tmpUserName: String? = entity.userName
          if (_tmpUserName == null) {
            statement.bindNull(5)
          } else {
            statement.bindText(5, _tmpUserName)
          }
          val _tmpExpertName: String? = entity.expertName
          if (_tmpExpertName == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpExpertName)
          }
          // SQLite integers are 64-bit, so the Int fields are widened to Long before binding;
          // reading them back narrows them with toInt.
          statement.bindLong(7, entity.recordType.toLong())
          statement.bindLong(8, entity.startTime)
          statement.bindLong(9, entity.endTime)
          val _tmpManualContent: String? = entity.manualContent
          if (_tmpManualContent == null) {
            statement.bindNull(10)
          } else {
            statement.bindText(10, _tmpManualContent)
          }
          statement.bindLong(11, entity.soapReportId)
          statement.bindLong(12, entity.supervisionReportId)
          // Elsewhere in this class deletion_status 0 marks a row as active and 1 marks it as
          // soft-deleted, and the entity's value is stored exactly as given.
          statement.bindLong(13, entity.deletionStatus.toLong())
          statement.bindLong(14, entity.createdAt)
        }
      }

  // Columns missing from a raw query fall back to defaults; only call_id is required.
  private fun entityFromStatement(statement: SQLiteStatement): ExpertCallRecordEntityRoom {
    // getColumnIndex returns -1 for a name the result does not contain, instead of throwing.
    // Looking columns up by name lets a raw query return its columns in any order or return only
    // some of them, and the -1 checks below decide each fallback.
    val _cursorIndexOfId: Int = getColumnIndex(statement, "id")
    val _cursorIndexOfExpertId: Int = getColumnIndex(statement, "expert_id")
    val _cursorIndexOfUserId: Int = getColumnIndex(statement, "user_id")
    val _cursorIndexOfCallId: Int = getColumnIndex(statement, "call_id")
    val _cursorIndexOfUserName: Int = getColumnIndex(statement, "user_name")
    val _cursorIndexOfExpertName: Int = getColumnIndex(statement, "expert_name")
    val _cursorIndexOfRecordType: Int = getColumnIndex(statement, "record_type")
    val _cursorIndexOfStartTime: Int = getColumnIndex(statement, "start_time")
    val _cursorIndexOfEndTime: Int = getColumnIndex(statement, "end_time")
    val _cursorIndexOfManualContent: Int = getColumnIndex(statement, "manual_content")
    val _cursorIndexOfSoapReportId: Int = getColumnIndex(statement, "soap_report_id")
    val _cursorIndexOfSupervisionReportId: Int = getColumnIndex(statement, "supervision_report_id")
    val _cursorIndexOfDeletionStatus: Int = getColumnIndex(statement, "deletion_status")
    val _cursorIndexOfCreatedAt: Int = getColumnIndex(statement, "created_at")
    val _result: ExpertCallRecordEntityRoom
    // A result without call_id cannot build the entity, so error throws IllegalStateException and
    // the whole rawQueryList call fails. Rows already read are not returned.
    if (_cursorIndexOfCallId == -1) {
      error("Missing column 'call_id' for a NON-NULL value, column not found in result.")
    } else {
      val _tmpId: Long
      // Each missing numeric column becomes 0. For example, a raw query "SELECT call_id FROM
      // expert_call_records" gives entities with id 0, expertId 0, userId 0, all times 0 and
      // deletionStatus 0, and with null names and content.
      if (_cursorIndexOfId == -1) {
        _tmpId = 0
      } else {
        _tmpId = statement.getLong(_cursorIndexOfId)
      }
      val _tmpExpertId: Long
      if (_cursorIndexOfExpertId == -1) {
        _tmpExpertId = 0
      } else {
        _tmpExpertId = statement.getLong(_cursorIndexOfExpertId)
      }
      val _tmpUserId: Long
      if (_cursorIndexOfUserId == -1) {
        _tmpUserId = 0
      } else {
        _tmpUserId = statement.getLong(_cursorIndexOfUserId)
      }
      val _tmpCallId: String
      _tmpCallId = statement.getText(_cursorIndexOfCallId)
      // Both an absent column and a stored NULL give null. Because || short-circuits, isNull is
      // never called with index -1.
      val _tmpUserName: String?
      if (_cursorIndexOfUserName == -1 || statement.isNull(_cursorIndexOfUserName)) {
        _tmpUserName = null
      } else {
        _tmpUserName = statement.getText(_cursorIndexOfUserName)
      }
      val _tmpExpertName: String?
      if (_cursorIndexOfExpertName == -1 || statement.isNull(_cursorIndexOfExpertName)) {
        _tmpExpertName = null
      } else {
        _tmpExpertName = statement.getText(_cursorIndexOfExpertName)
      }
      val _tmpRecordType: Int
      if (_cursorIndexOfRecordType == -1) {
        _tmpRecordType = 0
      } else {
        // toInt keeps only the low 32 bits, so a stored value outside the Int range would come
        // back changed. Values written through bind are always within Int range because they
        // started as Int.
        _tmpRecordType = statement.getLong(_cursorIndexOfRecordType).toInt()
      }
      val _tmpStartTime: Long
      if (_cursorIndexOfStartTime == -1) {
        _tmpStartTime = 0
      } else {
        _tmpStartTime = statement.getLong(_cursorIndexOfStartTime)
      }
      val _tmpEndTime: Long
      if (_cursorIndexOfEndTime == -1) {
        _tmpEndTime = 0
      } else {
        _tmpEndTime = statement.getLong(_cursorIndexOfEndTime)
      }
      val _tmpManualContent: String?
      if (_cursorIndexOfManualContent == -1 || statement.isNull(_cursorIndexOfManualContent)) {
        _tmpManualContent = null
      } else {
        _tmpManualContent = statement.getText(_cursorIndexOfManualContent)
      }
      val _tmpSoapReportId: Long
      if (_cursorIndexOfSoapReportId == -1) {
        _tmpSoapReportId = 0
      } else {
        _tmpSoapReportId = statement.getLong(_cursorIndexOfSoapReportId)
      }
      val _tmpSupervisionReportId: Long
      if (_cursorIndexOfSupervisionReportId == -1) {
        _tmpSupervisionReportId = 0
      } else {
        _tmpSupervisionReportId = statement.getLong(_cursorIndexOfSupervisionReportId)
      }
      val _tmpDeletionStatus: Int
      if (_cursorIndexOfDeletionStatus == -1) {
        _tmpDeletionStatus = 0
      } else {
        _tmpDeletionStatus = statement.getLong(_cursorIndexOfDeletionStatus).toInt()
      }
      val _tmpCreatedAt: Long
      if (_cursorIndexOfCreatedAt == -1) {
        _tmpCreatedAt = 0
      } else {
        _tmpCreatedAt = statement.getLong(_cursorIndexOfCreatedAt)
      }
      _result =
          ExpertCallRecordEntityRoom(_tmpId,_tmpExpertId,_tmpUserId,_tmpCallId,_tmpUserName,_tmpExpertName,_tmpRecordType,_tmpStartTime,_tmpEndTime,_tmpManualContent,_tmpSoapReportId,_tmpSupervisionReportId,_tmpDeletionStatus,_tmpCreatedAt)
    }
    return _result
  }

  /**
   * Runs in a writer transaction and returns the row id that SQLite assigned or kept for the new
   * row. After a REPLACE, this is the id of the row that now holds the entity.
   */
  public override suspend fun insert(entity: ExpertCallRecordEntityRoom): Long = performSuspending(__db, false, true) { _connection ->
        insertAdapterOfExpertCallRecordEntityRoom.insertAndReturnId(_connection, entity)
  }

  /**
   * All entities are written in one transaction, so an exception part way through rolls back every
   * row. The returned ids follow the order of the input list.
   */
  public override suspend fun insertAll(list: List<ExpertCallRecordEntityRoom>): List<Long> = performSuspending(__db, false, true) { _connection ->
        insertAdapterOfExpertCallRecordEntityRoom.insertAndReturnIdsList(_connection, list)
  }

  /**
   * There is no deletion_status filter, so a soft-deleted record is still returned. LIMIT 1
   * without ORDER BY returns one row when several share the call_id, and which row that is is not
   * fixed.
   */
  public override suspend fun getByCallId(callId: String): ExpertCallRecordEntityRoom? {
    val _sql: String = "SELECT * FROM expert_call_records WHERE call_id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Placeholders are numbered from 1, and the only ? in this SQL is call_id.
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, callId)
          // getColumnIndexOrThrow needs every entity column in the SELECT * result. If the table
          // lacks one, the call throws before any row is read, unlike the lenient lookup in
          // entityFromStatement.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfExpertId: Int = getColumnIndexOrThrow(_stmt, "expert_id")
          val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
          val _columnIndexOfCallId: Int = getColumnIndexOrThrow(_stmt, "call_id")
          val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "user_name")
          val _columnIndexOfExpertName: Int = getColumnIndexOrThrow(_stmt, "expert_name")
          val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "record_type")
          val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
          val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "end_time")
          val _columnIndexOfManualContent: Int = getColumnIndexOrThrow(_stmt, "manual_content")
          val _columnIndexOfSoapReportId: Int = getColumnIndexOrThrow(_stmt, "soap_report_id")
          val _columnIndexOfSupervisionReportId: Int = getColumnIndexOrThrow(_stmt, "supervision_report_id")
          val _columnIndexOfDeletionStatus: Int = getColumnIndexOrThrow(_stmt, "deletion_status")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
          val _result: ExpertCallRecordEntityRoom?
          if (_stmt.step()) {
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpExpertId: Long
            _tmpExpertId = _stmt.getLong(_columnIndexOfExpertId)
            val _tmpUserId: Long
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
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
            val _tmpRecordType: Int
            _tmpRecordType = _stmt.getLong(_columnIndexOfRecordType).toInt()
            val _tmpStartTime: Long
            _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
            val _tmpEndTime: Long
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
            val _tmpManualContent: String?
            if (_stmt.isNull(_columnIndexOfManualContent)) {
              _tmpManualContent = null
            } else {
              _tmpManualContent = _stmt.getText(_columnIndexOfManualContent)
            }
            val _tmpSoapReportId: Long
            _tmpSoapReportId = _stmt.getLong(_columnIndexOfSoapReportId)
            val _tmpSupervisionReportId: Long
            _tmpSupervisionReportId = _stmt.getLong(_columnIndexOfSupervisionReportId)
            val _tmpDeletionStatus: Int
            _tmpDeletionStatus = _stmt.getLong(_columnIndexOfDeletionStatus).toInt()
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            _result =
                ExpertCallRecordEntityRoom(_tmpId,_tmpExpertId,_tmpUserId,_tmpCallId,_tmpUserName,_tmpExpertName,_tmpRecordType,_tmpStartTime,_tmpEndTime,_tmpManualContent,_tmpSoapReportId,_tmpSupervisionReportId,_tmpDeletionStatus,_tmpCreatedAt)
          } else {
            _result = null
          }
          _result
        } finally {
          // Closing in finally releases the statement whether mapping succeeded or an exception
          // escaped, before performSuspending gives the connection back.
          _stmt.close()
        }
    }
  }

  /**
   * This is the same lookup as getByCallId but keyed by the primary id. Soft-deleted rows are also
   * returned, and null means no row has that id.
   */
  public override suspend fun getById(id: Long): ExpertCallRecordEntityRoom? {
    val _sql: String = "SELECT * FROM expert_call_records WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, id)
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfExpertId: Int = getColumnIndexOrThrow(_stmt, "expert_id")
          val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
          val _columnIndexOfCallId: Int = getColumnIndexOrThrow(_stmt, "call_id")
          val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "user_name")
          val _columnIndexOfExpertName: Int = getColumnIndexOrThrow(_stmt, "expert_name")
          val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "record_type")
          val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
          val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "end_time")
          val _columnIndexOfManualContent: Int = getColumnIndexOrThrow(_stmt, "manual_content")
          val _columnIndexOfSoapReportId: Int = getColumnIndexOrThrow(_stmt, "soap_report_id")
          val _columnIndexOfSupervisionReportId: Int = getColumnIndexOrThrow(_stmt, "supervision_report_id")
          val _columnIndexOfDeletionStatus: Int = getColumnIndexOrThrow(_stmt, "deletion_status")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
          val _result: ExpertCallRecordEntityRoom?
          if (_stmt.step()) {
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpExpertId: Long
            _tmpExpertId = _stmt.getLong(_columnIndexOfExpertId)
            val _tmpUserId: Long
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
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
            val _tmpRecordType: Int
            _tmpRecordType = _stmt.getLong(_columnIndexOfRecordType).toInt()
            val _tmpStartTime: Long
            _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
            val _tmpEndTime: Long
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
            val _tmpManualContent: String?
            if (_stmt.isNull(_columnIndexOfManualContent)) {
              _tmpManualContent = null
            } else {
              _tmpManualContent = _stmt.getText(_columnIndexOfManualContent)
            }
            val _tmpSoapReportId: Long
            _tmpSoapReportId = _stmt.getLong(_columnIndexOfSoapReportId)
            val _tmpSupervisionReportId: Long
            _tmpSupervisionReportId = _stmt.getLong(_columnIndexOfSupervisionReportId)
            val _tmpDeletionStatus: Int
            _tmpDeletionStatus = _stmt.getLong(_columnIndexOfDeletionStatus).toInt()
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            _result =
                ExpertCallRecordEntityRoom(_tmpId,_tmpExpertId,_tmpUserId,_tmpCallId,_tmpUserName,_tmpExpertName,_tmpRecordType,_tmpStartTime,_tmpEndTime,_tmpManualContent,_tmpSoapReportId,_tmpSupervisionReportId,_tmpDeletionStatus,_tmpCreatedAt)
          } else {
            _result = null
          }
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * copyFrom copies the caller's SupportSQLiteQuery into a RoomRawQuery. Its binding function
   * later replays the caller's arguments onto the statement prepared here. The row order and any
   * filtering, including on deletion_status, come only from the caller's SQL.
   */
  public override suspend fun rawQueryList(query: SupportSQLiteQuery): List<ExpertCallRecordEntityRoom> {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Arguments must be bound before the first step; otherwise the query would run with
          // unbound placeholders.
          _rawQuery.getBindingFunction().invoke(_stmt)
          buildList {
            // Each step moves to the next row and returns false after the last row.
            // entityFromStatement looks up the column indices again for every row, and any
            // projection that contains call_id can be mapped.
            while (_stmt.step()) {
              val _item: ExpertCallRecordEntityRoom
              _item = entityFromStatement(_stmt)
              add(_item)
            }
          }
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Only column 0 of the first row is read, so the caller's SQL must put the count first. For
   * example, "SELECT COUNT(*) FROM expert_call_records WHERE record_type = ?" with 2 bound returns
   * the number of type-2 rows. A query that returns no row gives 0.
   */
  public override suspend fun rawCount(query: SupportSQLiteQuery): Int {
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(query).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _rawQuery.getBindingFunction().invoke(_stmt)
          if (_stmt.step()) {
            val _result: Int
            // A count larger than Int.MAX_VALUE would wrap when narrowed by toInt.
            _result = _stmt.getLong(0).toInt()
            _result
          } else {
            0
          }
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Returns only active rows for one expert and user pair, newest start_time first. For example,
   * start times 100, 300 and 200 come back as 300, 200, 100. With no match the list is empty, not
   * null.
   */
  public override suspend fun getByExpertAndUser(expertId: Long, userId: Long): List<ExpertCallRecordEntityRoom> {
    val _sql: String = "SELECT * FROM expert_call_records WHERE expert_id = ? AND user_id = ? AND deletion_status = 0 ORDER BY start_time DESC"
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, expertId)
          // The second placeholder is user_id; it must follow expert_id to match the order of the
          // WHERE clause.
          _argIndex = 2
          _stmt.bindLong(_argIndex, userId)
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfExpertId: Int = getColumnIndexOrThrow(_stmt, "expert_id")
          val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
          val _columnIndexOfCallId: Int = getColumnIndexOrThrow(_stmt, "call_id")
          val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "user_name")
          val _columnIndexOfExpertName: Int = getColumnIndexOrThrow(_stmt, "expert_name")
          val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "record_type")
          val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
          val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "end_time")
          val _columnIndexOfManualContent: Int = getColumnIndexOrThrow(_stmt, "manual_content")
          val _columnIndexOfSoapReportId: Int = getColumnIndexOrThrow(_stmt, "soap_report_id")
          val _columnIndexOfSupervisionReportId: Int = getColumnIndexOrThrow(_stmt, "supervision_report_id")
          val _columnIndexOfDeletionStatus: Int = getColumnIndexOrThrow(_stmt, "deletion_status")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
          // A fresh mutable list is filled one row at a time, so a result with no rows returns an
          // empty list.
          val _result: MutableList<ExpertCallRecordEntityRoom> = mutableListOf()
          while (_stmt.step()) {
            val _item: ExpertCallRecordEntityRoom
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpExpertId: Long
            _tmpExpertId = _stmt.getLong(_columnIndexOfExpertId)
            val _tmpUserId: Long
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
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
            val _tmpRecordType: Int
            _tmpRecordType = _stmt.getLong(_columnIndexOfRecordType).toInt()
            val _tmpStartTime: Long
            _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
            val _tmpEndTime: Long
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
            val _tmpManualContent: String?
            if (_stmt.isNull(_columnIndexOfManualContent)) {
              _tmpManualContent = null
            } else {
              _tmpManualContent = _stmt.getText(_columnIndexOfManualContent)
            }
            val _tmpSoapReportId: Long
            _tmpSoapReportId = _stmt.getLong(_columnIndexOfSoapReportId)
            val _tmpSupervisionReportId: Long
            _tmpSupervisionReportId = _stmt.getLong(_columnIndexOfSupervisionReportId)
            val _tmpDeletionStatus: Int
            _tmpDeletionStatus = _stmt.getLong(_columnIndexOfDeletionStatus).toInt()
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            _item =
                ExpertCallRecordEntityRoom(_tmpId,_tmpExpertId,_tmpUserId,_tmpCallId,_tmpUserName,_tmpExpertName,_tmpRecordType,_tmpStartTime,_tmpEndTime,_tmpManualContent,_tmpSoapReportId,_tmpSupervisionReportId,_tmpDeletionStatus,_tmpCreatedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Returns the active records linked to one supervision report, oldest start_time first, so the
   * list reads in call order. The ascending order is the opposite of getByExpertAndUser.
   */
  public override suspend fun getBySupervisionReportId(supervisionReportId: Long): List<ExpertCallRecordEntityRoom> {
    val _sql: String = "SELECT * FROM expert_call_records WHERE supervision_report_id = ? AND deletion_status = 0 ORDER BY start_time ASC"
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, supervisionReportId)
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfExpertId: Int = getColumnIndexOrThrow(_stmt, "expert_id")
          val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
          val _columnIndexOfCallId: Int = getColumnIndexOrThrow(_stmt, "call_id")
          val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "user_name")
          val _columnIndexOfExpertName: Int = getColumnIndexOrThrow(_stmt, "expert_name")
          val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "record_type")
          val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
          val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "end_time")
          val _columnIndexOfManualContent: Int = getColumnIndexOrThrow(_stmt, "manual_content")
          val _columnIndexOfSoapReportId: Int = getColumnIndexOrThrow(_stmt, "soap_report_id")
          val _columnIndexOfSupervisionReportId: Int = getColumnIndexOrThrow(_stmt, "supervision_report_id")
          val _columnIndexOfDeletionStatus: Int = getColumnIndexOrThrow(_stmt, "deletion_status")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
          val _result: MutableList<ExpertCallRecordEntityRoom> = mutableListOf()
          while (_stmt.step()) {
            val _item: ExpertCallRecordEntityRoom
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpExpertId: Long
            _tmpExpertId = _stmt.getLong(_columnIndexOfExpertId)
            val _tmpUserId: Long
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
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
            val _tmpRecordType: Int
            _tmpRecordType = _stmt.getLong(_columnIndexOfRecordType).toInt()
            val _tmpStartTime: Long
            _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
            val _tmpEndTime: Long
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
            val _tmpManualContent: String?
            if (_stmt.isNull(_columnIndexOfManualContent)) {
              _tmpManualContent = null
            } else {
              _tmpManualContent = _stmt.getText(_columnIndexOfManualContent)
            }
            val _tmpSoapReportId: Long
            _tmpSoapReportId = _stmt.getLong(_columnIndexOfSoapReportId)
            val _tmpSupervisionReportId: Long
            _tmpSupervisionReportId = _stmt.getLong(_columnIndexOfSupervisionReportId)
            val _tmpDeletionStatus: Int
            _tmpDeletionStatus = _stmt.getLong(_columnIndexOfDeletionStatus).toInt()
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            _item =
                ExpertCallRecordEntityRoom(_tmpId,_tmpExpertId,_tmpUserId,_tmpCallId,_tmpUserName,_tmpExpertName,_tmpRecordType,_tmpStartTime,_tmpEndTime,_tmpManualContent,_tmpSoapReportId,_tmpSupervisionReportId,_tmpDeletionStatus,_tmpCreatedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Sorts by created_at instead of start_time and returns at most limit active rows. A limit of 0
   * returns an empty list, and in SQLite a negative LIMIT removes the upper bound, so every active
   * row is returned.
   */
  public override suspend fun getLatestActive(limit: Int): List<ExpertCallRecordEntityRoom> {
    val _sql: String = "SELECT * FROM expert_call_records WHERE deletion_status = 0 ORDER BY created_at DESC LIMIT ?"
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // LIMIT takes a bound parameter, so the Int is widened to Long like any other integer
          // argument.
          _stmt.bindLong(_argIndex, limit.toLong())
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfExpertId: Int = getColumnIndexOrThrow(_stmt, "expert_id")
          val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
          val _columnIndexOfCallId: Int = getColumnIndexOrThrow(_stmt, "call_id")
          val _columnIndexOfUserName: Int = getColumnIndexOrThrow(_stmt, "user_name")
          val _columnIndexOfExpertName: Int = getColumnIndexOrThrow(_stmt, "expert_name")
          val _columnIndexOfRecordType: Int = getColumnIndexOrThrow(_stmt, "record_type")
          val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "start_time")
          val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "end_time")
          val _columnIndexOfManualContent: Int = getColumnIndexOrThrow(_stmt, "manual_content")
          val _columnIndexOfSoapReportId: Int = getColumnIndexOrThrow(_stmt, "soap_report_id")
          val _columnIndexOfSupervisionReportId: Int = getColumnIndexOrThrow(_stmt, "supervision_report_id")
          val _columnIndexOfDeletionStatus: Int = getColumnIndexOrThrow(_stmt, "deletion_status")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
          val _result: MutableList<ExpertCallRecordEntityRoom> = mutableListOf()
          while (_stmt.step()) {
            val _item: ExpertCallRecordEntityRoom
            val _tmpId: Long
            _tmpId = _stmt.getLong(_columnIndexOfId)
            val _tmpExpertId: Long
            _tmpExpertId = _stmt.getLong(_columnIndexOfExpertId)
            val _tmpUserId: Long
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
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
            val _tmpRecordType: Int
            _tmpRecordType = _stmt.getLong(_columnIndexOfRecordType).toInt()
            val _tmpStartTime: Long
            _tmpStartTime = _stmt.getLong(_columnIndexOfStartTime)
            val _tmpEndTime: Long
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
            val _tmpManualContent: String?
            if (_stmt.isNull(_columnIndexOfManualContent)) {
              _tmpManualContent = null
            } else {
              _tmpManualContent = _stmt.getText(_columnIndexOfManualContent)
            }
            val _tmpSoapReportId: Long
            _tmpSoapReportId = _stmt.getLong(_columnIndexOfSoapReportId)
            val _tmpSupervisionReportId: Long
            _tmpSupervisionReportId = _stmt.getLong(_columnIndexOfSupervisionReportId)
            val _tmpDeletionStatus: Int
            _tmpDeletionStatus = _stmt.getLong(_columnIndexOfDeletionStatus).toInt()
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            _item =
                ExpertCallRecordEntityRoom(_tmpId,_tmpExpertId,_tmpUserId,_tmpCallId,_tmpUserName,_tmpExpertName,_tmpRecordType,_tmpStartTime,_tmpEndTime,_tmpManualContent,_tmpSoapReportId,_tmpSupervisionReportId,_tmpDeletionStatus,_tmpCreatedAt)
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Counts rows with deletion_status 0; soft-deleted rows are excluded, unlike in getById and
   * getByCallId.
   */
  public override suspend fun countActive(): Int {
    val _sql: String = "SELECT COUNT(*) FROM expert_call_records WHERE deletion_status = 0"
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          val _result: Int
          // COUNT(*) without GROUP BY always yields one row, so the 0 branch only guards the case
          // where step reports no row.
          if (_stmt.step()) {
            _result = _stmt.getLong(0).toInt()
          } else {
            _result = 0
          }
          _result
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Overwrites every column except id with the arguments, so a caller that wants to change one
   * field must pass the current values of all the others. The call_id can change here. Returns the
   * number of rows changed, which is 0 when no row has that id.
   */
  public override suspend fun updateById(
    id: Long,
    expertId: Long,
    userId: Long,
    callId: String,
    userName: String?,
    expertName: String?,
    recordType: Int,
    startTime: Long,
    endTime: Long,
    manualContent: String?,
    soapReportId: Long,
    supervisionReportId: Long,
    deletionStatus: Int,
    createdAt: Long,
  ): Int {
    // The thirteen SET values come first and id is the fourteenth placeholder, so the bind order
    // below must keep id last.
    val _sql: String = "UPDATE expert_call_records SET expert_id = ?, user_id = ?, call_id = ?, user_name = ?, expert_name = ?, record_type = ?, start_time = ?, end_time = ?, manual_content = ?, soap_report_id = ?, supervision_report_id = ?, deletion_status = ?, created_at = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, expertId)
          _argIndex = 2
          _stmt.bindLong(_argIndex, userId)
          _argIndex = 3
          _stmt.bindText(_argIndex, callId)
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
          _stmt.bindLong(_argIndex, recordType.toLong())
          _argIndex = 7
          _stmt.bindLong(_argIndex, startTime)
          _argIndex = 8
          _stmt.bindLong(_argIndex, endTime)
          _argIndex = 9
          if (manualContent == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, manualContent)
          }
          _argIndex = 10
          _stmt.bindLong(_argIndex, soapReportId)
          _argIndex = 11
          _stmt.bindLong(_argIndex, supervisionReportId)
          _argIndex = 12
          _stmt.bindLong(_argIndex, deletionStatus.toLong())
          _argIndex = 13
          _stmt.bindLong(_argIndex, createdAt)
          _argIndex = 14
          _stmt.bindLong(_argIndex, id)
          // step runs the UPDATE; no result rows are read.
          _stmt.step()
          // getTotalChangedRows reports how many rows the statement just run on this connection
          // changed. That is why it runs right after step and inside the same performSuspending
          // block.
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Matches rows by call_id and leaves both id and call_id unchanged. Every row with that call_id
   * gets the same values, so the returned count can exceed 1, and it is 0 when none match.
   */
  public override suspend fun updateByCallId(
    callId: String,
    expertId: Long,
    userId: Long,
    userName: String?,
    expertName: String?,
    recordType: Int,
    startTime: Long,
    endTime: Long,
    manualContent: String?,
    soapReportId: Long,
    supervisionReportId: Long,
    deletionStatus: Int,
    createdAt: Long,
  ): Int {
    // Here call_id is the thirteenth and last placeholder, so it is bound after createdAt. This
    // order differs from updateById, where call_id is bound third.
    val _sql: String = "UPDATE expert_call_records SET expert_id = ?, user_id = ?, user_name = ?, expert_name = ?, record_type = ?, start_time = ?, end_time = ?, manual_content = ?, soap_report_id = ?, supervision_report_id = ?, deletion_status = ?, created_at = ? WHERE call_id = ?"
    return performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, expertId)
          _argIndex = 2
          _stmt.bindLong(_argIndex, userId)
          _argIndex = 3
          if (userName == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, userName)
          }
          _argIndex = 4
          if (expertName == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, expertName)
          }
          _argIndex = 5
          _stmt.bindLong(_argIndex, recordType.toLong())
          _argIndex = 6
          _stmt.bindLong(_argIndex, startTime)
          _argIndex = 7
          _stmt.bindLong(_argIndex, endTime)
          _argIndex = 8
          if (manualContent == null) {
            _stmt.bindNull(_argIndex)
          } else {
            _stmt.bindText(_argIndex, manualContent)
          }
          _argIndex = 9
          _stmt.bindLong(_argIndex, soapReportId)
          _argIndex = 10
          _stmt.bindLong(_argIndex, supervisionReportId)
          _argIndex = 11
          _stmt.bindLong(_argIndex, deletionStatus.toLong())
          _argIndex = 12
          _stmt.bindLong(_argIndex, createdAt)
          _argIndex = 13
          _stmt.bindText(_argIndex, callId)
          _stmt.step()
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Sets deletion_status to 1 and keeps the row, so getById can still find it. The row is counted
   * even if it was already soft-deleted, because the WHERE clause does not test deletion_status.
   */
  public override suspend fun softDeleteById(id: Long): Int {
    val _sql: String = "UPDATE expert_call_records SET deletion_status = 1 WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, id)
          _stmt.step()
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Marks every row with the given call_id as deleted. The returned count includes rows that were
   * already marked, since only call_id is tested.
   */
  public override suspend fun softDeleteByCallId(callId: String): Int {
    val _sql: String = "UPDATE expert_call_records SET deletion_status = 1 WHERE call_id = ?"
    return performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, callId)
          _stmt.step()
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Builds the IN list at call time because its length depends on the input. For example, userIds
   * [5, 9] give "IN (?,?)". The extra deletion_status = 0 condition skips rows that are already
   * deleted, so they are neither changed nor counted.
   */
  public override suspend fun softDeleteByUserIds(userIds: List<Long>): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("UPDATE expert_call_records SET deletion_status = 1 WHERE user_id IN (")
    val _inputSize: Int = userIds.size
    // appendPlaceholders writes one comma-separated ? for each id, so the placeholder count always
    // equals userIds.size.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND deletion_status = 0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // Ids are bound in list order starting at position 1. A duplicate id simply fills
          // another placeholder and matches the same rows.
          for (_item: Long in userIds) {
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
          }
          _stmt.step()
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Removes every row, including soft-deleted ones, and returns how many were deleted; an empty
   * table gives 0.
   */
  public override suspend fun deleteAll(): Int {
    val _sql: String = "DELETE FROM expert_call_records"
    return performSuspending(__db, false, true) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          _stmt.step()
          getTotalChangedRows(_connection)
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Returns the call_id of every active row that belongs to any of the given users. A user with
   * three active records adds three entries, and the order is not fixed because there is no ORDER
   * BY.
   */
  public override suspend fun getCallIdsByUserIds(userIds: List<Long>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT call_id FROM expert_call_records WHERE user_id IN (")
    val _inputSize: Int = userIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND deletion_status = 0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          for (_item: Long in userIds) {
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
          }
          buildList {
            while (_stmt.step()) {
              val _item_1: String
              // call_id is the only selected column, so it is always at index 0.
              _item_1 = _stmt.getText(0)
              add(_item_1)
            }
          }
        } finally {
          _stmt.close()
        }
    }
  }

  /**
   * Every column maps to Long, Int or String, which the statement binds and reads directly, so
   * getRequiredConverters returns an empty list and no type converters are needed.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
