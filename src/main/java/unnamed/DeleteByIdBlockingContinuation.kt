package unnamed

/**
 * Coroutine body that deletes a single expert article by its id.
 */
class DeleteByIdBlockingContinuation(
    private val repository: ExpertArticleRepository,
    private val id: String,
) {
    /**
     * Suspends until the repository deletes the article with this id.
     */
    suspend operator fun invoke() {
        repository.deleteById(id)
    }
}
