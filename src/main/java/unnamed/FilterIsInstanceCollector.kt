/*
 * Passes on only values of the wanted event type to the one downstream it was built with. Each
 * public constructor leaves the other target null, so exactly one is set.
 */
package unnamed

class FilterIsInstanceCollector<T> private constructor(
    val downstream: FlowEmitter<FilteredAppEvent>?,
    private val collectorDownstream: FlowCollector<T>?,
) : FlowEmitter<Any?>, FlowCollector<Any?> {

    constructor(downstream: FlowEmitter<FilteredAppEvent>) : this(downstream, null)

    constructor(downstream: FlowCollector<T>) : this(null, downstream)

    override suspend fun emit(value: Any?) {
        // Built on a FlowCollector: AppEvent values go on to it.
        val downstream = this.downstream ?: run {
            // On the collector path, AppEvent values are cast to T; all other values are dropped.
            if (value is AppEvent) collectorDownstream!!.emit(value as T)
            return
        }
        // Values that are not FilteredAppEvent are dropped without error.
        if (value is FilteredAppEvent) {
            downstream.emit(value)
        }
    }
}
