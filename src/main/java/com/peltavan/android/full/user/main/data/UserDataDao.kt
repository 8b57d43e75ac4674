package com.peltavan.android.full.user.main.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** 用户数据 DAO（Room） */
@Dao
interface UserDataDao {

    @Query("SELECT * FROM user_data WHERE user_id = :userId LIMIT 1")
    suspend fun getByUserId(userId: String): UserDataEntityRoom?

    /** The row id of the user's row, null when there is none. */
    @Query("SELECT id FROM user_data WHERE user_id = :userId LIMIT 1")
    suspend fun findIdByUserId(userId: String): Long?

    /** REPLACE: an entity carrying an existing id overwrites that row. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: UserDataEntityRoom): Long

    @Query("DELETE FROM user_data")
    suspend fun deleteAll(): Int
}
