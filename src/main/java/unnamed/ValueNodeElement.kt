/*
 * Modifier element that creates a ValueModifierNode holding the lambda and copies the lambda onto
 * an existing node on update.
 */
package unnamed

internal class ValueNodeElement(val value: ContextMenuSelectionLambda?) : ModifierNodeElement<ValueModifierNode>() {
    override fun create() = ValueModifierNode(value)
    override fun update(node: ValueModifierNode) {
        node.value = value
    }

    override fun hashCode() = value.hashCode()
    /**
     * Equality compares the lambda by reference, so a new lambda instance counts as a changed
     * element.
     */
    override fun equals(other: Any?) = (this === other) || (other is ValueNodeElement && value === other.value)
}
