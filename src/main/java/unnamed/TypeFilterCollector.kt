package unnamed

// Forwards to the downstream collector only values that are TranscriberEvents
class TypeFilterCollector<T>(val downstream: FlowEmitter<Any?>) : FlowEmitter<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value never passes this check.
        if (value is TranscriberEvent) {
            downstream.emit(value)
        }
    }
}
