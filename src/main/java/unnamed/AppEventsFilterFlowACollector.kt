/*
 * Passes FilteredEvent12 values downstream and silently drops every other value, without error.
 */
package unnamed

class AppEventsFilterFlowACollector<T>(
    private val downstream: FlowEmitter<Any>,
) : FlowEmitter<Any> {
    override suspend fun emit(value: Any) {
        val event = value as? FilteredEvent12 ?: return
        downstream.emit(event)
    }
}
