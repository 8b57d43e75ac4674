/*
 * Tells N that scrolling stopped at the given velocity, passing false.
 */
package unnamed

class ScrollableTrackpadStopCoroutine(
    private val scrollableNode: ScrollableNode,
    private val velocity: Long,
) {
    suspend fun invokeSuspend() {
        scrollableNode.N.onScrollStopped(velocity, false)
    }
}
