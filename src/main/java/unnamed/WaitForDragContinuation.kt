package unnamed

suspend fun AwaitPointerEventScope.waitForDrag(value: DragObserver) {
    // The down is accepted even if already consumed, so onStart always fires.
    val down = awaitFirstDown(requireUnconsumed = false)
    value.onStart()
    var event = awaitPointerEvent(PointerEventPass.Main)
    // wait until the pointer that went down is no longer pressed
    while (event.pointers.any { it.id == down.id && it.pressed }) {
        event = awaitPointerEvent(PointerEventPass.Main)
    }
    value.onUp()
}
