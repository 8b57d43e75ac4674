package unnamed

// Produces the flow's channel in the given scope and emits all of its elements to the collector
class ChannelFlowCollectBlock(
    val collector: FlowEmitter<Any>,
    val channelFlow: ChannelBackedFlow<Any>,
) {
    suspend fun invoke(scope: TaskScope) {
        // The channel is produced in the collecting scope, so cancelling that scope also cancels
        // the producer.
        val channel = channelFlow.produceImpl(scope)
        // The flag passed here tells emitAllImpl to consume the channel, cancelling it once
        // emission ends or fails.
        ChannelEmitting.emitAllImpl(collector, channel, true)
    }
}
