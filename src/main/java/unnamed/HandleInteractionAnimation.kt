package unnamed

/**
 * Animates the alpha of [stateLayer] to [targetAlpha] using [spec].
 */
class HandleInteractionAnimation(
    private val stateLayer: RippleStateLayer,
    private val targetAlpha: Float,
    private val spec: Transformer<Float>
) {
    suspend fun run() {
        // Suspends while stateLayer.alpha animates toward targetAlpha using spec.
        stateLayer.alpha.animateTo(targetAlpha, spec)
    }
}
