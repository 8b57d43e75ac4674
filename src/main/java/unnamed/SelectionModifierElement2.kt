/*
 * Passes a scroll controller, and the enabled flag as the node's vertical setting, to a
 * ScrollableSizeNode when the node is created.
 */
package unnamed

private data class SelectionModifierElement2(
    private val value: ScrollableController,
    private val enabled: Boolean,
) : ModifierNodeElement<ScrollableSizeNode>() {
    override fun create(): ScrollableSizeNode = ScrollableSizeNode().apply {
        scrollState = value
        vertical = enabled
    }

    /**
     * Update repeats create's assignments so that a reused node ends up like a newly created one.
     */
    override fun update(node: ScrollableSizeNode) {
        node.scrollState = value
        node.vertical = enabled
    }

    // Includes a fixed false flag between the two fields.
    override fun hashCode(): Int =
        (value.hashCode() * 31 + false.hashCode()) * 31 + enabled.hashCode()
}
