/*
 * Copies SOAP report fields one-to-one between the Room entity and the SoapReport object, in both
 * directions. Only the Room-bound direction changes a value: it fills in a missing creation time.
 */
package com.peltavan.android.full.user.conversation.data

import unnamed.SoapReport

object ExpertSoapReportMapper {

    /**
     * Builds a SoapReport through its setters. Null text fields pass through as null, and the id,
     * status and timestamps keep their stored numbers.
     */
    fun toLegacy(room: ExpertSoapReportEntityRoom): SoapReport {
        val legacy = SoapReport()
        legacy.setId(room.id)
        legacy.setUserId(room.userId)
        legacy.setStatus(room.status)
        legacy.setSourceCallIds(room.sourceCallIds)
        legacy.setSubjective(room.subjective)
        legacy.setObjective(room.objective)
        legacy.setAssessment(room.assessment)
        legacy.setPlan(room.plan)
        legacy.setSummary(room.summary)
        legacy.setCreatedAt(room.createdAt)
        legacy.setUpdatedAt(room.updatedAt)
        return legacy
    }

    fun toRoom(legacy: SoapReport): ExpertSoapReportEntityRoom {
        // Current time in seconds, used when the legacy report has no creation time
        val now = System.currentTimeMillis() / 1000
        // A createdAt of zero or below becomes the current time in seconds; for example, 5,000 ms
        // gives 5. The updatedAt value is copied as is, even when it is zero.
        return ExpertSoapReportEntityRoom(
            id = legacy.getId(),
            userId = legacy.getUserId(),
            status = legacy.getStatus(),
            sourceCallIds = legacy.getSourceCallIds(),
            subjective = legacy.getSubjective(),
            objective = legacy.getObjective(),
            assessment = legacy.getAssessment(),
            plan = legacy.getPlan(),
            summary = legacy.getSummary(),
            createdAt = if (legacy.getCreatedAt() > 0) legacy.getCreatedAt() else now,
            updatedAt = legacy.getUpdatedAt()
        )
    }
}
