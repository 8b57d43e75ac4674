package unnamed

/**
 * Passes on only the [ForbidSpeakStateChangedEvent]s of [source].
 */
class EventObserver(source: EventStream<Any>) : FlowProducer<Any> {

    internal val source: FlowProducer<Any> = source

    override suspend fun collect(downstream: FlowEmitter<Any>) {
        source.collect(object : FlowEmitter<Any> {
            override suspend fun emit(action: Any) {
                // Every other action is dropped, and the source is still collected to its end, so
                // filtering never stops the stream.
                if (action is ForbidSpeakStateChangedEvent) {
                    downstream.emit(action)
                }
            }
        })
    }
}
