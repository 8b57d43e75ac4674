/*
 * Runs the press block with the pointer data as receiver and the change's position as a
 * PointOffset.
 */
package unnamed

class TapGestureProcessor(
    private val block: suspend PressScope.(PointOffset) -> Unit,
    private val pointer: PointerEventData,
    private val node: PointerChange
) {
    suspend fun process() {
        val position = node.position
        block(pointer, PointOffset(position))
    }
}
