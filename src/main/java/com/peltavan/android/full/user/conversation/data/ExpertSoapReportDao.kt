/*
 * Room DAO for expert_soap_reports, whose rows are grouped by userId and read newest first by
 * createdAt. Writes use REPLACE inserts or UPDATE queries that take updatedAt from the caller, and
 * every delete removes rows outright. getLatestCompletedByUserId and updateStatusById share the
 * status column, so a report reaches the former only after its status is set to 2.
 */
package com.peltavan.android.full.user.conversation.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * 专家 SOAP 报告 DAO（Room）
 */
@Dao
interface ExpertSoapReportDao {

    /**
     * Returns the user's reports of every status.
     */
    @Query("SELECT * FROM expert_soap_reports WHERE userId = :userId ORDER BY createdAt DESC")
    suspend fun getByUserId(userId: Long): List<ExpertSoapReportEntityRoom>

    /**
     * Only status 2 counts: if the user's newest report has another status, an older status-2
     * report is returned instead, and null when there is none.
     */
    @Query("SELECT * FROM expert_soap_reports WHERE userId = :userId AND status = 2 ORDER BY createdAt DESC LIMIT 1")
    suspend fun getLatestCompletedByUserId(userId: Long): ExpertSoapReportEntityRoom?

    @Query("SELECT * FROM expert_soap_reports WHERE id = :id LIMIT 1")
    suspend fun getById(id: Long): ExpertSoapReportEntityRoom?

    /** 插入 SOAP 报告（REPLACE：相同主键时覆盖） */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ExpertSoapReportEntityRoom): Long

    /** 分页查询（按 createdAt 降序） */
    @Query("SELECT * FROM expert_soap_reports ORDER BY createdAt DESC LIMIT :pageSize OFFSET :offset")
    suspend fun getPage(offset: Int, pageSize: Int): List<ExpertSoapReportEntityRoom>

    /** 总数 */
    @Query("SELECT COUNT(*) FROM expert_soap_reports")
    suspend fun countAll(): Int

    /** 按 id 更新 status */
    @Query("UPDATE expert_soap_reports SET status = :status, updatedAt = :updatedAt WHERE id = :id")
    suspend fun updateStatusById(id: Long, status: Int, updatedAt: Long): Int

    /** 按 id 覆盖更新全部字段 */
    @Query("""
        UPDATE expert_soap_reports
        SET userId = :userId,
            status = :status,
            sourceCallIds = :sourceCallIds,
            subjective = :subjective,
            objective = :objective,
            assessment = :assessment,
            plan = :plan,
            summary = :summary,
            createdAt = :createdAt,
            updatedAt = :updatedAt
        WHERE id = :id
    """)
    /**
     * Nullable text arguments are written as given, so passing null clears that column; returns 0
     * and inserts nothing when the id is absent.
     */
    suspend fun updateById(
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
        updatedAt: Long
    ): Int

    /**
     * Returns 1 when the report existed and 0 otherwise, since id is the primary key.
     */
    @Query("DELETE FROM expert_soap_reports WHERE id = :id")
    suspend fun deleteById(id: Long): Int

    /**
     * Removes every report of the user, whatever its status.
     */
    @Query("DELETE FROM expert_soap_reports WHERE userId = :userId")
    suspend fun deleteByUserId(userId: Long): Int

    /**
     * Unlike the bulk inserts of the call and chat DAOs, this one uses REPLACE, so rows with
     * existing ids overwrite the stored reports instead of being skipped.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<ExpertSoapReportEntityRoom>): List<Long>

    /**
     * Empties the table and returns the count removed.
     */
    @Query("DELETE FROM expert_soap_reports")
    suspend fun deleteAll(): Int
}
