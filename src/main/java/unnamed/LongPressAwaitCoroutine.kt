/*
 * Follows pointer events after a press until one of these happens: every pointer lifts, a change
 * is consumed or leaves the padded bounds, a type-2 event arrives, or a final-pass change is
 * consumed. downChange holds the followed pointer and must be set before run. upChange holds that
 * pointer's latest change.
 */
package unnamed

class LongPressAwaitCoroutine(
    val consumedFlag: ConsumedFlag,
    val downChange: ResultRef<PointerChange>,
    val upChange: ResultRef<PointerChange>,
) {

    suspend fun run(scope: PointerScope) {
        var finished = false
        while (!finished) {
            val event = scope.awaitEvent(PassKind.Main)

            // Every pointer has been lifted.
            val allPointersInactive = event.changes.all {
                PointerChecks.changedToUp(it)
            }
            if (allPointersInactive) {
                finished = true
            }

            // Any change is already consumed or has left the bounds.
            val anyPointersConsumed = event.changes.any {
                it.isConsumed() || PointerChecks.isOutOfBounds(it, scope.boundsSize(), scope.touchPadding())
            }
            if (anyPointersConsumed) {
                finished = true
            }

            // Event type 2 ends the wait and raises the flag.
            val isTypeTwo = event.type == 2
            if (isTypeTwo) {
                // Only the type-2 exit raises consumedFlag.
                consumedFlag.value = true
                finished = true
            }

            // This step still runs when finished is already set, so each pass also waits for a
            // final-pass event.
            val finalEvent = scope.awaitEvent(PassKind.Final)
            if (finalEvent.changes.any { it.isConsumed() }) {
                finished = true
            }

            // If the followed pointer lifts, another pointer that is still pressed takes its
            // place; if none is left, the wait ends.
            if (DragGestures.isPointerUp(event, downChange.value!!.id)) {
                val first = event.changes.firstOrNull { it.pressed }
                if (first == null) {
                    finished = true
                } else {
                    downChange.value = first
                    upChange.value = first
                }
            } else {
                // upChange becomes null when this event has no change for the followed pointer.
                val change = event.changes.firstOrNull { it.id == downChange.value!!.id }
                upChange.value = change
            }
        }
    }
}
