/*
 * Helpers for running a pointer-gesture handler over and over. Each pass runs the handler, then
 * waits until every pointer is lifted before the next pass starts. Cancellation ends the loop only
 * when the calling coroutine itself is no longer active.
 */
package unnamed

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

// Keeps awaiting events until no pointer is pressed any more.
suspend fun AwaitPointerEventScope.awaitPointersReleased(pass: PointerEventPass) {
    var event: PointerEvent = currentEvent
    while (event.pointers.any { it.pressed }) {
        event = awaitPointerEvent(pass)
    }
}

suspend fun ViewConfigScope.awaitEachGesture(block: suspend AwaitPointerEventScope.() -> Unit) {
    // The caller's context is read before runWithScope, so the loop tests whether the caller is
    // active, not the inner scope.
    val scope2 = coroutineContext
    runWithScope {
        while (scope2.isActive) {
            try {
                block()
                awaitPointersReleased(PointerEventPass.Final)
            } catch (e: CancellationException) {
                // A cancellation raised while the caller is still active only ends this gesture.
                // The loop then waits for release and starts over; otherwise the exception
                // propagates.
                if (!scope2.isActive) {
                    throw e
                }
                awaitPointersReleased(PointerEventPass.Final)
            }
        }
    }
}
