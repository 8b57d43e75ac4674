package unnamed

class CancelPlacementAnimationCoroutine(
    val animation: ItemAnimation,
) {

    /**
     * The offset snaps instead of animating, so it lands on zero at once.
     */
    suspend fun run() {
        // Snap the placement offset back to zero, then clear the animation state
        animation.placementOffsetAnimation.snapTo(MeasureResult2(0L))
        animation.setPlacementDelta(0L)
        animation.setPlacementAnimationInProgress(false)
    }
}
