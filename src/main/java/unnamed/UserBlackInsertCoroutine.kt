/*
 * Inserts the given user ids through the repository when run.
 */
package unnamed

class UserBlackInsertCoroutine(
    val repository: UserBlackRepository,
    val userIds: ArrayList<String>,
) {

    suspend fun run() {
        repository.insertUserIds(userIds)
    }
}
