package unnamed

class CursorSnapAnimator(
    private val scope: Cancellable,
    private val cursorState: CursorAnimationState,
) {
    fun snapToVisibleAndAnimate(): Boolean {
        // Clearing the slot hands the previous job to the new loop, which cancels and joins it
        // first.
        val prevKind = cursorState.b.getAndSet(null)
        val newCursor =
            launchCoroutineDefault(
                scope,
                null,
                CursorBlinkLoop(prevKind, cursorState),
                3,
            )
        val current = cursorState.b
        // Install the new job only while no other job has been stored meanwhile
        do {
            if (current.compareAndSet(null, newCursor)) return true
        } while (current.get() == null)
        // The new loop is not stored, so it is cancelled, and so is the previous job it may not
        // have reached yet.
        prevKind?.cancel(null)
        newCursor.cancel()
        return false
    }
}
