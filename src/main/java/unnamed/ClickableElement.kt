/*
 * Describes a clickable node. create builds a ClickableElementNode from the stored values, and
 * update copies them onto an existing node. When enabled changes, update also launches a
 * PullToRefreshUpdateContinuation in the node's scope. equals and hashCode cover the same five
 * values.
 */
package unnamed

class ClickableElement(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val interactionSource: InteractionEvents,
    private val radius: Float
) : Node<ClickableElementNode>() {
    /**
     * Fixed at true, so it never makes two instances differ.
     */
    private val focusable = true

    override fun create() = ClickableElementNode(enabled, onClick, focusable, interactionSource, radius)

    override fun update(node: ClickableElementNode) {
        node.onClick = onClick
        node.focusable = focusable
        node.interactionSource = interactionSource
        node.radius = radius
        // Compared before assigning, so the coroutine starts only when enabled really flips.
        if (node.enabled != enabled) {
            node.enabled = enabled
            RoomWriter.launchCoroutineDefault(node.nodeScope(), null, PullToRefreshUpdateContinuation(node, null), 3)
        }
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + focusable.hashCode()
        result = 31 * result + onClick.hashCode()
        result = 31 * result + interactionSource.hashCode()
        result = 31 * result + radius.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickableElement) return false

        return enabled == other.enabled &&
            focusable == other.focusable &&
            onClick === other.onClick &&
            interactionSource == other.interactionSource &&
            DpMath.areEqual(radius, other.radius)
    }
}
