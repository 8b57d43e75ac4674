package unnamed

/**
 * Animates the position of the magnifier.
 */
internal class MagnifierPositionAnimation(
    private val animatable: BoundedAnimatable<LongValue, PositionVector>,
    private val position: Long
) {
    suspend fun run() {
        // Every position change uses the shared magnifier spring, so moves look alike.
        animatable.animateTo(LongValue(position), magnifierSpringSpec)
    }
}
