/*
 * Copies the six record fields one to one between the Room entity and the legacy
 * UserChatRecordEntity. Going to Room, a null callId becomes an empty string to fit the non-null
 * column.
 */
package com.peltavan.android.full.user.conversation.data

import unnamed.UserChatRecordEntity

/**
 * UserChatRecordEntityRoom <-> UserChatRecordEntity(legacy record 类) 映射。
 */
object UserChatRecordMapper {

    /**
     * Builds a new legacy object and sets its fields in place, leaving the Room entity unchanged.
     */
    fun toLegacy(room: UserChatRecordEntityRoom): UserChatRecordEntity =
        UserChatRecordEntity().also { e ->
            e.id = room.id
            e.senderId = room.senderId
            e.callId = room.callId
            e.content = room.content
            e.timestampMs = room.timestampMs
            e.createdAt = room.createdAt
        }

    // 缺少创建时间时以当前时间（秒）补上
    fun toRoom(legacy: UserChatRecordEntity): UserChatRecordEntityRoom =
        UserChatRecordEntityRoom(
            id = legacy.id,
            senderId = legacy.senderId,
            callId = legacy.callId.orEmpty(),
            content = legacy.content,
            timestampMs = legacy.timestampMs,
            createdAt = if (legacy.createdAt > 0) legacy.createdAt else System.currentTimeMillis() / 1000,
        )
}
