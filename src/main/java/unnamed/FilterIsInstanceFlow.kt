/*
 * Lets collectors of the upstream event stream receive only FilteredAppEvent values.
 */
package unnamed

class FilterIsInstanceFlow(
    val upstream: EventStream,
) : FlowProducer<FilteredAppEvent> {

    override suspend fun collect(collector: FlowEmitter<FilteredAppEvent>) {
        upstream.collect(FilterIsInstanceCollector(collector))
    }
}
