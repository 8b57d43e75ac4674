/*
 * Stores and reads rows of the expert_soap_reports table for ExpertSoapReportDao, turning
 * ExpertSoapReportEntityRoom objects into SQL parameters and result rows back into entities. Every
 * method hands its work to Room's performSuspending. Reads run as read-only without a transaction,
 * and writes run in a writable transaction. Each query prepares its own statement, binds
 * parameters by position, steps through the results and closes the statement in a finally block.
 * The only state shared across calls is the database handle and one insert adapter, both set once
 * in init. Reads map the eleven columns by name, so the column order in the table does not matter,
 * but the order of the entity's constructor arguments does.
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
 * Implements ExpertSoapReportDao on top of a RoomDatabase passed in at construction. The
 * suppressions cover the underscore-prefixed names used throughout.
 */
@Suppress("ClassName", "LocalVariableName", "SpellCheckingInspection")
class ExpertSoapReportDao_Impl(
  __db: RoomDatabase,
) : ExpertSoapReportDao {
  /**
   * Database used by every call. It is passed to performSuspending, which supplies the connection
   * each block runs on.
   */
  private val __db: RoomDatabase

  /**
   * One adapter shared by insert and insertAll, so the INSERT text and the binding order are
   * defined in one place.
   */
  private val __insertAdapterOfExpertSoapReportEntityRoom: EntityInsertAdapter<ExpertSoapReportEntityRoom>

  init {
    this.__db = __db
    // The adapter fills the eleven placeholders in createQuery in the same order bind writes them.
    // Reordering either one without the other would write values into the wrong columns.
    this.__insertAdapterOfExpertSoapReportEntityRoom = object : EntityInsertAdapter<ExpertSoapReportEntityRoom>() {
      // nullif(?, 0) turns an id of 0 into NULL, so a new entity with the default id 0 is not
      // stored with literal key 0. OR REPLACE makes a row that conflicts on a unique key be
      // replaced instead of raising an error. For example, inserting id 7 when row 7 exists
      // overwrites it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `expert_soap_reports` (`id`,`user_id`,`status`,`source_call_ids`,`subjective`,`objective`,`assessment`,`plan`,`summary`,`created_at`,`updated_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Binds the fields by 1-based position. Non-null Long and Int fields are bound directly, and
      // status is widened to Long. Each nullable text field is checked first and bound as SQL NULL
      // when it is null.
      protected override fun bind(statement: SQLiteStatement, entity: ExpertSoapReportEntityRoom) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.userId)
        statement.bindLong(3, entity.status.toLong())
        // The value is copied into a local so that the null check and the bind read the same
        // value. The five text fields that follow use the same pattern, at positions 5 through 9.
        val _tmpSourceCallIds: String? = entity.sourceCallIds
        if (_tmpSourceCallIds == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpSourceCallIds)
        }
        val _tmpSubjective: String? = entity.subjective
        if (_tmpSubjective == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSubjective)
        }
        val _tmpObjective: String? = entity.objective
        if (_tmpObjective == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpObjective)
        }
        val _tmpAssessment: String? = entity.assessment
        if (_tmpAssessment == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpAssessment)
        }
        val _tmpPlan: String? = entity.plan
        if (_tmpPlan == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpPlan)
        }
        val _tmpSummary: String? = entity.summary
        if (_tmpSummary == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpSummary)
        }
        statement.bindLong(10, entity.createdAt)
        statement.bindLong(11, entity.updatedAt)
      }
    }
  }

  /**
   * Returns the row id SQLite assigned or replaced for the entity, as produced by the adapter's
   * insertAndReturnId inside a write transaction.
   */
  public override suspend fun insert(entity: ExpertSoapReportEntityRoom): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfExpertSoapReportEntityRoom.insertAndReturnId(_connection, entity)
  }

  /**
   * Inserts the whole list in one transaction and returns one id per entity in list order. An
   * empty list yields an empty result, and a failure part way rolls back the rows already written
   * in that call.
   */
  public override suspend fun insertAll(list: List<ExpertSoapReportEntityRoom>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfExpertSoapReportEntityRoom.insertAndReturnIdsList(_connection, list)
  }

  /**
   * Returns the single row with this id, or null when no row matches.
   */
  public override suspend fun getById(id: Long): ExpertSoapReportEntityRoom? {
    // LIMIT 1 stops after the first match, so the code below steps at most once.
    val _sql: String = "SELECT * FROM expert_soap_reports WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Column positions are looked up by name once, before stepping, because SELECT * gives no
        // fixed order. getColumnIndexOrThrow throws if a column is absent, so renaming a column in
        // the table without updating these lookups fails at query time.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSourceCallIds: Int = getColumnIndexOrThrow(_stmt, "source_call_ids")
        val _columnIndexOfSubjective: Int = getColumnIndexOrThrow(_stmt, "subjective")
        val _columnIndexOfObjective: Int = getColumnIndexOrThrow(_stmt, "objective")
        val _columnIndexOfAssessment: Int = getColumnIndexOrThrow(_stmt, "assessment")
        val _columnIndexOfPlan: Int = getColumnIndexOrThrow(_stmt, "plan")
        val _columnIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        // A val assigned in both branches of the step test, so the compiler checks that it is set
        // exactly once.
        val _result: ExpertSoapReportEntityRoom?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpStatus: Int
          // status is read as a 64-bit value and truncated to Int with toInt. A stored value
          // outside the Int range would wrap rather than fail.
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpSourceCallIds: String?
          if (_stmt.isNull(_columnIndexOfSourceCallIds)) {
            _tmpSourceCallIds = null
          } else {
            _tmpSourceCallIds = _stmt.getText(_columnIndexOfSourceCallIds)
          }
          val _tmpSubjective: String?
          if (_stmt.isNull(_columnIndexOfSubjective)) {
            _tmpSubjective = null
          } else {
            _tmpSubjective = _stmt.getText(_columnIndexOfSubjective)
          }
          val _tmpObjective: String?
          if (_stmt.isNull(_columnIndexOfObjective)) {
            _tmpObjective = null
          } else {
            _tmpObjective = _stmt.getText(_columnIndexOfObjective)
          }
          val _tmpAssessment: String?
          if (_stmt.isNull(_columnIndexOfAssessment)) {
            _tmpAssessment = null
          } else {
            _tmpAssessment = _stmt.getText(_columnIndexOfAssessment)
          }
          val _tmpPlan: String?
          if (_stmt.isNull(_columnIndexOfPlan)) {
            _tmpPlan = null
          } else {
            _tmpPlan = _stmt.getText(_columnIndexOfPlan)
          }
          val _tmpSummary: String?
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          // The arguments are positional and must follow the entity constructor's parameter order.
          // Swapping two String? columns here would compile and silently swap the data.
          _result = ExpertSoapReportEntityRoom(_tmpId,_tmpUserId,_tmpStatus,_tmpSourceCallIds,_tmpSubjective,_tmpObjective,_tmpAssessment,_tmpPlan,_tmpSummary,_tmpCreatedAt,_tmpUpdatedAt)
        } else {
          _result = null
        }
        // Returns from the lambda rather than from getById. performSuspending then passes the
        // value back as the method's result.
        return@performSuspending _result
      } finally {
        // Closing in finally releases the prepared statement even when a bind or column lookup
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row with the highest id among this user's rows whose status equals 1, or null when
   * none match.
   */
  public override suspend fun getLatestCompletedByUserId(userId: Long):
      ExpertSoapReportEntityRoom? {
    // "Latest" is decided by ORDER BY id DESC, not by created_at or updated_at. With ids 3 and 9
    // both at status 1, row 9 is returned even if row 3 has the newer timestamps.
    val _sql: String =
        "SELECT * FROM expert_soap_reports WHERE user_id = ? AND status = 1 ORDER BY id DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSourceCallIds: Int = getColumnIndexOrThrow(_stmt, "source_call_ids")
        val _columnIndexOfSubjective: Int = getColumnIndexOrThrow(_stmt, "subjective")
        val _columnIndexOfObjective: Int = getColumnIndexOrThrow(_stmt, "objective")
        val _columnIndexOfAssessment: Int = getColumnIndexOrThrow(_stmt, "assessment")
        val _columnIndexOfPlan: Int = getColumnIndexOrThrow(_stmt, "plan")
        val _columnIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: ExpertSoapReportEntityRoom?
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
          val _tmpSubjective: String?
          if (_stmt.isNull(_columnIndexOfSubjective)) {
            _tmpSubjective = null
          } else {
            _tmpSubjective = _stmt.getText(_columnIndexOfSubjective)
          }
          val _tmpObjective: String?
          if (_stmt.isNull(_columnIndexOfObjective)) {
            _tmpObjective = null
          } else {
            _tmpObjective = _stmt.getText(_columnIndexOfObjective)
          }
          val _tmpAssessment: String?
          if (_stmt.isNull(_columnIndexOfAssessment)) {
            _tmpAssessment = null
          } else {
            _tmpAssessment = _stmt.getText(_columnIndexOfAssessment)
          }
          val _tmpPlan: String?
          if (_stmt.isNull(_columnIndexOfPlan)) {
            _tmpPlan = null
          } else {
            _tmpPlan = _stmt.getText(_columnIndexOfPlan)
          }
          val _tmpSummary: String?
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = ExpertSoapReportEntityRoom(_tmpId,_tmpUserId,_tmpStatus,_tmpSourceCallIds,_tmpSubjective,_tmpObjective,_tmpAssessment,_tmpPlan,_tmpSummary,_tmpCreatedAt,_tmpUpdatedAt)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all of a user's rows, newest id first. When nothing matches the result is an empty
   * list, never null.
   */
  public override suspend fun getByUserId(userId: Long): List<ExpertSoapReportEntityRoom> {
    val _sql: String = "SELECT * FROM expert_soap_reports WHERE user_id = ? ORDER BY id DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSourceCallIds: Int = getColumnIndexOrThrow(_stmt, "source_call_ids")
        val _columnIndexOfSubjective: Int = getColumnIndexOrThrow(_stmt, "subjective")
        val _columnIndexOfObjective: Int = getColumnIndexOrThrow(_stmt, "objective")
        val _columnIndexOfAssessment: Int = getColumnIndexOrThrow(_stmt, "assessment")
        val _columnIndexOfPlan: Int = getColumnIndexOrThrow(_stmt, "plan")
        val _columnIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        // A fresh mutable list is returned as the List result, with one entry added per stepped
        // row.
        val _result: MutableList<ExpertSoapReportEntityRoom> = mutableListOf()
        // step returns false once the rows run out, so this loop reads every matching row. The
        // per-row mapping repeats the one in getById.
        while (_stmt.step()) {
          val _item: ExpertSoapReportEntityRoom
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
          val _tmpSubjective: String?
          if (_stmt.isNull(_columnIndexOfSubjective)) {
            _tmpSubjective = null
          } else {
            _tmpSubjective = _stmt.getText(_columnIndexOfSubjective)
          }
          val _tmpObjective: String?
          if (_stmt.isNull(_columnIndexOfObjective)) {
            _tmpObjective = null
          } else {
            _tmpObjective = _stmt.getText(_columnIndexOfObjective)
          }
          val _tmpAssessment: String?
          if (_stmt.isNull(_columnIndexOfAssessment)) {
            _tmpAssessment = null
          } else {
            _tmpAssessment = _stmt.getText(_columnIndexOfAssessment)
          }
          val _tmpPlan: String?
          if (_stmt.isNull(_columnIndexOfPlan)) {
            _tmpPlan = null
          } else {
            _tmpPlan = _stmt.getText(_columnIndexOfPlan)
          }
          val _tmpSummary: String?
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = ExpertSoapReportEntityRoom(_tmpId,_tmpUserId,_tmpStatus,_tmpSourceCallIds,_tmpSubjective,_tmpObjective,_tmpAssessment,_tmpPlan,_tmpSummary,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns one page of rows from all users, ordered by descending id.
   */
  public override suspend fun getPage(offset: Int, pageSize: Int): List<ExpertSoapReportEntityRoom> {
    // For example, offset 20 and pageSize 10 return the 21st through 30th rows by descending id.
    // In SQLite a negative LIMIT means no upper bound.
    val _sql: String = "SELECT * FROM expert_soap_reports ORDER BY id DESC LIMIT ? OFFSET ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The parameters are bound in SQL order, with LIMIT first and OFFSET second, which is the
        // reverse of the method's parameter order.
        _stmt.bindLong(_argIndex, pageSize.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, offset.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSourceCallIds: Int = getColumnIndexOrThrow(_stmt, "source_call_ids")
        val _columnIndexOfSubjective: Int = getColumnIndexOrThrow(_stmt, "subjective")
        val _columnIndexOfObjective: Int = getColumnIndexOrThrow(_stmt, "objective")
        val _columnIndexOfAssessment: Int = getColumnIndexOrThrow(_stmt, "assessment")
        val _columnIndexOfPlan: Int = getColumnIndexOrThrow(_stmt, "plan")
        val _columnIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updated_at")
        val _result: MutableList<ExpertSoapReportEntityRoom> = mutableListOf()
        while (_stmt.step()) {
          val _item: ExpertSoapReportEntityRoom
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
          val _tmpSubjective: String?
          if (_stmt.isNull(_columnIndexOfSubjective)) {
            _tmpSubjective = null
          } else {
            _tmpSubjective = _stmt.getText(_columnIndexOfSubjective)
          }
          val _tmpObjective: String?
          if (_stmt.isNull(_columnIndexOfObjective)) {
            _tmpObjective = null
          } else {
            _tmpObjective = _stmt.getText(_columnIndexOfObjective)
          }
          val _tmpAssessment: String?
          if (_stmt.isNull(_columnIndexOfAssessment)) {
            _tmpAssessment = null
          } else {
            _tmpAssessment = _stmt.getText(_columnIndexOfAssessment)
          }
          val _tmpPlan: String?
          if (_stmt.isNull(_columnIndexOfPlan)) {
            _tmpPlan = null
          } else {
            _tmpPlan = _stmt.getText(_columnIndexOfPlan)
          }
          val _tmpSummary: String?
          if (_stmt.isNull(_columnIndexOfSummary)) {
            _tmpSummary = null
          } else {
            _tmpSummary = _stmt.getText(_columnIndexOfSummary)
          }
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = ExpertSoapReportEntityRoom(_tmpId,_tmpUserId,_tmpStatus,_tmpSourceCallIds,_tmpSubjective,_tmpObjective,_tmpAssessment,_tmpPlan,_tmpSummary,_tmpCreatedAt,_tmpUpdatedAt)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts every row in the table, regardless of user or status.
   */
  public override suspend fun countAll(): Int {
    val _sql: String = "SELECT COUNT(*) FROM expert_soap_reports"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only column of COUNT(*), and the count is narrowed from Long to Int.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // COUNT(*) without GROUP BY always yields one row, so this branch only guards a step
          // that returns false.
          _result = 0
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites every column of the row with this id, including created_at. It returns the number
   * of rows changed, which is 0 when no row has that id.
   */
  public override suspend fun updateById(
    id: Long,
    userId: Long,
    status: Int,
    sourceCallIds: String?,
    subjective: String?,
    objective: String?,
    assessment: String?,
    plan: String?,
    summary: String?,
    createdAt: Long,
    updatedAt: Long,
  ): Int {
    // The id is bound last, at position 11, because it appears in the WHERE clause after the ten
    // SET placeholders.
    val _sql: String =
        "UPDATE expert_soap_reports SET user_id = ?, status = ?, source_call_ids = ?, subjective = ?, objective = ?, assessment = ?, plan = ?, summary = ?, created_at = ?, updated_at = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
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
        if (subjective == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, subjective)
        }
        _argIndex = 5
        if (objective == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, objective)
        }
        _argIndex = 6
        if (assessment == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, assessment)
        }
        _argIndex = 7
        if (plan == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, plan)
        }
        _argIndex = 8
        if (summary == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, summary)
        }
        _argIndex = 9
        _stmt.bindLong(_argIndex, createdAt)
        _argIndex = 10
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 11
        _stmt.bindLong(_argIndex, id)
        // A single step runs the UPDATE, and no rows are returned.
        _stmt.step()
        // getTotalChangedRows reports the rows changed by the most recent statement on this
        // connection. It is called right after step, inside the same block, so it reflects this
        // UPDATE.
        return@performSuspending getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only status and updated_at on one row and leaves the other columns as they are. The
   * return value is 1 when the row exists and 0 otherwise.
   */
  public override suspend fun updateStatusById(
    id: Long,
    status: Int,
    updatedAt: Long,
  ): Int {
    // Placeholders are bound in the order status, updated_at, id, matching their position in the
    // SQL text.
    val _sql: String = "UPDATE expert_soap_reports SET status = ?, updated_at = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, status.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, updatedAt)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
        return@performSuspending getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with this id and returns how many rows were removed, either 0 or 1.
   */
  public override suspend fun deleteById(id: Long): Int {
    val _sql: String = "DELETE FROM expert_soap_reports WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
        return@performSuspending getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes all of one user's rows in one statement and transaction, and returns how many were
   * deleted.
   */
  public override suspend fun deleteByUserId(userId: Long): Int {
    val _sql: String = "DELETE FROM expert_soap_reports WHERE user_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        _stmt.step()
        return@performSuspending getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties the table in one transaction and returns the number of rows removed.
   */
  public override suspend fun deleteAll(): Int {
    val _sql: String = "DELETE FROM expert_soap_reports"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
        return@performSuspending getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Holds the list of type converters this DAO needs.
   */
  public companion object {
    /**
     * Returns an empty list because every column maps directly to a Long, Int or String? field, so
     * no converter is involved.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
