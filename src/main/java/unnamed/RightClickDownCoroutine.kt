/*
 * Consumes one pointer down, passes its position to onTap, then consumes the following up unless
 * it is cancelled.
 */
package unnamed

class RightClickDownCoroutine(
    private val onTap: (LongValue) -> Unit,
) {
    suspend operator fun invoke(scope: PointerEventScope) {
        val event = scope.awaitPointerDown()
        event.consume()
        onTap(LongValue(event.position))
        scope.awaitUpOrCancellation(PointerEventPassCompat.Main)?.consume()
    }
}
