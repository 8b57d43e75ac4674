/*
 * Room queries for the expertarticle table; inserts overwrite rows by id, and deletes and updates
 * return the number of rows they changed.
 */
package com.peltavan.android.full.user.article.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ExpertArticleDao {
    /**
     * A row with the same id is replaced; the returned Long is its row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ExpertArticleEntityRoom): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<ExpertArticleEntityRoom>): List<Long>

    @Query("DELETE FROM expertarticle")
    suspend fun deleteAll(): Int

    @Query("SELECT * FROM expertarticle WHERE id=:id")
    suspend fun getById(id: Long): ExpertArticleEntityRoom

    /**
     * inputTime is text, so rows sort by string comparison, and newest first holds only for
     * fixed-width timestamps.
     */
    @Query("SELECT * FROM expertarticle ORDER BY inputTime DESC")
    suspend fun getAll(): List<ExpertArticleEntityRoom>

    @Query("DELETE FROM expertarticle WHERE id=:id")
    suspend fun deleteById(id: Long): Int

    /**
     * Returns 0 and writes nothing when no row has this id.
     */
    @Query("UPDATE expertarticle SET thumb=:thumb,title=:title,attributeInt=:attributeInt,caseType=:caseType,content=:content,inputTime=:inputTime WHERE id=:id")
    suspend fun updateById(
        id: Long,
        thumb: String,
        title: String,
        attributeInt: Int,
        caseType: Int,
        content: String,
        inputTime: String
    ): Int
}
