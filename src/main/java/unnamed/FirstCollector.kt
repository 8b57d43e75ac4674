/*
 * Stores the first value that matches the predicate in result, then stops the flow by throwing.
 */
package unnamed

class FirstCollector<T>(
    val predicate: suspend (T) -> Boolean,
    val result: ResultRef<T>,
) : FlowEmitter<T> {

    override suspend fun emit(value: T) {
        if (predicate(value)) {
            result.value = value
            throw AbortFlowException(this)
        }
    }
}
