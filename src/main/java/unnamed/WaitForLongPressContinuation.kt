/*
 * Reads pointer events on the given pass and records the outcome in result. It records Success
 * with the first change once every pointer is up, and Idle when classification is 2. It records
 * Canceled when any change is consumed or out of bounds, or is consumed during the Final pass.
 */
package unnamed

suspend fun AwaitPointerEventScope.waitForLongPress(
    pass: PointerEventPass,
    result: Ref<UiResult>
) {
    var event = awaitPointerEvent(pass)
    while (true) {
        val pointerInputChanges = event.pointers
        // The all-up check runs first, so a release is reported as Success before the consumed or
        // bounds checks see it.
        if (pointerInputChanges.all { PointerEventUtils.changedToUp(it) }) {
            result.value = UiResult.Success(pointerInputChanges[0])
            return
        }

        if (event.classification == 2) {
            result.value = UiResult.Idle
            return
        }

        if (pointerInputChanges.any {
                it.isConsumed || PointerEventUtils.isOutOfBounds(it, size, extendedTouchPadding)
            }
        ) {
            result.value = UiResult.Canceled
            return
        }

        // another handler may consume the change in the final pass
        val finalPass = awaitPointerEvent(PointerEventPass.Final)
        if (finalPass.pointers.any { it.isConsumed }) {
            result.value = UiResult.Canceled
            return
        }

        event = awaitPointerEvent(pass)
    }
}
