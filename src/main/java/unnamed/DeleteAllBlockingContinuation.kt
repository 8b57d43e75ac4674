package unnamed

/**
 * Coroutine body that deletes all stored listeners.
 */
class DeleteAllBlockingContinuation(
    private val repository: ListenerRepository,
) {
    /**
     * Suspends until the repository removes every stored listener.
     */
    suspend operator fun invoke() {
        repository.deleteAll()
    }
}
