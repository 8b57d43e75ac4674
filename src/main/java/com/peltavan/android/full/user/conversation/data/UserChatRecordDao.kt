/*
 * Room DAO for user_chat_records covering writes, full reads, per-call reads, LIMIT/OFFSET pages,
 * counts and deletes. Whole-table reads sort by created_at with id as the tie-break, while
 * per-call reads sort by local_id ascending. The counts let callers work out how many pages exist,
 * and the deletes return the number of rows removed.
 */
package com.peltavan.android.full.user.conversation.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * 用户端 Room 聊天记录表 DAO
 * 注意：分页查询使用 LIMIT/OFFSET
 */
@Dao
interface UserChatRecordDao {

    /**
     * On a key or unique-index conflict, REPLACE drops the existing row and inserts this one, and
     * the call returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: UserChatRecordEntityRoom): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<UserChatRecordEntityRoom>): List<Long>

    @Query("SELECT * FROM user_chat_records ORDER BY created_at ASC, id ASC")
    suspend fun getAll(): List<UserChatRecordEntityRoom>

    @Query("SELECT * FROM user_chat_records WHERE cid = :callId ORDER BY local_id ASC")
    suspend fun getByCallId(callId: String): List<UserChatRecordEntityRoom>

    @Query(
        "SELECT * FROM user_chat_records " +
        "ORDER BY created_at DESC, id DESC " +
        "LIMIT :pageSize OFFSET :offset"
    )
    /**
     * offset counts rows, not pages. With a zero-based page index n and a pageSize of 20, offset
     * is n*20, so page 2 returns rows 41-60, newest first.
     */
    suspend fun getPage(offset: Int, pageSize: Int): List<UserChatRecordEntityRoom>

    @Query(
        "SELECT * FROM user_chat_records " +
        "WHERE cid = :callId " +
        "ORDER BY local_id ASC " +
        "LIMIT :pageSize OFFSET :offset"
    )
    /**
     * Pages within one call, oldest local_id first. Once offset passes countByCallId, the result
     * is an empty list.
     */
    suspend fun getPageByCallId(callId: String, offset: Int, pageSize: Int): List<UserChatRecordEntityRoom>

    @Query("SELECT COUNT(*) FROM user_chat_records")
    suspend fun countAll(): Int

    @Query("SELECT COUNT(*) FROM user_chat_records WHERE cid = :callId")
    suspend fun countByCallId(callId: String): Int

    /**
     * Returns the number of deleted rows, which is 0 when the call id has no messages.
     */
    @Query("DELETE FROM user_chat_records WHERE cid = :callId")
    suspend fun deleteByCallId(callId: String): Int

    @Query("DELETE FROM user_chat_records")
    suspend fun deleteAll(): Int

    /**
     * Not suspend: the Flow re-emits the newest ten rows whenever the table changes. Unlike
     * getPage, rows with equal created_at values have no id tie-break.
     */
    @Query("SELECT * FROM user_chat_records ORDER BY created_at DESC LIMIT 10")
    fun observeAll(): Flow<List<UserChatRecordEntityRoom>>
}
