/*
 * Modifier element carrying a Key.Value. create builds a FloatValueNode holding it, and update
 * casts an existing node to FloatValueNode and overwrites its value.
 */
package unnamed

/**
 * Element that hands a [Key.Value] to its [FloatValueNode].
 */
class FloatValueModifier(
    private val value: Key.Value,
) : Node() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? FloatValueModifier ?: return false
        return value == otherModifier.value
    }

    override fun hashCode(): Int {
        // Hashes only the bits of floatValue, while equals compares the whole Value.
        return value.floatValue.toBits()
    }

    override fun create(): ComposeNode.ModifierNode =
        FloatValueNode().apply {
            this.value = this@FloatValueModifier.value
        }

    override fun update(modifierNode: ComposeNode.ModifierNode) {
        val node = modifierNode as FloatValueNode
        node.value = value
    }
}
