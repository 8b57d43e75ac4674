/*
 * Builds a LayoutItem that holds the target. On update, the existing node is retargeted and its
 * focus owner is invalidated.
 */
package unnamed

class SelectionElement(
    private val target: SelectionTarget
) : Node() {
    override fun create(): ModifierNode {
        val item = LayoutItem(0)
        item.target = target
        return item
    }

    override fun update(node: ModifierNode) {
        val item = node as LayoutItem
        item.target = target
        FocusTraversal.ownerOf(item).invalidate()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionElement) return false
        // Identity, not equals: only the same target instance compares equal.
        return target === other.target
    }

    override fun hashCode(): Int {
        return target.hashCode()
    }
}
