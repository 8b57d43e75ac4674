/*
 * Sets c to 1, then, while a holds, toggles it every 500 ms until cancelled; c always ends at 0.
 */
package unnamed

class CursorBlinkLoop(
    private val kind: ValueKind?,
    private val state: CursorAnimationState,
) {
    suspend fun invokeSuspend() {
        // Waiting for the old job keeps its writes from interleaving.
        kind?.let { old ->
            old.cancel(null)
            old.join()
        }
        try {
            state.c.setValue(1f)
            if (state.a) {
                while (true) {
                    Delays.delay(500L)
                    state.c.setValue(0f)
                    Delays.delay(500L)
                    state.c.setValue(1f)
                }
            } else {
                Delays.yieldNow()
            }
        } finally {
            state.c.setValue(0f)
        }
    }
}
