package unnamed

class FilterIsInstanceCollector<T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Anything not an AppEvent, including null, is dropped without emitting.
        if (value is AppEvent) downstream.emit(value as T)
    }
}
