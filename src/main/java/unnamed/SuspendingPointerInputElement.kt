/*
 * Modifier element for suspending pointer input: create makes a SuspendingPointerInputNode with 0
 * and sets its handler and block, and update sets both again on an existing node.
 */
package unnamed

internal class SuspendingPointerInputElement(
    val inputHandler: PointerInputHandler,
    val block: (PackedOffset, LayoutDirection) -> MeasureResult2,
    val key: Any
) : Node() {

    override fun create(): ComposeNode.ModifierNode =
        SuspendingPointerInputNode(0).also {
            it.inputHandler = inputHandler
            it.block = block
        }

    override fun update(node: ComposeNode.ModifierNode) =
        (node as SuspendingPointerInputNode).let {
            it.inputHandler = inputHandler
            it.block = block
        }

    /**
     * The block is not part of hashCode or equals, so two elements that differ only in their block
     * are equal; equality needs the same handler instance and an equal key.
     */
    override fun hashCode(): Int {
        var result = inputHandler.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? SuspendingPointerInputElement ?: return false
        return inputHandler === otherModifier.inputHandler && key == otherModifier.key
    }
}
