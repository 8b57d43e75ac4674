package com.peltavan.android.full.user.conversation.data

import unnamed.ExpertChatRecord

/**
 * Converts between ExpertChatRecord and the Room entity; toRoom then toLegacy keeps every field.
 */
internal object ExpertChatRecordMapper {

    /**
     * A null callId becomes "" because the column is non-null. createdAt is in seconds, so 0 or
     * less is replaced by the current time, e.g. 1700000000123 ms gives 1700000000.
     */
    fun toRoom(legacy: ExpertChatRecord): ExpertChatRecordEntityRoom =
        ExpertChatRecordEntityRoom(
            id = legacy.id,
            senderId = legacy.senderId,
            callId = legacy.callId ?: "",
            senderRole = legacy.senderRole,
            senderName = legacy.senderName,
            content = legacy.content,
            contentStatus = legacy.contentStatus,
            aiSupervisionComment = legacy.aiSupervisionComment,
            timestampMs = legacy.timestampMs,
            createdAt = if (legacy.createdAt > 0L) legacy.createdAt else System.currentTimeMillis() / 1000L
        )

    /**
     * ExpertChatRecord receives the values as stored in Room, including a callId that may be "".
     */
    fun toLegacy(room: ExpertChatRecordEntityRoom): ExpertChatRecord =
        ExpertChatRecord().apply {
            id = room.id
            senderId = room.senderId
            callId = room.callId
            senderRole = room.senderRole
            senderName = room.senderName
            content = room.content
            contentStatus = room.contentStatus
            aiSupervisionComment = room.aiSupervisionComment
            timestampMs = room.timestampMs
            createdAt = room.createdAt
        }
}
