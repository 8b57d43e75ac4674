package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Whether the chat must be redrawn: true for each "refresh" event. */
class UiStateFlow(private val events: Flow<String>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        events.collect { if (it == "refresh") collector.emit(true) }
    }
}
