/*
 * Room queries for the question_my table, keyed by a user id and question id pair. Rows can be
 * stored singly or in bulk, read, or removed.
 */
package com.peltavan.android.full.user.question.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QuestionMyDao {
    /**
     * A clash on the unique pair index replaces the existing row, so the returned row id is a
     * newly generated one, not the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: QuestionMyEntityRoom): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<QuestionMyEntityRoom>): List<Long>

    @Query("SELECT * FROM question_my")
    suspend fun getAll(): List<QuestionMyEntityRoom>

    /**
     * Returns null when the pair is not stored. LIMIT 1 matches the unique index, which allows at
     * most one match.
     */
    @Query("SELECT * FROM question_my WHERE user_id = :userId AND q_id = :qId LIMIT 1")
    suspend fun getOne(userId: String, qId: String): QuestionMyEntityRoom?

    @Query("DELETE FROM question_my WHERE user_id = :userId AND q_id = :qId")
    suspend fun delete(userId: String, qId: String): Int

    @Query("DELETE FROM question_my")
    suspend fun deleteAll(): Int
}
