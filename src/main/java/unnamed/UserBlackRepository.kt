/*
 * Single shared repository over a blacklist DAO that maps user IDs to a direction value. Each
 * method asks the provider for the DAO anew and quietly does nothing, or returns false or 0, when
 * the DAO is null or the user ID is empty. replaceAll clears all rows first and then inserts the
 * list with its empty IDs skipped.
 */
package unnamed

import com.peltavan.android.full.user.main.data.UserBlackDao
import com.peltavan.android.full.user.main.data.UserBlackEntityRoom

/**
 * 用户黑名单 Repository，单例模式
 */
class UserBlackRepository private constructor() {

    /**
     * Invoked by every method; a null result turns that call into a no-op.
     */
    private val daoProvider: () -> UserBlackDao? = UserBlackDaoProvider()

    /**
     * 检查用户是否在黑名单中
     */
    suspend fun isUserBlacklisted(userId: String): Boolean {
        if (userId.isEmpty()) return false
        val dao = daoProvider() ?: return false
        // Any matching row, one or more, counts as blacklisted.
        return dao.countByUserId(userId) > 0
    }

    /**
     * 获取用户黑名单列表中，用户ID对应发射方向信息
     * @param userId 用户ID
     */
    suspend fun queryDirectionByUserId(userId: String): Int {
        if (userId.isEmpty()) return 0
        val dao = daoProvider() ?: return 0
        // 0 also covers a stored row whose direction is null.
        return dao.getDirectionByUserId(userId) ?: 0
    }

    /**
     * 新增用户到黑名单中
     * @param userId 用户ID
     * @param direction 信息发射方向
     */
    suspend fun saveDirection(userId: String, direction: Int) {
        if (userId.isEmpty()) {
            return
        }
        val dao = daoProvider() ?: return
        val entity = UserBlackEntityRoom(
            userId = userId,
            direction = direction
        )
        val result = dao.insert(entity)
        if (result == -1L) {
            //用户已经存在条目实，进行更新操作
            dao.updateDirection(userId, direction)
        }
    }

    /**
     * 用新列表替换用户黑名单列表中的全部数据
     */
    suspend fun replaceAll(userList: ArrayList<Pair<String, Int>>) {
        val dao = daoProvider() ?: return
        //先删除此前保存的全部数据
        dao.deleteAll()
        // The rows are already deleted, so an empty list leaves the blacklist empty.
        if (userList.isEmpty()) return
        // Empty IDs are dropped; duplicate IDs are passed to insertAll unchanged.
        val entities = userList.filter { it.first.isNotEmpty() }
            .map { User ->
                UserBlackEntityRoom(
                    userId = User.first,
                    direction = User.second
                )
            }
        dao.insertAll(entities)
    }

    /**
     * 删除某一用户在黑名单中信息
     * @param userId 用户ID
     */
    suspend fun deleteByUserId(userId: String) {
        if (userId.isEmpty()) return
        val dao = daoProvider() ?: return
        dao.deleteByUserId(userId)
    }

    companion object {
        @Volatile
        private var instance: UserBlackRepository? = null

        fun getInstance(): UserBlackRepository {
            // The volatile read skips the lock once set; the second check inside stops two threads
            // from each building an instance.
            return instance ?: synchronized(this) {
                instance ?: UserBlackRepository().also { instance = it }
            }
        }
    }
}
