/*
 * Presents a shared upstream as a Flow of R. Each collect call wraps the downstream collector in a
 * new FilterIsInstanceCollector, which forwards only TRTCStatsEvent values, cast unchecked to R,
 * and drops everything else.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class FilterIsInstanceFlow3<R>(
    private val upstream: SharedFlow<Any?>,
) : Flow<R> {
    class FilterIsInstanceCollector<in R>(
        private val downstream: FlowCollector<R>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            if (value is TRTCStatsEvent) {
                @Suppress("UNCHECKED_CAST")
                downstream.emit(value as R)
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<R>) {
        upstream.collect(FilterIsInstanceCollector<R>(collector))
    }
}
