/*
 * Room DAO for the usercallrecord table. Every list query and countActive keep only rows with
 * deletion_status = 0 and list them newest timestamp first. getPage skips offset rows, so the
 * second page of 20 uses offset 20. Soft delete sets deletion_status to 1, which hides a row from
 * lists and counts but keeps it stored. deleteAll and deletePermanentlyByCallId remove rows
 * outright. Writes that return Int report how many rows they changed.
 */
package com.peltavan.android.full.user.conversation.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * 通话记录 DAO
 *
 * 对应表：usercallrecord，主键 id。
 *
 */
@Dao
interface UserCallRecordDao {
    /**
     * There is no deletion_status filter, so a soft-deleted record is still returned here.
     */
    @Query("SELECT * FROM usercallrecord WHERE call_id = :callId LIMIT 1")
    suspend fun getByCallId(callId: String): UserCallRecordEntityRoom?

    /** 分页查询通话记录，按 timestamp 降序排列 */
    @Query("SELECT * FROM usercallrecord WHERE deletion_status = 0 ORDER BY timestamp DESC LIMIT :pageSize OFFSET :offset")
    suspend fun getPage(offset: Int, pageSize: Int): List<UserCallRecordEntityRoom>

    /** 查询某用户的全部未删除通话记录 */
    @Query("SELECT * FROM usercallrecord WHERE user_id = :userId AND deletion_status = 0 ORDER BY timestamp DESC")
    suspend fun getByUserId(userId: Long): List<UserCallRecordEntityRoom>

    /** 查询某用户与某方之间的通话记录 */
    @Query("SELECT * FROM usercallrecord WHERE user_id = :userId AND other_party_id = :otherPartyId AND deletion_status = 0 ORDER BY timestamp DESC")
    suspend fun getByUserAndOtherParty(userId: Long, otherPartyId: Long): List<UserCallRecordEntityRoom>

    /** 查询全部未删除的通话记录 */
    @Query("SELECT * FROM usercallrecord WHERE deletion_status = 0 ORDER BY timestamp DESC")
    suspend fun getAll(): List<UserCallRecordEntityRoom>

    /** 查询全部未删除的通话记录（用于 UI 观察） */
    @Query("SELECT * FROM usercallrecord WHERE deletion_status = 0 ORDER BY timestamp DESC")
    fun observeAll(): Flow<List<UserCallRecordEntityRoom>>

    /** 插入一条通话记录，返回主键 ID */
    @Insert
    suspend fun insert(entity: UserCallRecordEntityRoom): Long

    /** 整批写入通话记录 */
    @Insert
    suspend fun insertAll(list: List<UserCallRecordEntityRoom>): List<Long>

    /** 统计未删除的通话记录总数 */
    @Query("SELECT COUNT(*) FROM usercallrecord WHERE deletion_status = 0")
    suspend fun countActive(): Int

    /** 按 call_id 更新通话记录信息 */
    @Query(
        """
        UPDATE usercallrecord
        SET user_id = :userId,
            other_party_id = :otherPartyId,
            other_party_name = :otherPartyName,
            user_name = :userName,
            expert_name = :expertName,
            start_time = :startTime,
            duration = :duration,
            ai_auth_status = :aiAuthStatus,
            deletion_status = :deletionStatus,
            timestamp = :createdAt
        WHERE call_id = :callId
        """,
    )
    /**
     * Every listed column is overwritten, deletion_status included, so passing 0 makes a
     * soft-deleted record visible again. createdAt is written to timestamp, which sets the row's
     * place in the ordered queries. A return value of 0 means no row has that callId.
     */
    suspend fun updateByCallId(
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
    ): Int

    /** 按主键 id 逻辑删除某条通话记录（deletion_status=1） */
    @Query("UPDATE usercallrecord SET deletion_status = 1 WHERE id = :id")
    suspend fun softDeleteById(id: Long): Int

    /** 逻辑删除某条通话记录（deletion_status=1） */
    @Query("UPDATE usercallrecord SET deletion_status = 1 WHERE call_id = :callId")
    suspend fun softDeleteByCallId(callId: String): Int

    /** 清空全部通话记录 */
    @Query("DELETE FROM usercallrecord")
    suspend fun deleteAll(): Int

    /** 永久删除某条通话记录 */
    @Query("DELETE FROM usercallrecord WHERE call_id = :callId")
    suspend fun deletePermanentlyByCallId(callId: String): Int
}
