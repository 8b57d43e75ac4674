/*
 * Holds the settings of a clickable modifier and builds or updates a SimpleModifierNode from them,
 * passing null in the sixth position. Equality and hashing cover every field, so an element with
 * unchanged settings and the same onClick instance compares equal.
 */
package unnamed

internal class ModifierElement(
    val source: SourceState?,
    val sink: ValueProvider2?,
    val enabled: Boolean,
    val clickable: Boolean,
    val label: String?,
    val onClick: () -> Unit
) : Node() {

    override fun hashCode(): Int {
        var result = source?.hashCode() ?: 0
        result = 31 * result + (sink?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        result = 31 * result + clickable.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        // пустое (null) поле между label и onClick даёт 0
        result = 31 * result
        result = 31 * result + onClick.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // onClick is compared by identity, so a newly created lambda makes the element unequal
        // even when it does the same thing.
        return (other as? ModifierElement)?.let { it.source == source && it.sink == sink &&
                it.enabled == enabled && it.clickable == clickable &&
                it.label == label && it.onClick === onClick } ?:
                false
    }

    override fun createNode(): ComposeNode.ModifierNode = SimpleModifierNode(source, sink, enabled, clickable, label, null, onClick)

    override fun updateNode(node: ComposeNode.ModifierNode) {
        (node as SimpleModifierNode).update(source, sink, enabled, clickable, label, null, onClick)
    }
}
