/*
 * Stores and reads expert chat records through a Room DAO, using ExpertChatRecordMapper to convert
 * records to DAO rows on the way in and back on the way out. Every operation asks daoProvider for
 * a DAO at call time. When the provider yields null, the operation does nothing or returns an
 * empty result instead of throwing. Input checks run before the DAO is fetched, so empty call ids,
 * empty id lists and non-positive ids never reach the database. Each suspend method has a Blocking
 * twin that runs it under runBlocking, holding the calling thread until the work ends.
 */
package com.peltavan.android.full.user.conversation.data

import android.text.TextUtils
import com.peltavan.android.full.user.publics.db.room.RoomProvider
import kotlinx.coroutines.runBlocking
import unnamed.ListHolder
import unnamed.ExpertChatRecord

/**
 * daoProvider is invoked on every call rather than once, so a database that appears after the
 * repository is built is still picked up. Any lambda can be passed, including one that returns
 * null.
 */
class ExpertChatRecordRepository(
    private val daoProvider: () -> ExpertChatRecordDao? = { defaultDao() }
) {
    companion object {
        private const val TAG = "ExpertChatRecordRepo"

        @Volatile
        private var sDefault: ExpertChatRecordRepository? = null

        /**
         * Lazily builds the shared repository with the default DAO lookup; once set, reads skip
         * the lock.
         */
        @JvmStatic
        val `default`: ExpertChatRecordRepository
            get() = sDefault ?: synchronized(this) {
                sDefault ?: ExpertChatRecordRepository().also { sDefault = it }
            }

        /**
         * Yields null whenever RoomProvider.getOrNull() does, which every method treats as nothing
         * to do.
         */
        private fun defaultDao(): ExpertChatRecordDao? = RoomProvider.getOrNull()?.expertChatRecordDao()
    }
    // A record whose callId is null or empty is dropped before the DAO is looked up, so rows
    // written here always carry a call id.
    suspend fun insert(record: ExpertChatRecord) {
        if (record.callId.isNullOrEmpty()) {
            // warning for a record without call id; only the message check is left of the log call
            TextUtils.isEmpty("insert: callId empty")
            return
        }
        val dao = daoProvider() ?: return
        dao.insert(ExpertChatRecordMapper.toRoom(record))
    }

    fun insertBlocking(record: ExpertChatRecord) {
        runBlocking { insert(record) }
    }

    suspend fun getPage(page: Int, pageSize: Int): ListHolder<ExpertChatRecord> {
        // Page numbers start at 1; zero or a negative page becomes 1, and a size of zero or less
        // becomes 20.
        val safePage = when {
            page < 1 -> 1
            else -> page
        }
        val safeSize = when {
            pageSize <= 0 -> 20
            else -> pageSize
        }
        // Without a DAO the holder still reports the corrected page and size, so callers get the
        // same paging values either way.
        val dao = daoProvider() ?: return ListHolder<ExpertChatRecord>(
            emptyList<ExpertChatRecord>(),
            safePage,
            safeSize
        )
        // Example: page 3 with size 20 skips (3 - 1) * 20 = 40 rows and reads rows 41 to 60.
        val offset = (safePage - 1) * safeSize
        val total = dao.countAll()
        val rows = dao.getPage(offset, safeSize)
        return ListHolder<ExpertChatRecord>(
            rows.map { ExpertChatRecordMapper.toLegacy(it) },
            safePage,
            safeSize
        )
    }

    fun getPageBlocking(page: Int, pageSize: Int): ListHolder<ExpertChatRecord> =
        runBlocking { getPage(page, pageSize) }

    suspend fun countAll(): Int {
        val dao = daoProvider() ?: return 0
        return dao.countAll()
    }

    fun countAllBlocking(): Int = runBlocking { countAll() }

    // Ids of zero or below are ignored; a null comment is written as an empty string, so the DAO
    // always receives non-null text.
    suspend fun updateAiSupervisionCommentById(id: Long, comment: String?) {
        if (id <= 0L) {
            return
        }
        val dao = daoProvider() ?: return
        dao.updateAiSupervisionCommentById(id, comment ?: "")
    }

    fun updateAiSupervisionCommentByIdBlocking(id: Long, comment: String?) {
        runBlocking { updateAiSupervisionCommentById(id, comment) }
    }

    suspend fun getByCallId(callId: String): List<ExpertChatRecord> {
        if (callId.isEmpty()) {
            return emptyList()
        }
        val dao = daoProvider() ?: return emptyList()
        return dao.getByCallId(callId).map { ExpertChatRecordMapper.toLegacy(it) }
    }

    fun getByCallIdBlocking(callId: String): List<ExpertChatRecord> =
        runBlocking { getByCallId(callId) }

    // An empty list returns at once without touching the DAO; matches are mapped back to
    // ExpertChatRecord in the order the DAO returns them.
    suspend fun getByCallIds(callIds: List<String>): List<ExpertChatRecord> {
        if (callIds.isEmpty()) {
            return emptyList()
        }
        val dao = daoProvider() ?: return emptyList()
        return dao.getByCallIds(callIds).map { ExpertChatRecordMapper.toLegacy(it) }
    }

    fun getByCallIdsBlocking(callIds: List<String>): List<ExpertChatRecord> =
        runBlocking { getByCallIds(callIds) }

    suspend fun deleteByCallId(callId: String) {
        if (callId.isEmpty()) {
            return
        }
        val dao = daoProvider() ?: return
        dao.deleteByCallId(callId)
    }

    fun deleteByCallIdBlocking(callId: String) {
        runBlocking { deleteByCallId(callId) }
    }

    suspend fun deleteByCallIds(callIds: List<String>) {
        if (callIds.isEmpty()) {
            return
        }
        val dao = daoProvider() ?: return
        dao.deleteByCallIds(callIds)
    }

    fun deleteByCallIdsBlocking(callIds: List<String>) {
        runBlocking { deleteByCallIds(callIds) }
    }

    // Removes every stored record, but only when a DAO is available.
    suspend fun deleteAll() {
        val dao = daoProvider() ?: return
        dao.deleteAll()
    }

    fun deleteAllBlocking() {
        runBlocking { deleteAll() }
    }

    // The DAO takes the sender id as an Int, so userId is narrowed with toInt() before the delete.
    suspend fun deleteByCallIdsAndUserId(callIds: List<String>, userId: Long) {
        if (callIds.isEmpty()) {
            return
        }
        val dao = daoProvider() ?: return
        dao.deleteByCallIdsAndSenderId(callIds, userId.toInt())
    }

    fun deleteByCallIdsAndUserIdBlocking(callIds: List<String>, userId: Long) {
        runBlocking { deleteByCallIdsAndUserId(callIds, userId) }
    }

    suspend fun deleteByCallIdsAndSenderRole(callIds: List<String>, senderRole: Int) {
        if (callIds.isEmpty()) {
            return
        }
        val dao = daoProvider() ?: return
        dao.deleteByCallIdsAndSenderRole(callIds, senderRole)
    }

    fun deleteByCallIdsAndSenderRoleBlocking(callIds: List<String>, senderRole: Int) {
        runBlocking { deleteByCallIdsAndSenderRole(callIds, senderRole) }
    }

    // Takes Room entities as they are, with no mapping step, and skips an empty list.
    suspend fun insertAllRoom(records: List<ExpertChatRecordEntityRoom>) {
        if (records.isEmpty()) {
            return
        }
        val dao = daoProvider() ?: return
        dao.insertAll(records)
    }

    // Follows the same paging rules as getPage, limited to one call id; an empty call id returns
    // an empty page carrying the corrected page and size.
    suspend fun getPageByCallId(
        callId: String,
        page: Int,
        pageSize: Int
    ): ListHolder<ExpertChatRecord> {
        val safePage = when {
            page < 1 -> 1
            else -> page
        }
        val safeSize = when {
            pageSize <= 0 -> 20
            else -> pageSize
        }
        if (callId.isEmpty()) {
            return ListHolder<ExpertChatRecord>(emptyList<ExpertChatRecord>(), safePage, safeSize)
        }
        val dao = daoProvider() ?: return ListHolder<ExpertChatRecord>(emptyList<ExpertChatRecord>(), safePage, safeSize)
        val offset = (safePage - 1) * safeSize
        val total = dao.countByCallId(callId)
        val rows = dao.getPageByCallId(callId, offset, safeSize)
        return ListHolder<ExpertChatRecord>(
            rows.map { ExpertChatRecordMapper.toLegacy(it) },
            safePage,
            safeSize
        )
    }

    // Blocks the caller until the page for that call id has been read.
    fun getPageByCallIdBlocking(
        callId: String,
        page: Int,
        pageSize: Int
    ): ListHolder<ExpertChatRecord> = runBlocking { getPageByCallId(callId, page, pageSize) }
}
