/*
 * Modifier element for a pointer hover icon: create makes a PointerHoverIconNode with the icon,
 * and update puts a changed icon on the existing node; equality depends only on the icon.
 */
package unnamed

class PointerHoverIconElement(val icon: PointerIcon) : Node() {

    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? PointerHoverIconElement ?: return false
        return icon == otherModifier.icon
    }

    override fun create(): ComposeNode.ModifierNode = PointerHoverIconNode(
        icon = icon,
    )

    override fun update(node: ComposeNode.ModifierNode) {
        val pointerIconNode = node as PointerHoverIconNode
        if (pointerIconNode.icon != icon) {
            pointerIconNode.icon = icon
            // The new icon is applied at once only while the cursor is inside the node's bounds;
            // otherwise the node just stores it.
            if (pointerIconNode.cursorInBounds) {
                pointerIconNode.onIconChanged()
            }
        }
    }

    override fun toString(): String {
        return "PointerHoverIconModifierElement(icon=$icon, overrideDescendants=false)"
    }
}
