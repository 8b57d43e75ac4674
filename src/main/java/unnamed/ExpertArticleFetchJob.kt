/*
 * Suspends and returns whatever the repository's getAll yields, unchanged.
 */
package unnamed

import java.io.Serializable

class ExpertArticleFetchJob(private val repository: ExpertArticleRepository) {
    suspend fun run(): Serializable? {
        return repository.getAll()
    }
}
