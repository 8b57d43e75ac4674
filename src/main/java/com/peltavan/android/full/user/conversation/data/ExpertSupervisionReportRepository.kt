/*
 * Wraps a Room DAO for expert supervision reports, converting between the
 * `ExpertSupervisionReport` model and its Room entity through `ExpertSupervisionReportMapper`.
 * Each suspend method has a `runBlocking` twin that blocks the calling thread until it finishes.
 * When no DAO is available, calls return -1, null, an empty list or 0, or do nothing. One shared
 * instance is handed out by `getDefault()`.
 */
package com.peltavan.android.full.user.conversation.data

import com.peltavan.android.full.user.publics.db.room.RoomProvider
import kotlinx.coroutines.runBlocking
import unnamed.ExpertSupervisionReport
import unnamed.ListHolder

/**
 * The provider is invoked on every operation rather than cached, so a DAO that becomes available
 * later is picked up; a different provider can be passed in.
 */
class ExpertSupervisionReportRepository(
    private val daoProvider: () -> ExpertSupervisionReportDao? = {
        RoomProvider.getOrNull()?.expertSupervisionReportDao()
    }
) {
    suspend fun upsert(entity: ExpertSupervisionReport): Long {
        val dao = daoProvider() ?: return -1L
        // A non-positive id marks a new report: it is inserted and the DAO's insert result is
        // returned.
        if (entity.id <= 0L) {
            val room = ExpertSupervisionReportMapper.toRoom(entity)
            return dao.insert(room)
        }
        // 未设置创建时间时使用当前秒级时间戳
        val createTime =
            if (entity.createdAt > 0L) entity.createdAt else System.currentTimeMillis() / 1000L
        // Existing reports are updated column by column. `updatedAt` is written as supplied, not
        // refreshed here. `entity.id` is returned whether or not a row matched.
        dao.updateById(
            id = entity.id,
            userId = entity.userId,
            status = entity.status,
            sourceCallIds = entity.sourceCallIds,
            reportContent = entity.reportContent,
            score = entity.score,
            empathyScore = entity.empathyScore,
            skillAnalysisJson = entity.skillAnalysisJson,
            createdAt = createTime,
            updatedAt = entity.updatedAt
        )
        return entity.id
    }

    fun upsertBlocking(entity: ExpertSupervisionReport): Long = runBlocking { upsert(entity) }

    suspend fun updateStatus(id: Long, status: Int) {
        if (id <= 0L) return
        val dao = daoProvider() ?: return
        // The update time is stamped in seconds, matching `createdAt` in `upsert`.
        dao.updateStatusById(id, status, System.currentTimeMillis() / 1000L)
    }

    fun updateStatusBlocking(id: Long, status: Int) =
        runBlocking { updateStatus(id, status) }

    suspend fun getById(id: Long): ExpertSupervisionReport? {
        if (id <= 0L) return null
        val room = daoProvider()?.getById(id) ?: return null
        return ExpertSupervisionReportMapper.toLegacy(room)
    }

    fun getByIdBlocking(id: Long): ExpertSupervisionReport? = runBlocking { getById(id) }

    suspend fun getByUserId(userId: Long): List<ExpertSupervisionReport> {
        val rooms = daoProvider()?.getByUserId(userId) ?: return emptyList()
        return rooms.map { ExpertSupervisionReportMapper.toLegacy(it) }
    }

    fun getByUserIdBlocking(userId: Long): List<ExpertSupervisionReport> =
        runBlocking { getByUserId(userId) }

    suspend fun getLatestCompletedByUserId(userId: Long): ExpertSupervisionReport? {
        val room = daoProvider()?.getLatestCompletedByUserId(userId) ?: return null
        return ExpertSupervisionReportMapper.toLegacy(room)
    }

    fun getLatestCompletedByUserIdBlocking(userId: Long): ExpertSupervisionReport? =
        runBlocking { getLatestCompletedByUserId(userId) }

    suspend fun getPage(page: Int, pageSize: Int): ListHolder<ExpertSupervisionReport> {
        // Out-of-range input is normalised. For example, page 0 with pageSize 0 becomes page 1
        // with size 20.
        val currentPage = if (page < 1) 1 else page
        val size = if (pageSize <= 0) 20 else pageSize
        val dao = daoProvider()
            ?: return ListHolder<ExpertSupervisionReport>(emptyList<ExpertSupervisionReport>(), currentPage, size)
        // Pages are 1-based, so page 3 with size 20 skips 40 rows.
        val offset = (currentPage - 1) * size
        val total = dao.countAll()
        val rooms = dao.getPage(offset, size)
        // The holder carries the normalised page and size, not the raw arguments.
        return ListHolder<ExpertSupervisionReport>(
            rooms.map { ExpertSupervisionReportMapper.toLegacy(it) },
            currentPage,
            size
        )
    }

    fun getPageBlocking(page: Int, pageSize: Int): ListHolder<ExpertSupervisionReport> =
        runBlocking { getPage(page, pageSize) }

    suspend fun countAll(): Int = daoProvider()?.countAll() ?: 0

    fun countAllBlocking(): Int = runBlocking { countAll() }

    suspend fun deleteById(id: Long) {
        // Non-positive ids are ignored, as in `getById` and `updateStatus`.
        if (id <= 0L) return
        daoProvider()?.deleteById(id)
    }

    fun deleteByIdBlocking(id: Long) = runBlocking { deleteById(id) }

    suspend fun deleteByUserId(userId: Long) {
        daoProvider()?.deleteByUserId(userId)
    }

    fun deleteByUserIdBlocking(userId: Long) = runBlocking { deleteByUserId(userId) }

    suspend fun deleteAll() {
        daoProvider()?.deleteAll()
    }

    fun deleteAllBlocking() = runBlocking { deleteAll() }

    /** 批量写入 Room */
    suspend fun insertAllRoom(items: List<ExpertSupervisionReportEntityRoom>) {
        // An empty batch returns before the DAO is requested.
        if (items.isEmpty()) return
        daoProvider()?.insertAll(items)
    }

    companion object {
        private const val TAG = "ExpertSupervisionReportRepo"

        @Volatile
        private var sDefault: ExpertSupervisionReportRepository? = null

        @JvmStatic
        fun getDefault(): ExpertSupervisionReportRepository =
            sDefault ?: synchronized(this) {
                sDefault ?: ExpertSupervisionReportRepository().also { sDefault = it }
            }
    }
}
