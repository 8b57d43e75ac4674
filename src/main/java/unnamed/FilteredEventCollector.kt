package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FilteredEventCollector<T>(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // All other values, including null, are dropped.
        if (value is StartTimeEvent) {
            downstream.emit(value)
        }
    }
}
