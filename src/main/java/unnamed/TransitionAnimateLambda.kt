package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

public class TransitionAnimateLambda(
  val `$transitionState`: Transition<Any>,
  val `$$this$run`: CoroutineScope
) {
  suspend fun invokeSuspend() {
    // The duration scale is read once before the loop, so later changes to it are not picked up.
    val durationScale: Float = `$$this$run`.coroutineContext.durationScale
    // Advance the transition once per frame while the scope is alive.
    while (`$$this$run`.isActive) {
      coroutineContext.monotonicFrameClock.withFrameNanos(RoundedSeekListener(`$transitionState`, durationScale))
    }
  }
}
