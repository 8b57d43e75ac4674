/*
 * Loops forever, awaiting each event on the Initial pass and calling updateSelection with true
 * when isPreciseEvent reports that event as not precise, and with false otherwise.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

class TouchSelectionHandler(
    private val updateSelection: ActionDispatcher5,
) : PointerInputEventHandler {
    override suspend operator fun ViewConfigScope.invoke() {
        runWithScope {
            while (true) {
                val down = awaitEvent(PointerEventPassCompat.Initial)
                val longPressed = !isPreciseEvent(down)
                updateSelection(longPressed)
            }
        }
    }
}
