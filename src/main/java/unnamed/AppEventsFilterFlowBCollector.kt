/*
 * Passes FilteredEvent9 values downstream and silently drops every other value, without error.
 */
package unnamed

class AppEventsFilterFlowBCollector<T>(
    private val downstream: FlowEmitter<Any>,
) : FlowEmitter<Any> {
    override suspend fun emit(value: Any) {
        val event = value as? FilteredEvent9 ?: return
        downstream.emit(event)
    }
}
