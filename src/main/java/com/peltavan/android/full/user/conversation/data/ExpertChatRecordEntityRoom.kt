package com.peltavan.android.full.user.conversation.data

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 专家聊天记录（Room）
 * 按 callId 关联通话
 */
@Entity(tableName = "expert_chat_records")
@Keep
data class ExpertChatRecordEntityRoom(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,

    @ColumnInfo(name = "senderId")
    val senderId: Int,

    @ColumnInfo(name = "callId", index = true)
    val callId: String,

    @ColumnInfo(name = "senderRole", defaultValue = "0")
    val senderRole: Int = 0,

    @ColumnInfo(name = "senderName")
    val senderName: String? = null,

    @ColumnInfo(name = "content")
    val content: String? = null,

    @ColumnInfo(name = "contentStatus", defaultValue = "0")
    val contentStatus: Int = 0,

    @ColumnInfo(name = "aiSupervisionComment")
    val aiSupervisionComment: String? = null,

    @ColumnInfo(name = "timestampMs")
    val timestampMs: Long = 0,

    @ColumnInfo(name = "createdAt")
    val createdAt: Long = 0
)
