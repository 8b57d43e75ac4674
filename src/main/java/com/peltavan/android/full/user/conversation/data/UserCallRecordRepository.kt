/*
 * Wraps an optional Room DAO for call records, turning each stored row into the legacy CallRecord
 * type on reads and turning a CallRecord into a Room row on upsert. Each operation asks
 * daoProvider for a DAO at call time. When none is available, it returns an empty list, null, zero
 * or an empty page, or does nothing. Most suspend methods have a Blocking twin that wraps them in
 * runBlocking for callers outside coroutines. A shared, lazily created instance comes from
 * getDefault.
 */
package com.peltavan.android.full.user.conversation.data

import android.text.TextUtils
import com.peltavan.android.full.user.publics.db.room.RoomProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.CallRecord
import unnamed.ListHolder

class UserCallRecordRepository @JvmOverloads constructor(private val daoProvider: () -> UserCallRecordDao? = {
    val db = RoomProvider.getOrNull()
    db?.userCallRecordDao()
}) {
    // Used only by upsert, and local to this instance, so separate repository instances do not
    // serialize against each other.
    private val upsertMutex = Mutex()

    public suspend fun getAll(): List<CallRecord> {
        val dao = daoProvider.invoke() ?: return emptyList()
        val rows = dao.getAll()
        val list: MutableList<CallRecord> = ArrayList<CallRecord>(rows.size)
        for (e in rows) {list.add(UserCallRecordMapper.toLegacy(e))}
        return list
    }

    // runBlocking holds the calling thread until the query completes, so these twins block
    // whatever thread calls them.
    public fun getAllBlocking(): List<CallRecord> {return runBlocking {getAll()}}

    public suspend fun getByCallId(callId: String): CallRecord? {
        // An empty call id returns null without resolving a DAO.
        if (callId.isEmpty()) return null
        val dao: UserCallRecordDao? = daoProvider.invoke() ?: return null
        // The non-null assertion cannot throw, because the elvis on the line above has already
        // returned when the provider gave null.
        val e: UserCallRecordEntityRoom? = dao!!.getByCallId(callId)
        return if (e == null) null else UserCallRecordMapper.toLegacy(e)
    }

    public fun getByCallIdBlocking(callId: String): CallRecord? {return runBlocking {getByCallId(callId)}}

    public suspend fun getByUserId(userId: Long): List<CallRecord> {
        val dao = daoProvider.invoke() ?: return emptyList()
        val rows = dao.getByUserId(userId)
        val list: MutableList<CallRecord> = ArrayList<CallRecord>(rows.size)
        for (e in rows) {list.add(UserCallRecordMapper.toLegacy(e))}
        return list
    }

    public fun getByUserIdBlocking(userId: Long): List<CallRecord> {return runBlocking {getByUserId(userId)}}

    public suspend fun getByUserAndOtherParty(userId: Long, otherPartyId: Long): List<CallRecord> {
        val dao = daoProvider.invoke() ?: return emptyList()
        val rows = dao.getByUserAndOtherParty(userId, otherPartyId)
        val list: MutableList<CallRecord> = ArrayList<CallRecord>(rows.size)
        for (e in rows) {list.add(UserCallRecordMapper.toLegacy(e))}
        return list
    }

    public fun getByUserAndOtherPartyBlocking(userId: Long, otherPartyId: Long): List<CallRecord> {return runBlocking {getByUserAndOtherParty(userId, otherPartyId)}}

    // Clamps bad arguments before use. For example, page 0 with pageSize 0 becomes page 1 with
    // size 20 and offset 0, while page 3 with size 10 gives offset 20.
    public suspend fun getPage(page: Int, pageSize: Int): ListHolder<CallRecord> {
        var page = page
        var pageSize = pageSize
        if (page < 1) page = 1
        if (pageSize <= 0) pageSize = 20
        // Even with no DAO, the empty holder carries the clamped page and size rather than the raw
        // arguments.
        val dao: UserCallRecordDao? = daoProvider.invoke() ?: return ListHolder<CallRecord>(emptyList<CallRecord>(), page, pageSize)
        val offset = (page - 1) * pageSize
        val total = dao!!.countActive()
        val rows = dao.getPage(offset, pageSize)
        val list: MutableList<CallRecord> = ArrayList<CallRecord>(rows.size)
        for (e in rows) {list.add(UserCallRecordMapper.toLegacy(e))}
        // The holder is built from the mapped rows plus the clamped page and size.
        return ListHolder<CallRecord>(list, page, pageSize)
    }

    public fun getPageBlocking(page: Int, pageSize: Int): ListHolder<CallRecord> {return runBlocking {getPage(page, pageSize)}}

    public suspend fun countActive(): Int {
        val dao = daoProvider.invoke() ?: return 0
        return dao.countActive()
    }

    public fun countActiveBlocking(): Int {return runBlocking {countActive()}}

    public fun observeAll(): Flow<List<CallRecord>> {
        // The DAO is resolved once, when observeAll is called, not when the flow is collected. If
        // it is missing, the returned flow emits a single empty list and completes.
        val dao = daoProvider.invoke() ?: return flowOf(emptyList())
        val f = dao.observeAll()
        return object : Flow<List<CallRecord>> {
            override suspend fun collect(collector: FlowCollector<List<CallRecord>>) {
                f.collect(object : FlowCollector<List<UserCallRecordEntityRoom>> {
                    // Runs for each list the DAO flow emits and maps the whole list before passing
                    // it downstream, so collectors never see Room entities.
                    override suspend fun emit(rows: List<UserCallRecordEntityRoom>) {
                        val list: MutableList<CallRecord> = ArrayList<CallRecord>(rows.size)
                        for (e in rows) {list.add(UserCallRecordMapper.toLegacy(e))}
                        collector.emit(list)
                    }
                })
            }
        }
    }

    public suspend fun upsert(entity: CallRecord) {
        val callId = entity.callId
        // isNullOrEmpty covers both a null id and an empty one, and either case leaves the
        // database untouched.
        if (callId.isNullOrEmpty()) {
            // records without a call id are skipped
            TextUtils.isEmpty("upsert: callId is null/empty, skip")
            return
        }
        val dao = daoProvider.invoke() ?: return
        // Looked up first so a new call id is inserted whole, while a known one is updated field
        // by field through updateByCallId rather than replaced; under a mutex, so concurrent
        // upserts of one call id cannot both see no row.
        upsertMutex.withLock {
        val exist = dao.getByCallId(callId)
        val mapped: UserCallRecordEntityRoom = UserCallRecordMapper.toRoom(entity)
        if (exist == null) {
            dao.insert(mapped)
            // Returning inside withLock still releases the mutex. The insert path stores the
            // mapped entity unchanged, without the createdAt fallback applied below.
            return
        }
        // A positive createdAt is kept. Otherwise the current time is used in seconds:
        // 1_700_000_000_123 ms divided by 1000 gives 1_700_000_000.
        val createdAt = if (entity.createdAt > 0L) entity.createdAt else System.currentTimeMillis() / 1000L
        dao.updateByCallId(
            callId, entity.userId, entity.otherPartyId,
            entity.otherPartyName, entity.userName,
            entity.expertName, entity.startTime,
            entity.duration, entity.aiAuthStatus,
            entity.deletionStatus, createdAt
        )
        }
    }

    public fun upsertBlocking(entity: CallRecord) {runBlocking {upsert(entity)}}

    // Takes Room entities directly, with no mapping and no mutex. An empty list returns before a
    // DAO is resolved, and this method has no Blocking twin.
    public suspend fun insertAllRoom(items: List<UserCallRecordEntityRoom>) {
        if (items.isEmpty()) return
        val dao = daoProvider.invoke() ?: return
        dao.insertAll(items)
    }
    
    public suspend fun softDeleteById(id: Long) {
        // Zero and negative ids are ignored without touching the DAO.
        if (id <= 0L) return
        val dao = daoProvider.invoke() ?: return
        dao.softDeleteById(id)
    }

    public fun softDeleteByIdBlocking(id: Long) {runBlocking {softDeleteById(id)}}

    public suspend fun softDelete(callId: String) {
        if (callId.isEmpty()) return
        val dao = daoProvider.invoke() ?: return
        dao.softDeleteByCallId(callId)
    }

    public fun softDeleteBlocking(callId: String) {runBlocking {softDelete(callId)}}

    public suspend fun deletePermanently(callId: String) {
        // An empty call id is ignored. Otherwise the row is removed through
        // deletePermanentlyByCallId rather than the soft-delete query.
        if (callId.isEmpty()) return
        val dao = daoProvider.invoke() ?: return
        dao.deletePermanentlyByCallId(callId)
    }

    public fun deletePermanentlyBlocking(callId: String) {runBlocking {deletePermanently(callId)}}

    public suspend fun deleteAll() {
        // Has no argument guard: whenever a DAO is available, deleteAll is passed straight to it.
        val dao = daoProvider.invoke() ?: return
        dao.deleteAll()
    }

    public fun deleteAllBlocking() {runBlocking {deleteAll()}}

    companion object {
        private const val TAG = "UserCallRecordRepo"

        @Volatile
        private var sDefault: UserCallRecordRepository? = null

        @JvmStatic
        public fun getDefault(): UserCallRecordRepository {
            var inst: UserCallRecordRepository? = sDefault
            if (inst != null) return inst
            // Double-checked locking: the fast path above skips the lock once the instance exists,
            // and the recheck here ensures that threads racing past the first check create only
            // one instance.
            synchronized(this) {
                inst = sDefault
                if (inst == null) {
                    sDefault = UserCallRecordRepository()
                    inst = sDefault
                }
                return inst!!
            }
        }
    }
}
