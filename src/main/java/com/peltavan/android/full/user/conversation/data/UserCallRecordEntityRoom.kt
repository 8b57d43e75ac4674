package com.peltavan.android.full.user.conversation.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 用户端 Room 通话记录表实体
 * 对应表名: user_call_records
 */
@Entity(
    tableName = "user_call_records",
    indices = [
        Index(value = ["call_id"], unique = true),
        Index(value = ["user_id"]),
        Index(value = ["other_party_id"])
    ]
)
/**
 * With id left at 0, Room assigns a new key on insert. userId, otherPartyId and callId have no
 * defaults, so callers must always supply them, and each callId must differ from every stored one.
 */
data class UserCallRecordEntityRoom(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "user_id")
    val userId: Long,

    @ColumnInfo(name = "other_party_id")
    val otherPartyId: Long,

    @ColumnInfo(name = "other_party_name")
    val otherPartyName: String? = null,

    @ColumnInfo(name = "call_id")
    val callId: String,

    @ColumnInfo(name = "user_name")
    val userName: String? = null,

    @ColumnInfo(name = "expert_name")
    val expertName: String? = null,

    @ColumnInfo(name = "start_time")
    val startTime: Long = 0,

    @ColumnInfo(name = "duration")
    val duration: Int = 0,

    @ColumnInfo(name = "ai_auth_status")
    val aiAuthStatus: Int = 0,

    @ColumnInfo(name = "deletion_status")
    val deletionStatus: Int = 0,

    @ColumnInfo(name = "created_at")
    val createdAt: Long = 0
)
