/*
 * Declares the app's Room database type as an abstract RoomDatabase subclass with fifteen abstract
 * accessors, one DAO for each group of records: user and expert call and chat records, expert SOAP
 * and supervision reports, friends, the block list, speech-to-text results, three question lists,
 * expert articles, listeners and user data. The accessors take no arguments and hold no state of
 * their own.
 */
package com.peltavan.android.full.user.publics.db.room

import androidx.room.RoomDatabase
import com.peltavan.android.full.user.article.data.ExpertArticleDao
import com.peltavan.android.full.user.conversation.data.ExpertCallRecordDao
import com.peltavan.android.full.user.conversation.data.ExpertChatRecordDao
import com.peltavan.android.full.user.conversation.data.ExpertSoapReportDao
import com.peltavan.android.full.user.conversation.data.ExpertSupervisionReportDao
import com.peltavan.android.full.user.conversation.data.FriendInfoDao
import com.peltavan.android.full.user.conversation.data.UserCallRecordDao
import com.peltavan.android.full.user.conversation.data.UserChatRecordDao
import com.peltavan.android.full.user.main.data.ListenerDao
import com.peltavan.android.full.user.main.data.UserBlackDao
import com.peltavan.android.full.user.main.data.UserDataDao
import com.peltavan.android.full.user.main.data.UserSpeechToTextDao
import com.peltavan.android.full.user.question.data.QuestionJoinDao
import com.peltavan.android.full.user.question.data.QuestionMyDao
import com.peltavan.android.full.user.question.data.QuestionReadDao

/**
 * Being abstract, this class is never constructed with new code here; each accessor is declared
 * without a body and returns the DAO for one group of tables.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun userCallRecordDao(): UserCallRecordDao
    abstract fun userChatRecordDao(): UserChatRecordDao
    abstract fun friendInfoDao(): FriendInfoDao
    abstract fun expertCallRecordDao(): ExpertCallRecordDao
    abstract fun expertChatRecordDao(): ExpertChatRecordDao
    abstract fun expertSoapReportDao(): ExpertSoapReportDao
    abstract fun expertSupervisionReportDao(): ExpertSupervisionReportDao
    abstract fun userBlackDao(): UserBlackDao
    abstract fun userSpeechToTextDao(): UserSpeechToTextDao
    abstract fun questionReadDao(): QuestionReadDao
    abstract fun questionJoinDao(): QuestionJoinDao
    abstract fun questionMyDao(): QuestionMyDao
    abstract fun expertArticleDao(): ExpertArticleDao
    abstract fun listenerDao(): ListenerDao
    abstract fun userDataDao(): UserDataDao
}
