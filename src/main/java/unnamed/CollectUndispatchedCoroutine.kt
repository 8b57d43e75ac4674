/*
 * Wraps a ChannelFlowOperator as a suspend function that hands the collector to flowCollect.
 */
package unnamed

class CollectUndispatchedCoroutine(
    private val operator: ChannelFlowOperator<Any, Any>
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend operator fun invoke(collected: FlowCollector<Any>) {
        operator.flowCollect(collected)
    }
}
