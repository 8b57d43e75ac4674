/*
 * Suspend block that asks the repository to delete by the held user id. The scope argument is not
 * used.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ListenerDeleteByUserIdCoroutine(
    private val repository: ListenerRepository,
    private val userId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.deleteByUserId(userId)
    }
}
