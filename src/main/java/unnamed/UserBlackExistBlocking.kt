/*
 * Suspending check of whether the given user id is blacklisted.
 */
package unnamed

/**
 * 通过uid判断是否存在数据
 */
class UserBlackExistBlocking(private val repository: UserBlackRepository,private val userId: String) {
    suspend operator fun invoke() = repository.isUserBlacklisted(userId)
}
