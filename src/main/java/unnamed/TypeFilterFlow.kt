package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/**
 * Flow that passes on only those upstream values that are [TranscriberEvent]s.
 */
class TypeFilterFlow(upstream: SharedFlow<Any?>) : Flow<Any?> {

    val upstream: Flow<Any?> = upstream

    override suspend fun collect(scope: FlowCollector<Any?>) {
        upstream.collect(TypeFilterCollector<Any?>(scope))
    }
}
