package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Passes through only events of type [LogoutEvent]. */
internal class FilteredEventCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other value is dropped without error, and collection continues.
        if (value is LogoutEvent) {
            downstream.emit(value)
        }
    }
}
