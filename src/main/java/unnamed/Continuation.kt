/*
 * Defines a coroutine context together with a resume entry point.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

interface Continuation<T> {
    val context: CoroutineContext
    fun resumeWith(result: Any?)
}
