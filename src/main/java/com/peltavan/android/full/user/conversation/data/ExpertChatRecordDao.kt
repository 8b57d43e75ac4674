/*
 * Room DAO for expert_chat_records, where each message belongs to a call through callId. The
 * single-call read returns messages oldest first by timestampMs, while the paged and multi-call
 * reads return newest first. There is no soft-delete flag here, so every delete removes rows: per
 * call, per list of calls, by sender within calls, or all at once.
 */
package com.peltavan.android.full.user.conversation.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * 专家聊天记录 DAO（Room）
 */
@Dao
interface ExpertChatRecordDao {

    /**
     * Oldest first by timestampMs, unlike the paged reads.
     */
    @Query("SELECT * FROM expert_chat_records WHERE callId = :callId ORDER BY timestampMs ASC")
    suspend fun getByCallId(callId: String): List<ExpertChatRecordEntityRoom>

    @Query("""
        SELECT * FROM expert_chat_records 
        ORDER BY timestampMs DESC
        LIMIT :pageSize OFFSET :offset
    """)
    /**
     * offset counts rows, not pages: with pageSize 20, the third page needs offset 40 and returns
     * the 41st to 60th newest messages.
     */
    suspend fun getPage(offset: Int, pageSize: Int): List<ExpertChatRecordEntityRoom>

    @Query("""
        SELECT * FROM expert_chat_records 
        WHERE callId = :callId 
        ORDER BY timestampMs DESC
        LIMIT :pageSize OFFSET :offset
    """)
    /**
     * Pages within one call; with countByCallId, 45 messages at pageSize 20 make 3 pages, the last
     * holding 5.
     */
    suspend fun getPageByCallId(callId: String, offset: Int, pageSize: Int): List<ExpertChatRecordEntityRoom>

    /**
     * REPLACE removes any row with the same id before writing, so the new row overwrites it; an id
     * of 0 gets a newly generated id, which is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ExpertChatRecordEntityRoom): Long

    /**
     * Rows whose id already exists are skipped and reported as -1 in the result.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(list: List<ExpertChatRecordEntityRoom>): List<Long>

    @Query("SELECT COUNT(*) FROM expert_chat_records WHERE callId = :callId")
    suspend fun countByCallId(callId: String): Int

    @Query("SELECT COUNT(*) FROM expert_chat_records")
    suspend fun countAll(): Int

    @Query("DELETE FROM expert_chat_records WHERE callId = :callId")
    suspend fun deleteByCallId(callId: String): Int

    @Query("DELETE FROM expert_chat_records WHERE callId IN (:callIds)")
    suspend fun deleteByCallIds(callIds: List<String>): Int

    @Query("DELETE FROM expert_chat_records")
    suspend fun deleteAll(): Int

    /**
     * Messages from all listed calls come back interleaved by time, newest first, not grouped by
     * call.
     */
    @Query("SELECT * FROM expert_chat_records WHERE callId IN (:callIds) ORDER BY timestampMs DESC")
    suspend fun getByCallIds(callIds: List<String>): List<ExpertChatRecordEntityRoom>

    /**
     * Only the comment column changes; returns 0 if no message has that id.
     */
    @Query("UPDATE expert_chat_records SET aiSupervisionComment = :comment WHERE id = :id")
    suspend fun updateAiSupervisionCommentById(id: Long, comment: String): Int

    /**
     * A message is removed only if its call is listed and its senderId equals the given value.
     */
    @Query("DELETE FROM expert_chat_records WHERE callId IN (:callIds) AND senderId = :senderId")
    suspend fun deleteByCallIdsAndSenderId(callIds: List<String>, senderId: Int): Int

    /**
     * Same as the senderId variant, but matches senderRole instead.
     */
    @Query("DELETE FROM expert_chat_records WHERE callId IN (:callIds) AND senderRole = :senderRole")
    suspend fun deleteByCallIdsAndSenderRole(callIds: List<String>, senderRole: Int): Int

}
