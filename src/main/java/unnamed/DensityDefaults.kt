/*
 * Holds shared defaults: an identity float interpolation, a converter, a density and a
 * motion-duration scale fixed at one, and a helper that scrolls once and turns the scrolled amount
 * into a range.
 */
package unnamed

object DensityDefaults {
    val linearScale: FloatInterpolation = LinearFloatScale()

    private class LinearFloatScale : FloatInterpolation {
        override fun interpolate(t: Float): Float = t
    }

    val defaultConverter = LinearConverter()

    /**
     * Runs scrollBy inside a Default-priority scroll block and passes the amount to computeRange;
     * result stays 0 if the block never runs.
     */
    suspend fun awaitRange(scroll: ScrollingLogic, lastScrollDirection: Long): LongValue {
        var result = 0f
        scroll.scroll(MutatePriority.Default) { result = scroll.scrollBy(lastScrollDirection) }
        return LongValue(scroll.computeRange(result))
    }

    val unitDensity: Density = UnitScaleContext()

    val unitContext: MotionDurationScale = UnitContext()

    private class UnitContext : MotionDurationScale {
        override val scaleFactor: Float
            get() = 1.0f
        override val key: CoroutineContext.Key<*>
            get() = MotionDurationScale.Key
        // Folds as a context whose only element is this one.
        override fun <R> fold(initial: R, operation: Function2<R, CoroutineContext.Element, R>): R =
            operation(initial, this)
    }

    private class UnitScaleContext : Density {
        override val density: Float get() = 1.0f
        override val fontScale: Float get() = 1f
    }
}
