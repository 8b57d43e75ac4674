package com.peltavan.android.full.user.main.data

/** The text recognised from one voice message, keyed by the IM message id. */
data class UserSpeechToTextEntityRoom(
    val id: Long = 0,
    val msgId: String,
    val speechToText: String
)
