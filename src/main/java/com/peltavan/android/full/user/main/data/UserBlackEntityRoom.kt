package com.peltavan.android.full.user.main.data

/**
 * One user of the blacklist; direction tells who blocked whom (the column is_me_black), 0 when
 * unknown.
 */
data class UserBlackEntityRoom(
    val id: Long = 0,
    val userId: String,
    val direction: Int = 0
)
