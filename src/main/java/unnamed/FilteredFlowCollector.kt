/*
 * Passes a value on to the wrapped collector only when it is a ConnectionStatusEvent and drops
 * every other value without notice.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlowCollector<T>(
    private val collector: FlowCollector<T>
)  : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (value) {
            is ConnectionStatusEvent -> {
                collector.emit(value)
            }
        }
    }
}
