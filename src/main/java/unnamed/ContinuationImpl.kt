/*
 * Lazily wraps this continuation with the context's ContinuationInterceptor and caches the result
 * in a transient field, so interception happens once per instance. Without an interceptor, the
 * continuation itself is cached. releaseIntercepted hands a real wrapper back to that interceptor
 * and then stores CompletedMarker.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class ContinuationImpl(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuationImpl(completion) {

    /**
     * Takes the context from completion, so with a null completion the context is null and reading
     * context throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    fun intercepted(): Continuation<Any?> {
        var interceptedContinuation = intercepted
        if (interceptedContinuation == null) {
            val contextValue = context[ContinuationInterceptor]
            val interceptorValue = if (contextValue != null) {
                @Suppress("UNCHECKED_CAST")
                contextValue.interceptContinuation(this)
            } else {
                this
            }
            intercepted = interceptorValue
            interceptedContinuation = interceptorValue
        }
        return interceptedContinuation
    }

    override fun releaseIntercepted() {
        val previousIntercepted = intercepted
        // Skipped when nothing was intercepted or the cached value is this, since then no wrapper
        // exists to release.
        if (previousIntercepted != null && previousIntercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(previousIntercepted)
        }
        intercepted = CompletedMarker
    }
}
