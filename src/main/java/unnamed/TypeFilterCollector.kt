package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Forwards to the downstream collector only values that are TranscriberEvents
class TypeFilterCollector<T>(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value never passes this check.
        if (value is TranscriberEvent) {
            downstream.emit(value)
        }
    }
}
