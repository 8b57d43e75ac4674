/*
 * Declares the Room operations on the friend_info table, with rows addressed by the user_id text
 * column: insert-with-replace, single lookup, full-field update and deletes.
 */
package com.peltavan.android.full.user.conversation.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FriendInfoDao {
    /**
     * On a constraint conflict the existing row is replaced instead of the insert failing; the
     * returned Long is the row id that was written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: FriendInfoEntityRoom): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<FriendInfoEntityRoom>): List<Long>

    /**
     * Returns at most one row, or null when no row has this userId.
     */
    @Query("SELECT * FROM friend_info WHERE user_id = :userId LIMIT 1")
    suspend fun getByUserId(userId: String): FriendInfoEntityRoom?

    @Query(
        "UPDATE friend_info SET nickname = :nickname, face_jpg = :faceJpg, location = :location, join_time = :joinTime, seo_keyword = :seoKeyword, bak_name = :bakName, vip = :vip, sex = :sex, age = :age, user_type = :userType, is_guan_zhu = :isGuanZhu, is_friend = :isFriend, credit = :credit WHERE user_id = :userId"
    )
    /**
     * Overwrites every listed column on matching rows, nulls included, so callers must pass the
     * current values of any fields they mean to keep. Returns the number of rows changed, which is
     * 0 when none match.
     */
    suspend fun updateByUserId(
        userId: String,
        nickname: String?,
        faceJpg: String?,
        location: String?,
        joinTime: String?,
        seoKeyword: String?,
        bakName: String?,
        vip: Int,
        sex: Int,
        age: Int,
        userType: Int,
        isGuanZhu: Int,
        isFriend: Int,
        credit: Int
    ): Int

    @Query("DELETE FROM friend_info WHERE user_id = :userId")
    suspend fun deleteByUserId(userId: String): Int

    @Query("DELETE FROM friend_info")
    suspend fun deleteAll(): Int
}
