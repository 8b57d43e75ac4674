/*
 * Copies expert supervision reports field by field in both directions between the Room entity and
 * the ExpertSupervisionReport model.
 */
package com.peltavan.android.full.user.conversation.data

import unnamed.ExpertSupervisionReport

object ExpertSupervisionReportMapper {

    /**
     * Builds a fresh model and assigns all ten fields unchanged, so a createdAt of 0 stays 0 on
     * this side.
     */
    fun toLegacy(entity: ExpertSupervisionReportEntityRoom): ExpertSupervisionReport {
        return ExpertSupervisionReport().apply {
            id = entity.id
            userId = entity.userId
            status = entity.status
            sourceCallIds = entity.sourceCallIds
            reportContent = entity.reportContent
            score = entity.score
            empathyScore = entity.empathyScore
            skillAnalysisJson = entity.skillAnalysisJson
            createdAt = entity.createdAt
            updatedAt = entity.updatedAt
        }
    }

    /**
     * Copies every field straight across except createdAt, so the round trip is not exact. A model
     * whose createdAt is 0 or negative comes back from toLegacy(toRoom(x)) with the current time,
     * while an updatedAt of 0 stays 0.
     */
    fun toRoom(entity: ExpertSupervisionReport): ExpertSupervisionReportEntityRoom {
        return ExpertSupervisionReportEntityRoom(
            id = entity.id,
            userId = entity.userId,
            status = entity.status,
            sourceCallIds = entity.sourceCallIds,
            reportContent = entity.reportContent,
            score = entity.score,
            empathyScore = entity.empathyScore,
            skillAnalysisJson = entity.skillAnalysisJson,
            // Fall back to the current time in seconds when no creation time is set
            createdAt = if (entity.createdAt > 0L) entity.createdAt else System.currentTimeMillis() / 1000,
            updatedAt = entity.updatedAt
        )
    }
}
