package com.peltavan.android.full.user.conversation.data

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 专家通话记录（Room）
 */
@Entity(tableName = "expert_call_records")
@Keep
data class ExpertCallRecordEntityRoom(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,

    @ColumnInfo(name = "expertId")
    val expertId: Long,

    @ColumnInfo(name = "userId")
    val userId: Long,

    @ColumnInfo(name = "callId", index = true)
    val callId: String,

    @ColumnInfo(name = "userName")
    val userName: String? = null,

    @ColumnInfo(name = "expertName")
    val expertName: String? = null,

    @ColumnInfo(name = "recordType", defaultValue = "1")
    val recordType: Int = 1,

    @ColumnInfo(name = "startTime")
    val startTime: Long = 0,

    @ColumnInfo(name = "endTime")
    val endTime: Long = 0,

    @ColumnInfo(name = "manualContent")
    val manualContent: String? = null,

    @ColumnInfo(name = "soapReportId")
    val soapReportId: Long = 0,

    @ColumnInfo(name = "supervisionReportId")
    val supervisionReportId: Long = 0,

    @ColumnInfo(name = "deletionStatus", defaultValue = "0")
    val deletionStatus: Int = 0,

    @ColumnInfo(name = "createdAt")
    val createdAt: Long = 0
)
