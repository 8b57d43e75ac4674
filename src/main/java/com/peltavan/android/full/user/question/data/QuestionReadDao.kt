/*
 * Room queries for the question_read table, holding user id and question id pairs. It offers
 * inserts, a full listing, a lookup of a single pair, and deletes.
 */
package com.peltavan.android.full.user.question.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface QuestionReadDao {
    /**
     * With REPLACE, inserting a pair that is already stored removes the old row first. The
     * returned row id belongs to the new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: QuestionReadEntityRoom): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<QuestionReadEntityRoom>): List<Long>

    @Query("SELECT * FROM question_read")
    suspend fun getAll(): List<QuestionReadEntityRoom>

    /**
     * Gives null if the user and question pair has no row.
     */
    @Query("SELECT * FROM question_read WHERE user_id = :userId AND q_id = :qId LIMIT 1")
    suspend fun getOne(userId: String, qId: String): QuestionReadEntityRoom?

    @Query("DELETE FROM question_read WHERE user_id = :userId AND q_id = :qId")
    suspend fun delete(userId: String, qId: String): Int

    /**
     * Clears every row and returns how many were removed.
     */
    @Query("DELETE FROM question_read")
    suspend fun deleteAll(): Int
}
