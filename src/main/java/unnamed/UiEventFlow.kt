package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The events meant to be shown to the user: all but "refresh". */
class UiEventFlow(private val events: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        events.collect { if (it != "refresh") collector.emit(it) }
    }
}
