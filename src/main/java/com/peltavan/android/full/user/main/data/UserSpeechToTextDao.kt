/*
 * Room queries on user_speech_to_text, which caches recognised text keyed by msg_id.
 */
package com.peltavan.android.full.user.main.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** 语音转文字 DAO（Room） */
@Dao
interface UserSpeechToTextDao {

    /**
     * A row that clashes on a unique key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: UserSpeechToTextEntityRoom): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(list: List<UserSpeechToTextEntityRoom>): List<Long>

    /**
     * Changes only rows that exist: 0 is returned and nothing is inserted when no row has the id.
     */
    @Query("UPDATE user_speech_to_text SET speech_to_text = :text WHERE msg_id = :msgId")
    suspend fun updateByMsgId(msgId: String, text: String): Int

    /**
     * At most one row, null when the message has no text.
     */
    @Query("SELECT * FROM user_speech_to_text WHERE msg_id = :msgId LIMIT 1")
    suspend fun getByMsgId(msgId: String): UserSpeechToTextEntityRoom?

    @Query("SELECT * FROM user_speech_to_text")
    suspend fun getAll(): List<UserSpeechToTextEntityRoom>

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM user_speech_to_text WHERE msg_id = :msgId")
    suspend fun deleteByMsgId(msgId: String): Int

    @Query("DELETE FROM user_speech_to_text")
    suspend fun deleteAll(): Int
}
