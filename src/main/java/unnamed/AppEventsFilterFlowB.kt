/*
 * Wraps the event bus so collectors receive only FilteredEvent9 instances.
 */
package unnamed

class AppEventsFilterFlowB(private val upstream: EventBusHolder) : FlowProducer<Any> {
    override suspend fun collect(collector: FlowEmitter<Any>) {
        upstream.collect(AppEventsFilterFlowBCollector<Any>(collector))
    }
}
