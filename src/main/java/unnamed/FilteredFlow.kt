/*
 * Wraps a shared flow so that each collector receives only ConnectionStatusEvent values, filtered
 * through a FilteredFlowCollector; collecting never ends on its own, because a SharedFlow never
 * completes.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/**
 * Фильтрующий проксирующий поток: пропускает только [ConnectionStatusEvent].
 */
internal class FilteredFlow(
    private val upstream: SharedFlow<Any?>
)  : Flow<Any?>{

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val filtered = FilteredFlowCollector(collector)
        upstream.collect(filtered)
    }
}
