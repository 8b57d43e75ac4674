package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredEventFlow(
    private val upstream: EventBusHolder
) : Flow<Any?> {
    /**
     * Each collection wraps the collector, so only StartTimeEvent values reach it.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FilteredEventCollector<Any?>(collector))
    }
}
