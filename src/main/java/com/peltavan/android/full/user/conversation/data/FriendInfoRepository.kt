/*
 * Reads, deletes and merges friend records in a Room table, converting between ExpertInfo and the
 * Room entity through FriendInfoMapper. The DAO is fetched again from daoProvider on every call,
 * so when it is unavailable, reads return null and writes do nothing. Each suspend method has a
 * blocking twin for Java callers that wraps it in runBlocking. upsert first looks the row up by
 * userId, then either inserts a mapped entity or updates the stored fields one by one. getDefault
 * lazily builds one shared instance.
 */
package com.peltavan.android.full.user.conversation.data

import android.text.TextUtils
import com.peltavan.android.full.user.publics.db.room.RoomProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import unnamed.ExpertInfo

/**
 * FriendInfo 数据仓库
 *
 * 提供好友信息数据的访问接口
 * 支持合并策略：upsert 时本地已存在则按 userId 更新，否则插入
 *
 * 默认单例：[getDefault]，DAO 在每次读写时从 RoomProvider 获取（不缓存 null）。
 */
class FriendInfoRepository(
    private val daoProvider: () -> FriendInfoDao? = { RoomProvider.getOrNull()?.friendInfoDao() },
) {

    // An empty userId returns null before the DAO is touched; a missing DAO or a missing row also
    // yields null.
    suspend fun getByUserId(userId: String): ExpertInfo? {
        if (userId.isEmpty()) return null
        return daoProvider()
            ?.getByUserId(userId)
            ?.let { FriendInfoMapper.toLegacy(it) }
    }

    /**
     * Java：[getByUserId] + [RoomWriter]
     */
    @JvmName("getByUserIdBlocking")
    fun getByUserIdBlocking(userId: String): ExpertInfo? =
        runBlocking(Dispatchers.IO) {
            // This blocks the calling thread until the query on the IO dispatcher completes.
            getByUserId(userId)
        }

    /** 按 userId 删除；userId 为空时不做任何操作 */
    suspend fun deleteByUserId(userId: String) {
        if (userId.isEmpty()) return
        daoProvider()?.deleteByUserId(userId)
    }

    @JvmName("deleteByUserIdBlocking")
    fun deleteByUserIdBlocking(userId: String) {
        // No dispatcher is passed here, so the delete runs in runBlocking's own event loop on the
        // calling thread.
        runBlocking {
            deleteByUserId(userId)
        }
    }

    suspend fun deleteAll() {
        daoProvider()?.deleteAll()
    }

    @JvmName("deleteAllBlocking")
    fun deleteAllBlocking() {
        runBlocking {
            deleteAll()
        }
    }

    /**
     * 将拉取到的列表整批写入。
     */
    suspend fun insertAllRoom(items: List<FriendInfoEntityRoom>) {
        // An empty list returns before the DAO is touched.
        if (items.isEmpty()) return
        daoProvider()?.insertAll(items)
    }

    /**
     * 合并策略 upsert：
     * 本地已存在记录时按 userId 更新字段，仅在本地不存在时才 INSERT
     */
    suspend fun upsert(entity: ExpertInfo) {
        val userId = entity.expertId
        if (userId.isNullOrEmpty()) {
            // 日志调用在此构建中只剩下对消息的检查
            TextUtils.isEmpty("upsert: expertId empty, skip")
            return
        }
        // Without a DAO the entity is dropped with no error.
        val dao = daoProvider() ?: return
        val existing = dao.getByUserId(userId)
        if (existing == null) {
            // Only new rows go through the mapper; existing rows take the update path below.
            dao.upsert(FriendInfoMapper.toRoom(entity))
            return
        }
        // On update, a null or empty source value is written as "" and clears the stored field. It
        // never keeps the old value. For example, an ExpertInfo with no nickname blanks the stored
        // nickname.
        val nickname = if (!entity.nickname.isNullOrEmpty()) entity.nickname else ""
        val faceUrl = if (!entity.faceJpgUrl.isNullOrEmpty()) entity.faceJpgUrl else ""
        // Location falls back to province: city "" and province "Hubei" gives "Hubei", and both
        // empty gives "".
        val city = when {
            !entity.city.isNullOrEmpty() -> entity.city
            !entity.province.isNullOrEmpty() -> entity.province
            else -> ""
        }
        // joinTime2 is stored in the joinTime column.
        val extra = if (!entity.joinTime2.isNullOrEmpty()) entity.joinTime2 else ""
        val seoKeyword = if (!entity.seoKeyword.isNullOrEmpty()) entity.seoKeyword else ""
        val bakName = if (!entity.bakName.isNullOrEmpty()) entity.bakName else ""
        // The numeric and flag fields have no empty check and always overwrite the stored values.
        dao.updateByUserId(
            userId = userId,
            nickname = nickname,
            faceJpg = faceUrl,
            location = city,
            joinTime = extra,
            seoKeyword = seoKeyword,
            bakName = bakName,
            vip = entity.vip,
            sex = entity.sex,
            age = entity.age,
            userType = entity.type,
            isGuanZhu = entity.isGuanZhu,
            isFriend = entity.getIsFriend(),
            credit = entity.credit,
        )
    }

    @JvmName("upsertBlocking")
    fun upsertBlocking(entity: ExpertInfo) {
        runBlocking {
            upsert(entity)
        }
    }

    companion object {
        private const val TAG = "FriendInfoRepo"

        @Volatile
        private var sDefault: FriendInfoRepository? = null

        @JvmStatic
        fun getDefault(): FriendInfoRepository =
            sDefault ?: synchronized(this) {
                sDefault ?: FriendInfoRepository().also { sDefault = it }
            }
    }
}
