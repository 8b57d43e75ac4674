/*
 * Keeps a popup aligned with its host view. Once per frame it reads the host's screen location
 * into popupLayout.windowLocation and calls updatePosition when that location changed, stopping
 * when the scope is cancelled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

private class PopupPositionUpdater(val popupLayout: PopupLayout) {
    suspend fun run(scope: CoroutineScope) {
        // Re-check the host position after every frame
        while (scope.isActive) {
            // With a FramePolicy in the context, the frame wait runs inside its getSignalValue;
            // otherwise it waits on the frame clock directly.
            val policy = coroutineContext[FramePolicy.Key]
            val onFrame: (Long) -> Unit = { }

            if (policy == null) {
                frameClockOf(coroutineContext).withFrameNanos(onFrame)
            } else {
                policy.getSignalValue { frameClockOf(coroutineContext).withFrameNanos(onFrame) }
            }

            val layout = popupLayout

            val positionInWindow = popupLayout.windowLocation
            if (!popupLayout.isAttachedToWindow) continue
            val oldX = positionInWindow[0]
            val oldY = positionInWindow[1]

            // Writes into the same windowLocation array, so this frame's position is kept for the
            // next comparison.
            layout.hostView.getLocationOnScreen(positionInWindow)
            val newX = positionInWindow[0]
            val newY = positionInWindow[1]

            // Only update when the host moved on screen
            if (oldX != newX || oldY != newY) {
                popupLayout.updatePosition()
            }
        }
    }
}
