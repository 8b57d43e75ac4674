package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredEventFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    /**
     * Each collection wraps the collector, so only RefreshEvent values reach it: the lists that
     * collect this flow load their first page again on one.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FilteredEventCollector(collector, RefreshEvent::class.java))
    }
}
