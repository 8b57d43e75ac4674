package com.peltavan.android.full.user.conversation.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room 实体；与旧版记录类的互转见 [UserChatRecordMapper]。
 */
@Entity(tableName = "user_chat_records")
data class UserChatRecordEntityRoom(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "sender_id")
    val senderId: Int,
    @ColumnInfo(name = "call_id")
    val callId: String,
    val content: String? = null,
    @ColumnInfo(name = "timestamp_ms")
    val timestampMs: Long = 0,
    @ColumnInfo(name = "created_at")
    val createdAt: Long = 0,
)
