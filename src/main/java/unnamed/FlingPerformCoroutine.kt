/*
 * Runs a decay animation from the initial velocity and returns the velocity still left.
 * velocityLeft and lastValue are Ref boxes shared with FlingFrameCallback, which also receives the
 * scroll scope and the behavior and is passed to animate as the per-frame callback.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
     * Runs the fling as a decay animation.
     *
     * @param initialVelocity the initial velocity to run this fling with.
     * @return the remaining velocity not precessed.
     */
    class FlingPerformCoroutine(
            private val initialVelocity: Float,
            private val behavior: FlingBehavior,
            private val scrollScope: ScrollScope
    ) {
        suspend fun perform(): Float {
            // Velocities of magnitude 1 or less skip the animation and are returned unchanged, so
            // 0.5f returns 0.5f.
            if (abs(initialVelocity) > 1f) {
                val velocityLeft = Ref.FloatRef()
                velocityLeft.element = initialVelocity
                val lastValue = Ref.FloatRef()
                val animationState = AnimationState(0f, initialVelocity)
                try {
                    val frameCallback = FlingFrameCallback(lastValue, scrollScope, velocityLeft, behavior)
                    animationState.animate(
                        DecayAnimation(
                            behavior.flingDecay,
                            animationState.typeConverter,
                            animationState.value,
                            animationState.velocityVector
                        ),
                        Long.MIN_VALUE,
                        frameCallback
                    )
                } catch (e: CancellationException) {
                    // Cancelled: take the velocity the animation had reached.
                    velocityLeft.element =
                        animationState.typeConverter.convertFromVector(animationState.velocityVector)
                }
                // Holds whatever the frame callback left in the box, or after cancellation the
                // animation's velocity converted back from its vector.
                return velocityLeft.element
            }
            return initialVelocity
        }
    }
