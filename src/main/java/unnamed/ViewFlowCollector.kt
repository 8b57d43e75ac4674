/*
 * Runs view-bound sessions in a coroutine scope that uses its parent scope's context. collect
 * wraps the request in a ViewFlowCallback. It then passes that callback, the shared jobRef and a
 * session block to SessionRunner inside coroutineScope.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.CoroutineContext

class ViewFlowCollector(
    view: View,
    val owner: ApiObservable,
    val parentScope: CoroutineScope,
) : CompositeListener, CoroutineScope {

    override val view: View = view
    override val coroutineContext: CoroutineContext get() = parentScope.coroutineContext
    /**
     * Holds the current session holder and starts as null. It is passed to every SessionRunner
     * that collect creates.
     */
    val jobRef = AtomicReference<SessionHolder<ViewSession>?>(null)

    // Runs the session in a child scope; the call never returns normally.
    override suspend fun collect(request: SessionRequest): Nothing {
        val callback = ViewFlowCallback(request, parent = this@ViewFlowCollector)
        val sessionBlock = ViewFlowSessionBlock(this, null)
        coroutineScope(SessionRunner(callback, jobRef, sessionBlock, null))
    }
}
