/*
 * Wraps the event bus so collectors receive only FilteredEvent12 instances.
 */
package unnamed

class AppEventsFilterFlowA(private val upstream: EventBusHolder) : FlowProducer<Any> {
    override suspend fun collect(collector: FlowEmitter<Any>) {
        upstream.collect(AppEventsFilterFlowACollector<Any>(collector))
    }
}
