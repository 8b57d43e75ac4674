package unnamed

/**
 * Flow that passes on only those upstream values that are [TranscriberEvent]s.
 */
class TypeFilterFlow(upstream: EventSharedFlow<Any?>) : FlowProducer<Any?> {

    val upstream: FlowProducer<Any?> = upstream

    override suspend fun collect(scope: FlowEmitter<Any?>) {
        upstream.collect(TypeFilterCollector<Any?>(scope))
    }
}
