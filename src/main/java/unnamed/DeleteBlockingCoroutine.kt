/*
 * Deletes the given action target through the repository when run.
 */
package unnamed

class DeleteBlockingCoroutine(
    val repository: QuestionJoinRepository,
    val actionTarget: ActionTarget2,
) {

    suspend fun run() {
        repository.delete(actionTarget)
    }
}
