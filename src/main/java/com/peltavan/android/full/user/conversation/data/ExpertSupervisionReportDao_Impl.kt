/*
 * Reads and writes rows of the expert_supervision_reports table through Room, turning each row
 * into an ExpertSupervisionReportEntityRoom and back. Writes run through performSuspending on a
 * read-write connection inside a transaction. Queries take a read-only connection with no
 * transaction. Both inserts share one adapter built in init, which maps entity fields to ten
 * positional parameters. Every other method prepares its own SQL, binds arguments by one-based
 * index, steps the statement and closes it in a finally block. Update and delete methods return
 * how many rows the statement changed, so callers can tell an unknown id from a hit.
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
 * Room DAO implementation for the expert_supervision_reports table.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class ExpertSupervisionReportDao_Impl(
  __db: RoomDatabase,
) : ExpertSupervisionReportDao {
  /**
   * Database whose connections every method borrows through performSuspending; it is assigned once
   * in init and never replaced.
   */
  private val db: RoomDatabase

  /**
   * Shared by insert and insertAll; its bind calls must follow the column order written in
   * createQuery.
   */
  private val insertAdapter: EntityInsertAdapter<ExpertSupervisionReportEntityRoom>
  init {
    this.db = __db
    // The adapter is built once per DAO instance, so both insert methods reuse the same SQL and
    // binding logic.
    this.insertAdapter = object : EntityInsertAdapter<ExpertSupervisionReportEntityRoom>() {
      // nullif(?, 0) turns an id of 0 into NULL, so a new entity with id 0 gets a key chosen by
      // the database, while an id such as 7 is written as 7. OR REPLACE means a row that clashes
      // on a unique or primary key is deleted and replaced instead of failing the insert.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `expert_supervision_reports` (`id`,`user_id`,`status`,`source_call_ids`,`report_content`,`score`,`empathy_score`,`skill_analysis_json`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Parameter positions are one-based and match the column list, so 1 is id and 10 is
      // updated_at; moving a column in the SQL without moving its bind call would write values
      // into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: ExpertSupervisionReportEntityRoom) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.userId)
        // status, score and empathy_score are Int fields widened to Long because integers are
        // bound as 64-bit values.
        statement.bindLong(3, entity.status.toLong())
        // Nullable text columns bind NULL explicitly, so a missing value is read back as null by
        // the queries below.
        val _tmpSourceCallIds: String? = entity.sourceCallIds
        if (_tmpSourceCallIds == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpSourceCallIds)
        }
        val _tmpReportContent: String? = entity.reportContent
        if (_tmpReportContent == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpReportContent)
        }
        statement.bindLong(6, entity.score.toLong())
        statement.bindLong(7, entity.empathyScore.toLong())
        val _tmpSkillAnalysisJson: String? = entity.skillAnalysisJson
        if (_tmpSkillAnalysisJson == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpSkillAnalysisJson)
        }
        statement.bindLong(9, entity.createdAt)
        statement.bindLong(10, entity.updatedAt)
      }
    }
  }

  /**
   * Runs in a write transaction and returns the row id of the inserted or replacing row; for an
   * entity with id 0 this is the newly assigned key.
   */
  public override suspend fun insert(entity: ExpertSupervisionReportEntityRoom): Long = performSuspending(db, false, true) { _connection ->
    insertAdapter.insertAndReturnId(_connection, entity)
  }

  /**
   * All entities go in within one transaction, so an exception part way through rolls back the
   * whole list. The returned ids follow the order of the input list, and an empty list gives an
   * empty result.
   */
  public override suspend fun insertAll(list: List<ExpertSupervisionReportEntityRoom>): List<Long> = performSuspending(db, false, true) { _connection ->
    insertAdapter.insertAndReturnIdsList(_connection, list)
  }

  /**
   * Returns the row with this id, or null when none matches; LIMIT 1 stops the query after the
   * first row.
   */
  public override suspend fun getById(id: Long): ExpertSupervisionReportEntityRoom? {
    val _sql: String = "SELECT * FROM expert_supervision_reports WHERE id = ? LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Column positions are looked up by name in the SELECT * result, so reordering table
        // columns does not break the read, but a renamed or dropped column throws here before any
        // row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSourceCallIds: Int = getColumnIndexOrThrow(_stmt, "source_call_ids")
        val _columnIndexOfReportContent: Int = getColumnIndexOrThrow(_stmt, "report_content")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfEmpathyScore: Int = getColumnIndexOrThrow(_stmt, "empathy_score")
        val _columnIndexOfSkillAnalysisJson: Int = getColumnIndexOrThrow(_stmt, "skill_analysis_json")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: ExpertSupervisionReportEntityRoom?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpStatus: Int
          // SQLite integers come back as Long and are narrowed with toInt() to fit the entity's
          // Int field.
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpSourceCallIds: String?
          if (_stmt.isNull(_columnIndexOfSourceCallIds)) {
            _tmpSourceCallIds = null
          } else {
            _tmpSourceCallIds = _stmt.getText(_columnIndexOfSourceCallIds)
          }
          val _tmpReportContent: String?
          if (_stmt.isNull(_columnIndexOfReportContent)) {
            _tmpReportContent = null
          } else {
            _tmpReportContent = _stmt.getText(_columnIndexOfReportContent)
          }
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          val _tmpEmpathyScore: Int
          _tmpEmpathyScore = _stmt.getLong(_columnIndexOfEmpathyScore).toInt()
          val _tmpSkillAnalysisJson: String?
          if (_stmt.isNull(_columnIndexOfSkillAnalysisJson)) {
            _tmpSkillAnalysisJson = null
          } else {
            _tmpSkillAnalysisJson = _stmt.getText(_columnIndexOfSkillAnalysisJson)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // Arguments are positional and must follow the constructor's parameter order, which here
          // matches the column order of the table.
          _result = ExpertSupervisionReportEntityRoom(_tmpId,_tmpUserId,_tmpStatus,_tmpSourceCallIds,_tmpReportContent,_tmpScore,_tmpEmpathyScore,_tmpSkillAnalysisJson,_tmpCreatedAt,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when binding, column lookup or
        // reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every report for this user, highest id first; an unknown user gives an empty list, not
   * null.
   */
  public override suspend fun getByUserId(userId: Long): List<ExpertSupervisionReportEntityRoom> {
    val _sql: String = "SELECT * FROM expert_supervision_reports WHERE user_id = ? ORDER BY id DESC"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSourceCallIds: Int = getColumnIndexOrThrow(_stmt, "source_call_ids")
        val _columnIndexOfReportContent: Int = getColumnIndexOrThrow(_stmt, "report_content")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfEmpathyScore: Int = getColumnIndexOrThrow(_stmt, "empathy_score")
        val _columnIndexOfSkillAnalysisJson: Int = getColumnIndexOrThrow(_stmt, "skill_analysis_json")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<ExpertSupervisionReportEntityRoom> = mutableListOf()
        // Each step advances one row, and the loop ends when step returns false after the last
        // row.
        while (_stmt.step()) {
          val _item: ExpertSupervisionReportEntityRoom
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpSourceCallIds: String?
          if (_stmt.isNull(_columnIndexOfSourceCallIds)) {
            _tmpSourceCallIds = null
          } else {
            _tmpSourceCallIds = _stmt.getText(_columnIndexOfSourceCallIds)
          }
          val _tmpReportContent: String?
          if (_stmt.isNull(_columnIndexOfReportContent)) {
            _tmpReportContent = null
          } else {
            _tmpReportContent = _stmt.getText(_columnIndexOfReportContent)
          }
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          val _tmpEmpathyScore: Int
          _tmpEmpathyScore = _stmt.getLong(_columnIndexOfEmpathyScore).toInt()
          val _tmpSkillAnalysisJson: String?
          if (_stmt.isNull(_columnIndexOfSkillAnalysisJson)) {
            _tmpSkillAnalysisJson = null
          } else {
            _tmpSkillAnalysisJson = _stmt.getText(_columnIndexOfSkillAnalysisJson)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = ExpertSupervisionReportEntityRoom(_tmpId,_tmpUserId,_tmpStatus,_tmpSourceCallIds,_tmpReportContent,_tmpScore,_tmpEmpathyScore,_tmpSkillAnalysisJson,_tmpCreatedAt,_tmpUpdatedAt)
          // Rows are appended in the order the query yields them, so the list keeps the descending
          // id order.
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Filters on the literal status = 1 in the SQL and keeps only the highest id among the user's
   * matching rows, returning null when the user has none with that status.
   */
  public override suspend fun getLatestCompletedByUserId(userId: Long): ExpertSupervisionReportEntityRoom? {
    val _sql: String = "SELECT * FROM expert_supervision_reports WHERE user_id = ? AND status = 1 ORDER BY id DESC LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSourceCallIds: Int = getColumnIndexOrThrow(_stmt, "source_call_ids")
        val _columnIndexOfReportContent: Int = getColumnIndexOrThrow(_stmt, "report_content")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfEmpathyScore: Int = getColumnIndexOrThrow(_stmt, "empathy_score")
        val _columnIndexOfSkillAnalysisJson: Int = getColumnIndexOrThrow(_stmt, "skill_analysis_json")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: ExpertSupervisionReportEntityRoom?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpSourceCallIds: String?
          if (_stmt.isNull(_columnIndexOfSourceCallIds)) {
            _tmpSourceCallIds = null
          } else {
            _tmpSourceCallIds = _stmt.getText(_columnIndexOfSourceCallIds)
          }
          val _tmpReportContent: String?
          if (_stmt.isNull(_columnIndexOfReportContent)) {
            _tmpReportContent = null
          } else {
            _tmpReportContent = _stmt.getText(_columnIndexOfReportContent)
          }
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          val _tmpEmpathyScore: Int
          _tmpEmpathyScore = _stmt.getLong(_columnIndexOfEmpathyScore).toInt()
          val _tmpSkillAnalysisJson: String?
          if (_stmt.isNull(_columnIndexOfSkillAnalysisJson)) {
            _tmpSkillAnalysisJson = null
          } else {
            _tmpSkillAnalysisJson = _stmt.getText(_columnIndexOfSkillAnalysisJson)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = ExpertSupervisionReportEntityRoom(_tmpId,_tmpUserId,_tmpStatus,_tmpSourceCallIds,_tmpReportContent,_tmpScore,_tmpEmpathyScore,_tmpSkillAnalysisJson,_tmpCreatedAt,_tmpUpdatedAt)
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
   * Pages through the reports of all users together, highest id first.
   */
  public override suspend fun getPage(offset: Int, pageSize: Int): List<ExpertSupervisionReportEntityRoom> {
    val _sql: String = "SELECT * FROM expert_supervision_reports ORDER BY id DESC LIMIT ? OFFSET ?"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // LIMIT is parameter 1 and OFFSET is parameter 2, so pageSize is bound before offset. For
        // offset 20 and pageSize 10 the query skips 20 rows and returns at most the next 10, the
        // 21st to 30th highest ids. In SQLite a negative LIMIT means no limit.
        _stmt.bindLong(_argIndex, pageSize.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSourceCallIds: Int = getColumnIndexOrThrow(_stmt, "source_call_ids")
        val _columnIndexOfReportContent: Int = getColumnIndexOrThrow(_stmt, "report_content")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfEmpathyScore: Int = getColumnIndexOrThrow(_stmt, "empathy_score")
        val _columnIndexOfSkillAnalysisJson: Int = getColumnIndexOrThrow(_stmt, "skill_analysis_json")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<ExpertSupervisionReportEntityRoom> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExpertSupervisionReportEntityRoom
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpSourceCallIds: String?
          if (_stmt.isNull(_columnIndexOfSourceCallIds)) {
            _tmpSourceCallIds = null
          } else {
            _tmpSourceCallIds = _stmt.getText(_columnIndexOfSourceCallIds)
          }
          val _tmpReportContent: String?
          if (_stmt.isNull(_columnIndexOfReportContent)) {
            _tmpReportContent = null
          } else {
            _tmpReportContent = _stmt.getText(_columnIndexOfReportContent)
          }
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          val _tmpEmpathyScore: Int
          _tmpEmpathyScore = _stmt.getLong(_columnIndexOfEmpathyScore).toInt()
          val _tmpSkillAnalysisJson: String?
          if (_stmt.isNull(_columnIndexOfSkillAnalysisJson)) {
            _tmpSkillAnalysisJson = null
          } else {
            _tmpSkillAnalysisJson = _stmt.getText(_columnIndexOfSkillAnalysisJson)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = ExpertSupervisionReportEntityRoom(_tmpId,_tmpUserId,_tmpStatus,_tmpSourceCallIds,_tmpReportContent,_tmpScore,_tmpEmpathyScore,_tmpSkillAnalysisJson,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts all rows in the table, whatever their user or status.
   */
  public override suspend fun countAll(): Int {
    val _sql: String = "SELECT COUNT(*) FROM expert_supervision_reports"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // COUNT(*) always yields exactly one row, so the 0 fallback only applies if step returns
        // false.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only result column; the Long count is narrowed to Int.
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
  }

  /**
   * Overwrites every column of the row with this id, including created_at, so callers must pass
   * the current values of any fields they mean to keep. A null text argument clears that column to
   * NULL. Returns the changed-row count, which is 0 when no row has this id.
   */
  public override suspend fun updateById(
    id: Long,
    userId: Long,
    status: Int,
    sourceCallIds: String?,
    reportContent: String?,
    score: Int,
    empathyScore: Int,
    skillAnalysisJson: String?,
    createdAt: Long,
    updatedAt: Long,
  ): Int {
    val _sql: String = "UPDATE expert_supervision_reports SET user_id = ?, status = ?, source_call_ids = ?, report_content = ?, score = ?, empathy_score = ?, skill_analysis_json = ?, created_at = ?, updated_at = ? WHERE id = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bind positions follow the SET list, and id comes last at position 10 for the WHERE
        // clause.
        _stmt.bindLong(_argIndex, userId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, status.toLong())
        _argIndex = 3
        if (sourceCallIds == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, sourceCallIds)
        }
        _argIndex = 4
        if (reportContent == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, reportContent)
        }
        _argIndex = 5
        _stmt.bindLong(_argIndex, score.toLong())
        _argIndex = 6
        _stmt.bindLong(_argIndex, empathyScore.toLong())
        _argIndex = 7
        if (skillAnalysisJson == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, skillAnalysisJson)
        }
        _argIndex = 8
        _stmt.bindLong(_argIndex, createdAt)
        _argIndex = 9
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 10
        _stmt.bindLong(_argIndex, id)
        // step runs the UPDATE. getTotalChangedRows then reads the number of rows the last
        // statement changed on this same connection, so it must come right after the step and
        // before any other write on that connection.
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only status and updated_at and leaves report content, scores and created_at untouched;
   * returns the changed-row count, 0 for an unknown id.
   */
  public override suspend fun updateStatusById(
    id: Long,
    status: Int,
    updatedAt: Long,
  ): Int {
    val _sql: String = "UPDATE expert_supervision_reports SET status = ?, updated_at = ? WHERE id = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, status.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        // id is bound last because the WHERE placeholder is the third parameter in the SQL.
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the row with this id and returns the number of rows removed, 0 when none matched.
   */
  public override suspend fun deleteById(id: Long): Int {
    val _sql: String = "DELETE FROM expert_supervision_reports WHERE id = ?"
    return performSuspending(db, false, true) { _connection ->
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
   * Removes every report of the user in one statement and returns how many were removed; an
   * unknown user gives 0.
   */
  public override suspend fun deleteByUserId(userId: Long): Int {
    val _sql: String = "DELETE FROM expert_supervision_reports WHERE user_id = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        // A DELETE yields no result rows, so one step runs it to completion before the count is
        // read.
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the table in a write transaction and returns the number of rows removed.
   */
  public override suspend fun deleteAll(): Int {
    val _sql: String = "DELETE FROM expert_supervision_reports"
    return performSuspending(db, false, true) { _connection ->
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
   * Reports to Room which type converters this DAO needs. The list is empty because every column
   * maps directly to Long, Int or String.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
