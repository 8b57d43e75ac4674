/*
 * Drops rows with an empty userId, keeps only the first row for each repeated userId, and skips
 * any row the DAO already returns for that id. The remaining rows go in through a single
 * insertAll.
 */
package unnamed

import android.text.TextUtils
import com.peltavan.android.full.user.conversation.data.FriendInfoEntityRoom
import com.peltavan.android.full.user.publics.db.room.AppDatabase

/**
 * 把旧库的好友行迁移进 Room friend_info 表。
 * 幂等——每行都先 getByUserId，已存在的不覆盖。
 */
internal class FriendInfoInsertTask(
    private val db: AppDatabase,
    private val legacyRows: List<FriendInfoEntityRoom>,
) {
    suspend fun run() {
        val dao = db.friendInfoDao()
        // 行内去重：空键跳过，同表内重复 userId 只取首条，避免 getByUserId 全 miss 时
        // 产生重复行。
        val seen = HashSet<String>()
        val dedup = legacyRows.filter { it.userId.isNotEmpty() && seen.add(it.userId) }
        val toInsert = dedup.filter { dao.getByUserId(it.userId) == null }
        if (toInsert.isNotEmpty()) dao.insertAll(toInsert)
        // skipped counts empty, duplicate and already stored rows together. For example, 5 legacy
        // rows with one empty id, one duplicate and one stored row give 2 migrated and skipped=3.
        val msg = "migrated friend_info: ${toInsert.size} (legacy=${legacyRows.size}, skipped=${legacyRows.size - toInsert.size})"
        // 日志残留：只检查消息是否为空，结果未使用。
        TextUtils.isEmpty(msg)
    }
}
