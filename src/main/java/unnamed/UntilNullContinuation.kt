/*
 * Pulls from producer and emits each value until producer returns null.
 */
package unnamed

suspend fun <T : Any> untilNull(
    producer: () -> T?,
    emit: suspend (T) -> Unit,
) {
    while (true) {
        val value = producer() ?: break
        emit(value)
    }
}
