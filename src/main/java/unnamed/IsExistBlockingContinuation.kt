/*
 * Suspending wrapper that forwards question to isExist and returns its answer.
 */
package unnamed

suspend fun QuestionMyRepository.isExistBlocking(question: Question): Boolean = isExist(question)
