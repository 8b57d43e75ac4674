/*
 * Room DAO for the expert_call_records table, reading and writing ExpertCallRecordEntityRoom rows.
 * The softDelete queries only set deletionStatus to 1, and the active queries read only rows where
 * it is 0, while deleteAll removes rows outright. Updates rewrite every column of the rows matched
 * by id or by callId, and the two raw methods run SQL built by the caller.
 */
package com.peltavan.android.full.user.conversation.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * 专家通话记录 DAO
 */
@Dao
interface ExpertCallRecordDao {

    /**
     * Unlike the active queries, this one does not filter on deletionStatus, so soft-deleted calls
     * between this expert and user are returned too, newest startTime first.
     */
    @Query("""
        SELECT * FROM expert_call_records 
        WHERE expertId = :expertId AND userId = :userId 
        ORDER BY startTime DESC
    """)
    suspend fun getByExpertAndUser(expertId: Long, userId: Long): List<ExpertCallRecordEntityRoom>

    /**
     * Skips soft-deleted rows and sorts newest first; with limit 5 and 12 active rows, the 5
     * latest by startTime come back.
     */
    @Query("SELECT * FROM expert_call_records WHERE deletionStatus = 0 ORDER BY startTime DESC LIMIT :limit")
    suspend fun getLatestActive(limit: Int): List<ExpertCallRecordEntityRoom>

    /**
     * Counts the same rows getLatestActive draws from, so comparing the two shows whether more
     * active rows exist beyond a given limit.
     */
    @Query("SELECT COUNT(*) FROM expert_call_records WHERE deletionStatus = 0")
    suspend fun countActive(): Int

    /**
     * callId is indexed but not unique, and the query has no ORDER BY, so if several rows share a
     * callId it does not fix which one is returned; soft-deleted rows can match.
     */
    @Query("SELECT * FROM expert_call_records WHERE callId = :callId LIMIT 1")
    suspend fun getByCallId(callId: String): ExpertCallRecordEntityRoom?

    @Query("SELECT * FROM expert_call_records WHERE id = :id LIMIT 1")
    suspend fun getById(id: Long): ExpertCallRecordEntityRoom?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ExpertCallRecordEntityRoom): Long

    /**
     * With IGNORE, a row whose id already exists is skipped and its slot in the returned list is
     * -1; an id of 0 is generated anew, so such rows never conflict.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(list: List<ExpertCallRecordEntityRoom>): List<Long>

    /**
     * Returns the number of rows flagged, 0 when no row has that id; the row itself stays in the
     * table.
     */
    @Query("UPDATE expert_call_records SET deletionStatus = 1 WHERE id = :id")
    suspend fun softDeleteById(id: Long): Int

    /**
     * Flags every row that shares the callId, so the result can exceed 1.
     */
    @Query("UPDATE expert_call_records SET deletionStatus = 1 WHERE callId = :callId")
    suspend fun softDeleteByCallId(callId: String): Int

    @Query("""
        UPDATE expert_call_records 
        SET expertId = :expertId, userId = :userId, callId = :callId, userName = :userName, 
            expertName = :expertName, recordType = :recordType, startTime = :startTime, endTime = :endTime, 
            manualContent = :manualContent, soapReportId = :soapReportId, supervisionReportId = :supervisionReportId, 
            deletionStatus = :deletionStatus, createdAt = :createdAt 
        WHERE id = :id
    """)
    /**
     * Overwrites every column of the row with this id, deletionStatus included, so passing 0 there
     * makes a soft-deleted row active again; returns 0 and inserts nothing when the id is absent.
     */
    suspend fun updateById(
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
        createdAt: Long
    ): Int

    @Query("""
        UPDATE expert_call_records 
        SET expertId = :expertId, userId = :userId, userName = :userName, expertName = :expertName, 
            recordType = :recordType, startTime = :startTime, endTime = :endTime, manualContent = :manualContent, 
            soapReportId = :soapReportId, supervisionReportId = :supervisionReportId, 
            deletionStatus = :deletionStatus, createdAt = :createdAt 
        WHERE callId = :callId
    """)
    /**
     * callId is the match key and is not in the SET list, so every row with this callId gets the
     * same values while keeping its own id.
     */
    suspend fun updateByCallId(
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
        createdAt: Long
    ): Int

    /**
     * Active calls linked to one supervision report, newest first; passing 0 matches calls whose
     * supervisionReportId was left at the entity default.
     */
    @Query("SELECT * FROM expert_call_records WHERE supervisionReportId = :supervisionReportId AND deletionStatus = 0 ORDER BY startTime DESC")
    suspend fun getBySupervisionReportId(supervisionReportId: Long): List<ExpertCallRecordEntityRoom>

    /**
     * Empty callIds, which ExpertCallRecordMapper.toRoom stores for a null legacy callId, are left
     * out; soft-deleted calls are kept and duplicates are not removed.
     */
    @Query("SELECT callId FROM expert_call_records WHERE userId IN (:userIds) AND callId IS NOT NULL AND callId != ''")
    suspend fun getCallIdsByUserIds(userIds: List<Long>): List<String>

    /**
     * Hard delete of every row, whatever its deletionStatus; returns the count removed.
     */
    @Query("DELETE FROM expert_call_records")
    suspend fun deleteAll(): Int

    /**
     * Soft-deletes every call of the listed users and returns how many rows were flagged.
     */
    @Query("UPDATE expert_call_records SET deletionStatus = 1 WHERE userId IN (:userIds)")
    suspend fun softDeleteByUserIds(userIds: List<Long>): Int

    /**
     * Room cannot check this SQL at compile time, so the caller's query must select columns
     * matching ExpertCallRecordEntityRoom.
     */
    @RawQuery
    suspend fun rawQueryList(query: SupportSQLiteQuery): List<ExpertCallRecordEntityRoom>

    /**
     * The caller's query must yield an integer in its first column, such as SELECT COUNT(*).
     */
    @RawQuery
    suspend fun rawCount(query: SupportSQLiteQuery): Int
}
