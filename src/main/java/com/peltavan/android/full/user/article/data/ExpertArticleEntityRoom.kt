/*
 * Room row for one expert article.
 */
package com.peltavan.android.full.user.article.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "expertarticle")
data class ExpertArticleEntityRoom(
    @PrimaryKey
    val id: Long = 0,
    val thumb: String = "",
    val title: String = "",
    val attributeInt: Int = 0,
    val caseType: Int = 0,
    val content: String = "",
    val inputTime: String = "",
)
