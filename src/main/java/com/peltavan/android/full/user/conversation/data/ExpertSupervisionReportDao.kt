/*
 * Declares Room queries over the expert_supervision_report table, and every method suspends, so
 * callers run them from a coroutine. Writes are whole-row inserts with REPLACE, or targeted UPDATE
 * and DELETE statements that return how many rows they touched. Reads return newest-first lists,
 * pages, a count or single rows.
 */
package com.peltavan.android.full.user.conversation.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ExpertSupervisionReportDao {

    /**
     * REPLACE removes any row sharing the primary key and then inserts this one. This rewrites
     * every column. It returns the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ExpertSupervisionReportEntityRoom): Long

    /**
     * The offset counts rows, not pages: page 2 with a size of 20 needs offset 40 when pages start
     * at 0. Rows that tie on created_at have no fixed order.
     */
    @Query("SELECT * FROM expert_supervision_report ORDER BY created_at DESC LIMIT :pageSize OFFSET :offset")
    suspend fun getPage(offset: Int, pageSize: Int): List<ExpertSupervisionReportEntityRoom>

    @Query("SELECT * FROM expert_supervision_report WHERE id = :id LIMIT 1")
    suspend fun getById(id: Long): ExpertSupervisionReportEntityRoom?

    @Query("SELECT * FROM expert_supervision_report WHERE user_id = :userId ORDER BY created_at DESC")
    suspend fun getByUserId(userId: Long): List<ExpertSupervisionReportEntityRoom>

    @Query("SELECT COUNT(*) FROM expert_supervision_report")
    suspend fun countAll(): Int

    /**
     * Changes only status and updated_at. Returns 0 when no row has this id.
     */
    @Query("UPDATE expert_supervision_report SET status = :status, updated_at = :updatedAt WHERE id = :id")
    suspend fun updateStatusById(id: Long, status: Int, updatedAt: Long): Int

    /**
     * Overwrites every column except id in place, without the delete that a REPLACE insert
     * performs.
     */
    @Query(
        "UPDATE expert_supervision_report SET " +
            "user_id = :userId, status = :status, " +
            "source_call_ids = :sourceCallIds, report_content = :reportContent, " +
            "score = :score, empathy_score = :empathyScore, skill_analysis_json = :skillAnalysisJson, " +
            "created_at = :createdAt, updated_at = :updatedAt WHERE id = :id"
    )
    suspend fun updateById(
        id: Long,
        userId: Long,
        status: Int,
        sourceCallIds: String?,
        reportContent: String?,
        score: Int,
        empathyScore: Int,
        skillAnalysisJson: String?,
        createdAt: Long,
        updatedAt: Long
    ): Int

    @Query("DELETE FROM expert_supervision_report WHERE id = :id")
    suspend fun deleteById(id: Long): Int

    @Query("DELETE FROM expert_supervision_report WHERE user_id = :userId")
    suspend fun deleteByUserId(userId: Long): Int

    /**
     * Here, only status 2 counts as completed. Returns null when the user has no such row.
     */
    @Query(
        "SELECT * FROM expert_supervision_report WHERE user_id = :userId AND status = 2 " +
            "ORDER BY created_at DESC LIMIT 1"
    )
    suspend fun getLatestCompletedByUserId(userId: Long): ExpertSupervisionReportEntityRoom?

    @Query("DELETE FROM expert_supervision_report")
    suspend fun deleteAll(): Int

    /**
     * Each returned id matches the entity at the same list position.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<ExpertSupervisionReportEntityRoom>): List<Long>
}
