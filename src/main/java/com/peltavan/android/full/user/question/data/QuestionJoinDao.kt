/*
 * Room queries for the question_join table, where each row links a user id to a question id. Rows
 * can be inserted, listed, fetched as one pair, or deleted one pair at a time or all at once.
 */
package com.peltavan.android.full.user.question.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QuestionJoinDao {
    /**
     * If the pair already exists, the unique index makes REPLACE delete the old row and insert the
     * new one. The row therefore gets a new generated id, which is returned.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: QuestionJoinEntityRoom): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<QuestionJoinEntityRoom>): List<Long>

    @Query("SELECT * FROM question_join")
    suspend fun getAll(): List<QuestionJoinEntityRoom>

    @Query("SELECT * FROM question_join WHERE user_id = :userId AND q_id = :qId LIMIT 1")
    suspend fun getOne(userId: String, qId: String): QuestionJoinEntityRoom?

    @Query("DELETE FROM question_join WHERE user_id = :userId AND q_id = :qId")
    suspend fun delete(userId: String, qId: String): Int

    /**
     * Returns the number of rows removed, which is 0 on an empty table.
     */
    @Query("DELETE FROM question_join")
    suspend fun deleteAll(): Int
}
