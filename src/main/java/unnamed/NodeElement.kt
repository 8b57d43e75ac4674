/*
 * A modifier element carries one list layout configuration. createNode builds a ListLayoutDelegate
 * from every value, and updateNode writes the same values into an existing delegate through
 * updateLayout. equals and hashCode decide whether a new element counts as changed.
 */
package unnamed

/**
 * Element that creates a [ListLayoutDelegate] and updates it with its values.
 */
internal class NodeElement(
    val spec: ListSpec,
    val orientation: Alignment,
    val sticky: Boolean,
    val density: Background?,
    insets: BorderSpec?,
    val useSecondary: Boolean,
    val secondaryAdapter: Shadow?,
) : Node() {

    val insets: Border? = insets

    /**
     * Mixes the fields with factor 31. The constant false slot and the zero slot add the same
     * amount to every instance, so elements that are equal still hash alike.
     */
    override fun hashCode(): Int {
        var result = spec.hashCode()
        result = result * 31 + orientation.hashCode()
        result = result * 31 + sticky.hashCode()
        // constant false flag
        result = result * 31 + false.hashCode()
        result = result * 31 + density.hashCode()
        result = result * 31 + insets.hashCode()
        // slot that always hashes as 0
        result = result * 31
        result = result * 31 + useSecondary.hashCode()
        result = result * 31 + secondaryAdapter.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as NodeElement
        // Orientation is compared by reference and every other field with equals. An orientation
        // with the same reference always gives the same hashCode, so the two methods stay
        // consistent.
        return spec == that.spec
                && orientation === that.orientation
                && sticky == that.sticky
                && density == that.density
                && insets == that.insets
                && useSecondary == that.useSecondary
                && secondaryAdapter == that.secondaryAdapter
    }

    override fun createNode(): ModifierNode {
        val node = ListLayoutDelegate()
        node.config = spec
        node.orientation = orientation
        node.sticky = sticky
        node.density = density
        node.insets = insets
        node.useSecondary = useSecondary
        node.secondaryAdapter = secondaryAdapter
        return node
    }

    override fun updateNode(node: ModifierNode) {
        // The cast requires a node that was produced by createNode.
        val node1: ListLayoutDelegate = node as ListLayoutDelegate
        node1.updateLayout(
            this.density, this.insets, this.orientation,
            this.secondaryAdapter, this.spec, this.useSecondary, this.sticky
        )
    }
}
