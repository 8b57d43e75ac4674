/*
 * Copies CallRecord2 fields into ExpertCallRecordEntityRoom and back, one field at a time. toRoom
 * fills in the values the Room row needs: a null callId becomes an empty string, and a createdAt
 * of 0 or less becomes the current time in seconds. A round trip through both methods can
 * therefore change those two fields.
 */
package com.peltavan.android.full.user.conversation.data

import unnamed.CallRecord2

/**
 * ExpertCallRecordEntityRoom（Room） <-> CallRecord2（遗留模型）
 */
internal object ExpertCallRecordMapper {

    /**
     * createdAt is kept in epoch seconds: with no positive value and a clock reading of 5,250 ms,
     * the stored value is 5.
     */
    fun toRoom(legacy: CallRecord2): ExpertCallRecordEntityRoom =
        ExpertCallRecordEntityRoom(
            id = legacy.id,
            expertId = legacy.expertId,
            userId = legacy.userId,
            callId = legacy.callId ?: "",
            userName = legacy.userName,
            expertName = legacy.expertName,
            recordType = legacy.recordType,
            startTime = legacy.startTime,
            endTime = legacy.endTime,
            manualContent = legacy.manualContent,
            soapReportId = legacy.soapReportId,
            supervisionReportId = legacy.supervisionReportId,
            deletionStatus = legacy.deletionStatus,
            createdAt = if (legacy.createdAt > 0) legacy.createdAt else (System.currentTimeMillis() / 1000)
        )

    fun toLegacy(room: ExpertCallRecordEntityRoom): CallRecord2 {
        val legacy = CallRecord2()
        legacy.id = room.id
        legacy.expertId = room.expertId
        legacy.userId = room.userId
        // callId comes back as stored, so a legacy record that had null arrives as an empty
        // string.
        legacy.callId = room.callId
        legacy.userName = room.userName
        legacy.expertName = room.expertName
        legacy.recordType = room.recordType
        legacy.startTime = room.startTime
        legacy.endTime = room.endTime
        legacy.manualContent = room.manualContent
        legacy.soapReportId = room.soapReportId
        legacy.supervisionReportId = room.supervisionReportId
        legacy.deletionStatus = room.deletionStatus
        legacy.createdAt = room.createdAt
        return legacy
    }
}
