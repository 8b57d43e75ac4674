/*
 * Room queries on user_black, keyed by user_id: a user is on the blacklist while a row exists, and
 * is_me_black holds the direction, which can be changed in place.
 */
package com.peltavan.android.full.user.main.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** 用户黑名单 DAO（Room） */
@Dao
interface UserBlackDao {

    /**
     * 0 when the user has no row.
     */
    @Query("SELECT COUNT(*) FROM user_black WHERE user_id = :userId")
    suspend fun countByUserId(userId: String): Int

    /** null when the user is not in the list. */
    @Query("SELECT is_me_black FROM user_black WHERE user_id = :userId LIMIT 1")
    suspend fun getDirectionByUserId(userId: String): Int?

    /** -1, and nothing written, when the user already has a row. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entity: UserBlackEntityRoom): Long

    /**
     * Rows already present are skipped, with -1 in their place in the result.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(list: List<UserBlackEntityRoom>): List<Long>

    /**
     * Returns the number of rows changed; when the user has no row, nothing changes and nothing is
     * inserted.
     */
    @Query("UPDATE user_black SET is_me_black = :direction WHERE user_id = :userId")
    suspend fun updateDirection(userId: String, direction: Int): Int

    @Query("DELETE FROM user_black WHERE user_id = :userId")
    suspend fun deleteByUserId(userId: String): Int

    @Query("DELETE FROM user_black")
    suspend fun deleteAll(): Int
}
