/*
 * Defines the Room row stored in the expert_supervision_reports table, with separate indexes on
 * user_id and created_at so queries that filter or sort on either column can use them.
 */
package com.peltavan.android.full.user.conversation.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "expert_supervision_reports",
    indices = [
        Index(value = ["user_id"]),
        Index(value = ["created_at"])
    ]
)
/**
 * Every field except userId has a default, so a row can be built from userId alone. The nullable
 * text columns default to null and the numeric columns default to 0.
 */
data class ExpertSupervisionReportEntityRoom(
    @PrimaryKey val id: Long = 0,
    @ColumnInfo(name = "user_id") val userId: Long,
    val status: Int = 0,
    @ColumnInfo(name = "source_call_ids") val sourceCallIds: String? = null,
    @ColumnInfo(name = "report_content") val reportContent: String? = null,
    val score: Int = 0,
    @ColumnInfo(name = "empathy_score") val empathyScore: Int = 0,
    @ColumnInfo(name = "skill_analysis_json") val skillAnalysisJson: String? = null,
    @ColumnInfo(name = "created_at") val createdAt: Long = 0,
    @ColumnInfo(name = "updated_at") val updatedAt: Long = 0
)
