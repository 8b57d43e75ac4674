/*
 * Applies a suspending transform to a value and emits the result to the given collector.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class MapLatestFunction(val transform: suspend (Any?) -> Any?) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val result = transform(value)
        collector.emit(result)
    }
}
