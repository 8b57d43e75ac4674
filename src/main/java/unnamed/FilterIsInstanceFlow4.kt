package unnamed

/**
 * Flow that passes on only the [FilteredAppEvent] values of the upstream flow.
 */
class FilterIsInstanceFlow4(upstream: EventKey) : FlowProducer<Any?> {
    @JvmField
    val upstream: FlowProducer<Any?> = upstream

    override suspend fun collect(collector: FlowEmitter<Any?>) {
        // Each collect call wraps the collector anew and collects the upstream once.
        upstream.collect(FilterIsInstanceCollector<Any?>(collector))
    }

    class FilterIsInstanceCollector<T>(private val collector: FlowEmitter<Any?>) : FlowEmitter<Any?> {
        override suspend fun emit(value: Any?) {
            // Any other value, including null, is dropped and never reaches the downstream
            // collector.
            if (value is FilteredAppEvent) {
                collector.emit(value)
            }
        }
    }
}
