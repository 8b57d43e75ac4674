/*
 * Exposes the repository's getAll as a suspending invocation.
 */
package unnamed

/**
 * 获取存入的数据
 *
 */
class QuestionJoinGetAllBlocking(private val repository: QuestionJoinRepository) {
    suspend operator fun invoke() = repository.getAll()
}
