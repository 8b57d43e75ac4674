package com.peltavan.android.full.user.conversation.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The userId index speeds queries that filter by owner.
 */
@Entity(
    tableName = "expert_soap_report",
    indices = [Index(value = ["userId"])]
)
data class ExpertSoapReportEntityRoom(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val userId: Long,
    val status: Int = 0,
    val sourceCallIds: String? = null,
    val subjective: String? = null,
    val objective: String? = null,
    val assessment: String? = null,
    val plan: String? = null,
    val summary: String? = null,
    val createdAt: Long = 0,
    val updatedAt: Long = 0
)
