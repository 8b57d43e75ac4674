package com.peltavan.android.full.user.main.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** 倾听者 DAO（Room） */
@Dao
interface ListenerDao {

    @Query("SELECT * FROM listener WHERE user_id = :userId LIMIT 1")
    suspend fun getByUserId(userId: String): ListenerEntityRoom?

    /** The row id of the user's row, null when there is none. */
    @Query("SELECT id FROM listener WHERE user_id = :userId LIMIT 1")
    suspend fun findIdByUserId(userId: String): Long?

    /** REPLACE: an entity carrying an existing id overwrites that row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ListenerEntityRoom): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(list: List<ListenerEntityRoom>): List<Long>

    @Query("DELETE FROM listener WHERE user_id = :userId")
    suspend fun deleteByUserId(userId: String): Int

    @Query("DELETE FROM listener")
    suspend fun deleteAll(): Int
}
