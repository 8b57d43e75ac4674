package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Passes through only events of the given type (a StartTimeEvent, a LogoutEvent, ...). */
class FilteredEventCollector<T>(
    private val downstream: FlowCollector<T>,
    private val type: Class<*>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // All other values, including null, are dropped without error, and collection continues.
        if (type.isInstance(value)) {
            downstream.emit(value)
        }
    }
}
