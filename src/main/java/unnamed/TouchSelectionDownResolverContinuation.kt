package unnamed

/**
 * Determines whether the down gesture continues as a selection drag, ends as
 * an up (tap) event or is cancelled. Returns [DownResolution.Drag] once touch
 * slop is passed and a specified offset has been recorded, [DownResolution.Up]
 * if the first change went up, otherwise [DownResolution.Cancel].
 */
private class TouchSelectionDownResolverContinuation(
    private val downPosition: Long,
    private val pointerState: MutableLong,
) {
    suspend fun resolve(scope: AwaitPointerEventScope): DownResolution {
        // Drag needs both a non-null slop result and a specified offset in pointerState. If either
        // is missing, the gesture falls through to the up check.
        val drag = DragGestureHelper.awaitTouchSlopOrCancellation(
            scope,
            downPosition,
            DualBranchFunction(pointerState, 1),
        )
        // 9205357640488583168 is the packed unspecified offset.
        if (drag != null && (pointerState.value and 0x7fffffff7fffffffL) != 9205357640488583168L) {
            return DownResolution.Drag
        }
        // Only the first change of the current event is checked. It is consumed only when it went
        // up; on cancel it stays unconsumed.
        val up = scope.currentEvent.changes.first()
        if (PointerEventUtils.changedToUp(up)) {
            up.consume()
            return DownResolution.Up
        }
        return DownResolution.Cancel
    }
}
