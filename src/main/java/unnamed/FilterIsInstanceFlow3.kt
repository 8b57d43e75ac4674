package unnamed

class FilterIsInstanceFlow3<R>(
    private val upstream: SharedEventFlow<Any?>,
) : EventFlow<R> {
    class FilterIsInstanceCollector<in R>(
        private val downstream: EventCollector,
    ) : EventCollector {
        override suspend fun emit(value: Any?) {
            // Only values of this event type are passed on; everything else is dropped silently.
            if (value is TRTCStatsEvent) {
                @Suppress("UNCHECKED_CAST")
                downstream.emit(value as R)
            }
        }
    }

    override suspend fun collect(collector: EventCollector) {
        upstream.collect(FilterIsInstanceCollector<R>(collector))
    }
}
