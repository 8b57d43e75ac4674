/*
 * Reads and writes call records in a Room table through a DAO that daoProvider supplies on each
 * call, and ExpertCallRecordMapper converts between CallRecord2 and the Room entity. When no DAO
 * is available, each suspend method returns an empty result instead: null, an empty list, -1, 0,
 * or nothing at all. Each public suspend method except insertAllRoom also has a runBlocking
 * wrapper for callers outside coroutines. Search and paging share one WHERE clause built by
 * buildSearchWhere. Deleting by user also passes the removed callIds to the chat record
 * repository.
 */
package com.peltavan.android.full.user.conversation.data

import android.text.TextUtils

import androidx.sqlite.db.SimpleSQLiteQuery

import com.peltavan.android.full.user.publics.db.room.RoomProvider

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import unnamed.CallRecord2
import unnamed.ListHolder

/**
 * 通话记录 Repository。
 */
class ExpertCallRecordRepository(
    private val daoProvider: () -> ExpertCallRecordDao? = { RoomProvider.getOrNull()?.expertCallRecordDao() },
    private val expertChatRepoProvider: () -> ExpertChatRecordRepository = { ExpertChatRecordRepository.default },
) {
    // A shared instance is created lazily with double-checked locking, so concurrent first callers
    // all get the same object.
    companion object {
        /**
         * Volatile makes the instance written inside the lock visible to threads that read it
         * without taking the lock.
         */
        @Volatile
        private var sDefault: ExpertCallRecordRepository? = null

        @JvmStatic
        val default: ExpertCallRecordRepository
            get() = sDefault ?: synchronized(this) {
                sDefault ?: ExpertCallRecordRepository().also { sDefault = it }
            }

        private const val TAG = "ExpertCallRecordRepo"
    }

    // Only upsert takes this lock; the other write methods call the DAO without it.
    private val upsertMutex = Mutex()

    // ---- Suspend ----

    suspend fun insertDirect(entity: CallRecord2): Long {
        // Returns -1 when no DAO is available; otherwise it returns whatever the DAO insert
        // returns.
        val dao = daoProvider() ?: return -1
        return dao.insert(ExpertCallRecordMapper.toRoom(entity))
    }

    suspend fun upsert(entity: CallRecord2) {
        if (entity.callId.isNullOrEmpty()) {
            // Checks the message text; nothing is stored
            TextUtils.isEmpty("upsert: callId empty")
            return
        }
        val dao = daoProvider() ?: return
        // A createdAt of 0 or less is replaced by the current time in epoch seconds; this value is
        // passed only to the update branch.
        val now = if (entity.createdAt > 0) entity.createdAt else System.currentTimeMillis() / 1000L
        // Look-up then insert-or-update is two separate DAO calls, so they run under a mutex and
        // concurrent upserts of one callId cannot both see no existing row.
        upsertMutex.withLock {
        val existing = dao.getByCallId(entity.callId!!)
        if (existing == null) {
            dao.insert(ExpertCallRecordMapper.toRoom(entity))
        } else {
            // The update matches on callId and writes every listed column from the entity, so any
            // field left at its default overwrites the stored value.
            dao.updateByCallId(
                callId = entity.callId!!,
                expertId = entity.expertId,
                userId = entity.userId,
                userName = entity.userName,
                expertName = entity.expertName,
                recordType = entity.recordType,
                startTime = entity.startTime,
                endTime = entity.endTime,
                manualContent = entity.manualContent,
                soapReportId = entity.soapReportId,
                supervisionReportId = entity.supervisionReportId,
                deletionStatus = entity.deletionStatus,
                createdAt = now,
            )
        }
        }
    }

    suspend fun getByCallId(callId: String): CallRecord2? {
        // An empty callId returns null without asking for a DAO.
        if (callId.isEmpty()) return null
        return daoProvider()?.getByCallId(callId)?.let(ExpertCallRecordMapper::toLegacy)
    }

    suspend fun getById(id: Long): CallRecord2? {
        if (id <= 0L) return null
        return daoProvider()?.getById(id)?.let(ExpertCallRecordMapper::toLegacy)
    }

    suspend fun getByExpertAndUser(expertId: Long, userId: Long): List<CallRecord2> {
        // The elvis return leaves the whole function with an empty list when no DAO exists.
        return (daoProvider() ?: return emptyList())
            .getByExpertAndUser(expertId, userId)
            .map(ExpertCallRecordMapper::toLegacy)
    }

    suspend fun getBySupervisionReportId(supervisionReportId: Long): List<CallRecord2> {
        if (supervisionReportId <= 0L) return emptyList()
        return (daoProvider() ?: return emptyList())
            .getBySupervisionReportId(supervisionReportId)
            .map(ExpertCallRecordMapper::toLegacy)
    }

    suspend fun getAllWithSearch(searchKeyword: String?): List<CallRecord2> {
        val dao = daoProvider() ?: return emptyList()
        val (sql, args) = buildSearchWhere(searchKeyword)
        // Results are sorted with the latest start_time first; the WHERE text and args come in
        // matching order from buildSearchWhere.
        return dao.rawQueryList(
            SimpleSQLiteQuery("SELECT * FROM expert_call_records WHERE $sql ORDER BY start_time DESC", args)
        ).map(ExpertCallRecordMapper::toLegacy)
    }

    suspend fun getPageWithSearch(page: Int, pageSize: Int, searchKeyword: String?): ListHolder<CallRecord2> {
        // Pages are 1-based, so 0 or a negative page becomes 1, and a pageSize of 0 or less
        // becomes 20.
        val safePage = page.coerceAtLeast(1)
        val safePageSize = if (pageSize > 0) pageSize else 20
        val dao = daoProvider() ?: return ListHolder<CallRecord2>(emptyList<CallRecord2>(), safePage, safePageSize)
        // For example, page 3 with size 20 gives offset 40. LIMIT and OFFSET are inserted into the
        // SQL as computed Ints, and only the WHERE clause uses bound args.
        val offset = (safePage - 1) * safePageSize
        val (sql, args) = buildSearchWhere(searchKeyword)
        val total = dao.rawCount(SimpleSQLiteQuery("SELECT COUNT(*) FROM expert_call_records WHERE $sql", args))
        val items = dao.rawQueryList(
            SimpleSQLiteQuery(
                "SELECT * FROM expert_call_records WHERE $sql ORDER BY start_time DESC LIMIT $safePageSize OFFSET $offset",
                args,
            )
        ).map(ExpertCallRecordMapper::toLegacy)
        // The holder gets the coerced page and size, not the values passed in.
        return ListHolder<CallRecord2>(items, safePage, safePageSize)
    }

    /**
     * 查询最近的活跃记录（最多 maxQuery 条），在内存中按 user_id 去重取前 limit 条。
     */
    suspend fun getLatestRecordsDistinctByUserId(maxQuery: Int, limit: Int): List<CallRecord2> {
        val dao = daoProvider() ?: return emptyList()
        val realMax = if (maxQuery > 0) maxQuery else 50
        val realLimit = if (limit > 0) limit else 10

        // The DAO returns at most realMax rows, and this method filters them in that order.
        val all = dao.getLatestActive(realMax)
        val seen = mutableSetOf<Long>()
        val result = ArrayList<CallRecord2>()
        for (entity in all) {
            // The loop stops at realLimit, or earlier if the fetched rows run out.
            if (result.size >= realLimit) break
            // Set.add returns false for a userId already seen, so the first row for each user
            // wins. For example, users A, A, B, C with limit 2 give the first A and then B.
            if (seen.add(entity.userId)) {
                result += entity.let(ExpertCallRecordMapper::toLegacy)
            }
        }
        return result
    }

    suspend fun softDelete(callId: String) {
        if (callId.isEmpty()) return
        daoProvider()?.softDeleteByCallId(callId)
    }

    suspend fun deleteByUserIds(userIds: List<Long>) {
        if (userIds.isEmpty()) return
        val dao = daoProvider() ?: return
        // The callIds are read first, then the records are soft-deleted, then the chat records for
        // those callIds are deleted; the chat step is skipped when no callIds were found.
        val callIds = dao.getCallIdsByUserIds(userIds)
        dao.softDeleteByUserIds(userIds)
        if (callIds.isEmpty()) return
        expertChatRepoProvider().deleteByCallIds(callIds)
    }

    suspend fun updateById(entity: CallRecord2) {
        val dao = daoProvider() ?: return
        // Records without a positive id are skipped, since the update matches on id.
        if (entity.id <= 0L) return
        dao.updateById(
            id = entity.id,
            expertId = entity.expertId,
            userId = entity.userId,
            callId = entity.callId.orEmpty(),
            userName = entity.userName,
            expertName = entity.expertName,
            recordType = entity.recordType,
            startTime = entity.startTime,
            endTime = entity.endTime,
            manualContent = entity.manualContent,
            soapReportId = entity.soapReportId,
            supervisionReportId = entity.supervisionReportId,
            deletionStatus = entity.deletionStatus,
            createdAt = if (entity.createdAt > 0) entity.createdAt else System.currentTimeMillis() / 1000L,
        )
    }

    suspend fun softDeleteById(id: Long) {
        if (id <= 0L) return
        daoProvider()?.softDeleteById(id)
    }

    suspend fun deleteAll() {
        val dao = daoProvider() ?: return
        dao.deleteAll()
    }

    // These items are already Room entities, so they are inserted without mapping; an empty list
    // is never passed to the DAO.
    suspend fun insertAllRoom(items: List<ExpertCallRecordEntityRoom>) {
        if (items.isEmpty()) return
        val dao = daoProvider() ?: return
        dao.insertAll(items)
    }

    suspend fun countActive(): Int {
        val dao = daoProvider() ?: return 0
        return dao.countActive()
    }

    // ---- Blocking wrappers ----

    fun getByCallIdBlocking(callId: String): CallRecord2? = runBlocking { getByCallId(callId) }
    // runBlocking blocks the calling thread until the suspend call finishes, so these wrappers
    // stall whichever thread calls them.
    fun getByIdBlocking(id: Long): CallRecord2? = runBlocking { getById(id) }
    fun upsertBlocking(entity: CallRecord2) { runBlocking { upsert(entity) } }
    fun insertDirectBlocking(entity: CallRecord2): Long = runBlocking { insertDirect(entity) }
    fun softDeleteBlocking(callId: String) { runBlocking { softDelete(callId) } }
    fun softDeleteByIdBlocking(id: Long) { runBlocking { softDeleteById(id) } }
    fun deleteAllBlocking() { runBlocking { deleteAll() } }
    fun deleteByUserIdsBlocking(userIds: List<Long>) { runBlocking { deleteByUserIds(userIds) } }
    fun countActiveBlocking(): Int = runBlocking { countActive() }
    fun getPageWithSearchBlocking(page: Int, pageSize: Int, kw: String?): ListHolder<CallRecord2> = runBlocking { getPageWithSearch(page, pageSize, kw) }
    fun getAllWithSearchBlocking(kw: String?): List<CallRecord2> = runBlocking { getAllWithSearch(kw) }
    fun getBySupervisionReportIdBlocking(reportId: Long): List<CallRecord2> = runBlocking { getBySupervisionReportId(reportId) }
    fun getByExpertAndUserBlocking(expertId: Long, userId: Long): List<CallRecord2> = runBlocking { getByExpertAndUser(expertId, userId) }
    fun getLatestRecordsDistinctByUserIdBlocking(maxQuery: Int, limit: Int): List<CallRecord2> = runBlocking { getLatestRecordsDistinctByUserId(maxQuery, limit) }
    fun updateByIdBlocking(entity: CallRecord2) { runBlocking { updateById(entity) } }

    // ---- helpers ----

    private fun buildSearchWhere(searchKeyword: String?): Pair<String, Array<Any?>> {
        val args = ArrayList<Any?>()
        // The first arg always binds the deletion_status placeholder, so searches return only rows
        // whose status matches "0". Later args must follow the order of the placeholders.
        args += "0"
        if (searchKeyword.isNullOrBlank()) return "deletion_status = ?" to args.toTypedArray()

        val keyword = searchKeyword.trim()
        // Splitting on runs of whitespace turns "12 34" into two values, which are matched with IN
        // (?,?). A single word is matched with LIKE across four columns instead.
        val userIds = keyword.split(Regex("\\s+"))
        return if (userIds.size > 1) {
            val placeholders = userIds.joinToString(",") { "?" }
            args.addAll(userIds)
            "deletion_status = ? AND user_id IN ($placeholders)" to args.toTypedArray()
        } else {
            // For keyword ab the pattern is %ab%, added once for each of the four LIKE
            // placeholders.
            val pattern = "%$keyword%"
            args += pattern
            args += pattern
            args += pattern
            args += pattern
            "deletion_status = ? AND (user_id LIKE ? OR user_name LIKE ? OR call_id LIKE ? OR manual_content LIKE ?)" to args.toTypedArray()
        }
    }
}
