/*
 * Flow that collects the source through a FilterIsInstanceCollector wrapping the downstream
 * collector.
 */
package unnamed

class FilterIsInstanceFlow5(
    private val source: Flow<Any?>,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(FilterIsInstanceCollector(collector))
    }
}
