/*
 * Converts call records in both directions between the Room entity and the CallRecord class,
 * copying field for field. toRoom fills two gaps on the way in: a null callId becomes an empty
 * string, and a createdAt of zero or less becomes the current time in seconds.
 */
package com.peltavan.android.full.user.conversation.data

import unnamed.CallRecord

/**
 * 用户端 Room Entity 与旧版 CallRecord 之间的映射器
 */
object UserCallRecordMapper {

    /**
     * Builds a fresh CallRecord with apply and sets its properties straight from the row, so null
     * names stay null and no defaults are substituted.
     */
    fun toLegacy(room: UserCallRecordEntityRoom): unnamed.CallRecord {
        return unnamed.CallRecord().apply {
            this.id = room.id
            this.userId = room.userId
            this.otherPartyId = room.otherPartyId
            this.otherPartyName = room.otherPartyName
            this.callId = room.callId
            this.userName = room.userName
            this.expertName = room.expertName
            this.startTime = room.startTime
            this.duration = room.duration
            this.aiAuthStatus = room.aiAuthStatus
            this.deletionStatus = room.deletionStatus
            this.createdAt = room.createdAt
        }
    }

    /**
     * Every record whose callId is null maps to the same empty string, so under the unique call_id
     * index such records share one key value.
     */
    fun toRoom(legacy: unnamed.CallRecord): UserCallRecordEntityRoom {
        // Example: createdAt of 0 or -5 is replaced by System.currentTimeMillis() / 1000, so
        // 1,234,567,890 ms becomes 1,234,567 s; an id of 0 lets Room generate a key.
        return UserCallRecordEntityRoom(
            id = legacy.id,
            userId = legacy.userId,
            otherPartyId = legacy.otherPartyId,
            otherPartyName = legacy.otherPartyName,
            callId = legacy.callId ?: "",
            userName = legacy.userName,
            expertName = legacy.expertName,
            startTime = legacy.startTime,
            duration = legacy.duration,
            aiAuthStatus = legacy.aiAuthStatus,
            deletionStatus = legacy.deletionStatus,
            // 缺少创建时间时使用当前时间（秒）
            createdAt = if (legacy.createdAt > 0) legacy.createdAt else System.currentTimeMillis() / 1000
        )
    }
}
