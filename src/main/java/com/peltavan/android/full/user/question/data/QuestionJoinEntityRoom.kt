/*
 * Stores one row per user and question pair. The unique index on user_id and q_id rejects
 * duplicate pairs, and Room generates id when it is left at 0.
 */
package com.peltavan.android.full.user.question.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "question_join",
    indices = [Index("user_id", "q_id", unique = true)]
)
data class QuestionJoinEntityRoom(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0,

    @ColumnInfo(name = "user_id")
    val userId: String,

    @ColumnInfo(name = "q_id")
    val qId: String,
)
