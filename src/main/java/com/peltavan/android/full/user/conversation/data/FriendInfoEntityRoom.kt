/*
 * Defines the Room row for table tb_FriendInfo, with one user record per row. Its text columns are
 * nullable and its numeric flags default to 0, and FriendInfoMapper converts each row to and from
 * ExpertInfo.
 */
package com.peltavan.android.full.user.conversation.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tb_FriendInfo")
data class FriendInfoEntityRoom(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(name = "f_userid") val userId: String,
    @ColumnInfo(name = "f_nickname") val nickname: String? = null,
    @ColumnInfo(name = "f_faceJPGURL") val faceJpg: String? = null,
    @ColumnInfo(name = "f_location") val location: String? = null,
    @ColumnInfo(name = "f_jointime") val joinTime: String? = null,
    @ColumnInfo(name = "f_seokeyword") val seoKeyword: String? = null,
    @ColumnInfo(name = "f_bakname") val bakName: String? = null,
    @ColumnInfo(name = "f_vip") val vip: Int = 0,
    @ColumnInfo(name = "f_sex") val sex: Int = 0,
    @ColumnInfo(name = "f_age") val age: Int = 0,
    @ColumnInfo(name = "f_type") val userType: Int = 0,
    @ColumnInfo(name = "f_isguanzhu") val isGuanZhu: Int = 0,
    @ColumnInfo(name = "f_isfriend") val isFriend: Int = 0,
    @ColumnInfo(name = "f_credit") val credit: Int = 0
)
