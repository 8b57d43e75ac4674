package unnamed

class FilterIsInstanceCollector<T>(
    val downstream: FlowEmitter<FilteredAppEvent>,
) : FlowEmitter<T> {

    /**
     * Values of any other type are dropped without a word.
     */
    override suspend fun emit(value: T) {
        if (value is FilteredAppEvent) {
            downstream.emit(value)
        }
    }
}
