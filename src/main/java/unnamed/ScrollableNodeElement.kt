/*
 * Modifier element for scrolling: create and update both pass the orientation, state, reverse flag
 * and enabled flag to a ScrollableNode, with null in the other three positions, and hashCode and
 * equals use the same four values.
 */
package unnamed

internal class ScrollableNodeElement(
    val state: ScrollBehavior,
    val orientation: Orientation,
    val reverseScrolling: Boolean,
    val enabled: Boolean
) : Node() {

    override fun create(): ComposeNode.ModifierNode =
        ScrollableNode(null, null, orientation, null, state, reverseScrolling, enabled)

    override fun update(node: ComposeNode.ModifierNode) {
        (node as ScrollableNode).setParameters(null, null, orientation, null, state, reverseScrolling, enabled)
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + orientation.hashCode()
        // The zero terms add only a constant factor, so elements with equal state, orientation and
        // flags get equal hashes.
        result = 31 * result + 0
        result = 31 * result + reverseScrolling.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + 0

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? ScrollableNodeElement ?: return false
        return state == otherModifier.state &&
            orientation === otherModifier.orientation &&
            reverseScrolling == otherModifier.reverseScrolling &&
            enabled == otherModifier.enabled
    }
}
