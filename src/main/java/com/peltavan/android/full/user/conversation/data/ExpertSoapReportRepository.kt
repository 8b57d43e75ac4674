/*
 * Wraps a Room DAO for SOAP reports and converts rows to and from SoapReport through
 * ExpertSoapReportMapper. Every operation first asks daoProvider for the DAO. When it yields null,
 * the operation does nothing or returns a fallback: -1, null, an empty list, an empty page or 0.
 * Each suspend method has a Blocking twin that runs it under runBlocking for callers outside
 * coroutines. getDefault lazily builds one shared instance.
 */
package com.peltavan.android.full.user.conversation.data

import com.peltavan.android.full.user.publics.db.room.RoomProvider
import kotlinx.coroutines.runBlocking
import unnamed.ListHolder
import unnamed.SoapReport

class ExpertSoapReportRepository(
    /** 未初始化 Room 时返回 null */
    private val daoProvider: () -> ExpertSoapReportDao? = { RoomProvider.getOrNull()?.expertSoapReportDao() }
) {

    suspend fun upsert(entity: SoapReport): Long {
        val dao = daoProvider() ?: return -1L
        // An id of zero or below marks a new row, which is inserted, and the DAO's insert result
        // is returned. Otherwise the row is updated by id and the caller's own id is returned.
        return if (entity.id <= 0L) {
            dao.insert(ExpertSoapReportMapper.toRoom(entity))
        } else {
            // Timestamps are in seconds. An unset updatedAt (zero or below) falls back to the
            // current time, for example 5000 ms becomes 5.
            val updatedTime: Long = if (entity.updatedAt > 0L) entity.updatedAt else System.currentTimeMillis() / 1000L
            dao.updateById(
                entity.id,
                entity.userId,
                entity.status,
                entity.sourceCallIds,
                entity.subjective,
                entity.objective,
                entity.assessment,
                entity.plan,
                entity.summary,
                entity.createdAt,
                updatedTime
            )
            entity.id
        }
    }

    // runBlocking holds the calling thread until the suspend upsert completes.
    fun upsertBlocking(entity: SoapReport): Long =
        runBlocking { upsert(entity) }

    suspend fun insertAllRoom(items: List<ExpertSoapReportEntityRoom>) {
        // An empty batch returns before the DAO is requested.
        if (items.isEmpty()) return
        val dao = daoProvider() ?: return
        dao.insertAll(items)
    }

    suspend fun getById(id: Long): SoapReport? {
        // Ids of zero or below return null without querying.
        if (id <= 0L) return null
        val dao = daoProvider() ?: return null
        return dao.getById(id)?.let { ExpertSoapReportMapper.toLegacy(it) }
    }

    fun getByIdBlocking(id: Long): SoapReport? = runBlocking { getById(id) }

    suspend fun updateStatus(id: Long, status: Int) {
        if (id <= 0L) return
        val dao = daoProvider() ?: return
        // Each status change also stamps the update time in seconds.
        val now = System.currentTimeMillis() / 1000L
        dao.updateStatusById(id, status, now)
    }

    fun updateStatusBlocking(id: Long, status: Int) {
        runBlocking { updateStatus(id, status) }
    }

    suspend fun getLatestCompletedByUserId(userId: Long): SoapReport? {
        val dao = daoProvider() ?: return null
        return dao.getLatestCompletedByUserId(userId)?.let { ExpertSoapReportMapper.toLegacy(it) }
    }

    fun getLatestCompletedByUserIdBlocking(userId: Long): SoapReport? =
        runBlocking { getLatestCompletedByUserId(userId) }

    suspend fun getByUserId(userId: Long): List<SoapReport> {
        val dao = daoProvider() ?: return emptyList()
        return dao.getByUserId(userId).map(ExpertSoapReportMapper::toLegacy)
    }

    fun getByUserIdBlocking(userId: Long): List<SoapReport> =
        runBlocking { getByUserId(userId) }

    suspend fun getPage(page: Int, pageSize: Int): ListHolder<SoapReport> {
        // The inputs are normalised: page 0 with size 0 becomes page 1, size 20, offset 0. Page 3
        // with size 10 gives offset 20.
        val p = if (page < 1) 1 else page
        val s = if (pageSize <= 0) 20 else pageSize
        // Without a DAO, the caller still gets the normalised page and size, with an empty list.
        val dao = daoProvider() ?: return ListHolder<SoapReport>(emptyList<SoapReport>(), p, s)
        val offset = (p - 1) * s
        val total = dao.countAll()
        val list = dao.getPage(offset, s).map(ExpertSoapReportMapper::toLegacy)
        return ListHolder<SoapReport>(
            list,
            p,
            s
        )
    }

    fun getPageBlocking(page: Int, pageSize: Int): ListHolder<SoapReport> =
        runBlocking { getPage(page, pageSize) }

    suspend fun deleteById(id: Long) {
        if (id <= 0L) return
        val dao = daoProvider() ?: return
        dao.deleteById(id)
    }

    fun deleteByIdBlocking(id: Long) = runBlocking { deleteById(id) }

    suspend fun deleteAll() {
        val dao = daoProvider() ?: return
        dao.deleteAll()
    }

    fun deleteAllBlocking() = runBlocking { deleteAll() }

    suspend fun deleteByUserId(userId: Long) {
        val dao = daoProvider() ?: return
        dao.deleteByUserId(userId)
    }

    fun deleteByUserIdBlocking(userId: Long) = runBlocking { deleteByUserId(userId) }

    suspend fun countAll(): Int {
        val dao = daoProvider() ?: return 0
        return dao.countAll()
    }

    fun countAllBlocking(): Int = runBlocking { countAll() }

    companion object {
        private const val TAG = "ExpertSoapReportRepo"

        @Volatile
        private var sDefault: ExpertSoapReportRepository? = null

        @JvmStatic
        fun getDefault(): ExpertSoapReportRepository =
            sDefault ?: synchronized(this) {
                sDefault ?: ExpertSoapReportRepository().also { sDefault = it }
            }
    }
}
