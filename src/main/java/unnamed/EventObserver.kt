/*
 * Each collect call collects source once more through an inner collector. That collector forwards
 * matching items to downstream in order and drops all others.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [ForbidSpeakStateChangedEvent]s of [source].
 */
class EventObserver(source: Flow<Any>) : Flow<Any> {

    internal val source: Flow<Any> = source

    override suspend fun collect(downstream: FlowCollector<Any>) {
        source.collect(object : FlowCollector<Any> {
            override suspend fun emit(action: Any) {
                if (action is ForbidSpeakStateChangedEvent) {
                    downstream.emit(action)
                }
            }
        })
    }
}
