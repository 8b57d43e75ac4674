/*
 * Wraps a Room DAO for user chat records, converting between the legacy entity and the Room entity
 * through UserChatRecordMapper on every read and write. Each operation fetches the DAO afresh from
 * daoProvider and degrades quietly when it is null: writes do nothing, and reads return empty
 * lists, zero, an empty flow or an empty page. Paged reads clamp page and size before computing an
 * offset. Blocking variants wrap each suspend call in runBlocking for callers outside coroutines,
 * and getDefault hands out one shared instance built with the default provider.
 */
package com.peltavan.android.full.user.conversation.data

import com.peltavan.android.full.user.publics.db.room.RoomProvider
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import unnamed.ListHolder
import unnamed.UserChatRecordEntity

/**
 * The provider is invoked on every operation rather than once, so a database that RoomProvider
 * only makes available later is picked up by the next call; a caller can pass a lambda returning
 * its own DAO or null.
 */
class UserChatRecordRepository(
    private val daoProvider: () -> UserChatRecordDao? = { provideDao() }
) {
    companion object {
        private const val TAG = "UserChatRecordRepo"

        @Volatile
        private var sDefault: UserChatRecordRepository? = null

        @JvmStatic
        fun getDefault(): UserChatRecordRepository {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside synchronized keeps two racing threads from each creating
            // an instance.
            return sDefault ?: synchronized(this) {
                sDefault ?: UserChatRecordRepository().also { sDefault = it }
            }
        }

        private fun provideDao(): UserChatRecordDao? {
            // Null here means RoomProvider has no database yet, which every repository method
            // treats as having no data.
            val db = RoomProvider.getOrNull() ?: return null
            return db.userChatRecordDao()
        }
    }

    suspend fun insert(entity: UserChatRecordEntity) {
        if (entity.callId.isNullOrEmpty()) {
            // Records without a call id are skipped.
            return
        }
        val dao = daoProvider() ?: return
        dao.insert(UserChatRecordMapper.toRoom(entity))
    }

    suspend fun insertAllRoom(items: List<UserChatRecordEntityRoom>) {
        // An empty batch returns before the provider is even consulted.
        if (items.isEmpty()) return
        val dao = daoProvider() ?: return
        dao.insertAll(items)
    }

    suspend fun getAll(): List<UserChatRecordEntity> {
        val dao = daoProvider() ?: return emptyList()
        return dao.getAll().map { UserChatRecordMapper.toLegacy(it) }
    }

    suspend fun getPage(page: Int, pageSize: Int): ListHolder<UserChatRecordEntity> {
        // Pages are 1-based; a page below 1 becomes 1 and a non-positive size becomes 20. For
        // example, page 3 with size 10 gives offset 20, so rows 21 to 30 are read.
        val safePage = if (page < 1) 1 else page
        val safePageSize = if (pageSize <= 0) 20 else pageSize
        // The returned holder carries the clamped page and size, not the arguments as passed.
        val dao = daoProvider() ?: return ListHolder<UserChatRecordEntity>(emptyList<UserChatRecordEntity>(), safePage, safePageSize)
        val offset = (safePage - 1) * safePageSize
        // The total count is queried but not part of the result.
        val total = dao.countAll()
        val list = dao.getPage(offset, safePageSize).map { UserChatRecordMapper.toLegacy(it) }
        return ListHolder<UserChatRecordEntity>(list, safePage, safePageSize)
    }

    suspend fun getByCallId(callId: String): List<UserChatRecordEntity> {
        if (callId.isEmpty()) return emptyList()
        val dao = daoProvider() ?: return emptyList()
        return dao.getByCallId(callId).map { UserChatRecordMapper.toLegacy(it) }
    }

    suspend fun getPageByCallId(callId: String, page: Int, pageSize: Int): ListHolder<UserChatRecordEntity> {
        val safePage = if (page < 1) 1 else page
        val safePageSize = if (pageSize <= 0) 20 else pageSize
        // An empty call id yields an empty page with the clamped values, without querying the DAO.
        if (callId.isEmpty()) return ListHolder<UserChatRecordEntity>(emptyList<UserChatRecordEntity>(), safePage, safePageSize)
        val dao = daoProvider() ?: return ListHolder<UserChatRecordEntity>(emptyList<UserChatRecordEntity>(), safePage, safePageSize)
        val offset = (safePage - 1) * safePageSize
        // The total count is queried but not part of the result.
        val total = dao.countByCallId(callId)
        val list = dao.getPageByCallId(callId, offset, safePageSize).map { UserChatRecordMapper.toLegacy(it) }
        return ListHolder<UserChatRecordEntity>(list, safePage, safePageSize)
    }

    suspend fun deleteByCallId(callId: String) {
        if (callId.isEmpty()) return
        val dao = daoProvider() ?: return
        dao.deleteByCallId(callId)
    }

    suspend fun deleteAll() {
        val dao = daoProvider() ?: return
        dao.deleteAll()
    }

    suspend fun countAll(): Int {
        val dao = daoProvider() ?: return 0
        return dao.countAll()
    }

    fun observeAll(): Flow<List<UserChatRecordEntity>> {
        // The provider is checked once, when the flow is built; if it is null, the flow emits a
        // single empty list and never starts observing, even if the database appears later.
        val dao = daoProvider() ?: return flowOf(emptyList())
        return dao.observeAll().map { list -> list.map { UserChatRecordMapper.toLegacy(it) } }
    }

    // runBlocking holds the calling thread until the suspend call finishes.
    fun insertBlocking(entity: UserChatRecordEntity) = runBlocking { insert(entity) }

    fun getAllBlocking(): List<UserChatRecordEntity> = runBlocking(EmptyCoroutineContext) { getAll() }

    fun getPageBlocking(page: Int, pageSize: Int): ListHolder<UserChatRecordEntity> =
        runBlocking(EmptyCoroutineContext) { getPage(page, pageSize) }

    fun getByCallIdBlocking(callId: String): List<UserChatRecordEntity> =
        runBlocking(EmptyCoroutineContext) { getByCallId(callId) }

    fun getPageByCallIdBlocking(callId: String, page: Int, pageSize: Int): ListHolder<UserChatRecordEntity> =
        runBlocking(EmptyCoroutineContext) { getPageByCallId(callId, page, pageSize) }

    fun deleteByCallIdBlocking(callId: String) = runBlocking { deleteByCallId(callId) }

    fun deleteAllBlocking() = runBlocking { deleteAll() }

    fun countAllBlocking(): Int = runBlocking(EmptyCoroutineContext) { countAll() }
}
