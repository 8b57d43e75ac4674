package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Only re-emits [LogoutEvent] values from the upstream flow. */
private class FilteredEventFlow2(
    private val upstream: Flow<Any>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // A new filtering collector wraps every collector on each collect call.
        upstream.collect(FilteredEventCollector(collector, LogoutEvent::class.java))
    }
}
