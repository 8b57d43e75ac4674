/*
 * Modifier element that creates an ElementNode from state, kind, mode and scope, and rebinds an
 * existing node to new values on update. Equality compares all four fields by reference, so only
 * the very same instances count as equal.
 */
package unnamed

private class NodeElementData(
    val state: NodeState,
    val kind: ElementKind?,
    val mode: ContextMenuContinuation?,
    val scope: Scope2
) : Node() {
    override fun create(): ComposeNode.ModifierNode {
        return ElementNode(state, kind, mode, scope)
    }

    override fun update(node: ComposeNode.ModifierNode) {
        val modifierNode = node as ElementNode
        // Unlinks the old state from the node before linking the new one, so the previous state no
        // longer points at a node it has lost.
        modifierNode.state.node = null
        modifierNode.state = state
        state.node = modifierNode
        state.attachState = if (modifierNode.isAttached) AttachState.Attached else AttachState.Detached
        modifierNode.kind = kind
        modifierNode.mode = mode
        modifierNode.scope = scope
    }

    override fun equals(other: Any?): Boolean {
        val elementData = other as? NodeElementData?
        if (elementData == null) return false
        if (this.state !== elementData.state)
            return false
        if (this.kind !== elementData.kind)
            return false
        if (this.mode !== elementData.mode)
            return false
        return this.scope === elementData.scope
    }

    /**
     * Combines the same four fields used by equals; a null kind or mode contributes 0.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = result * 31 + kind.hashCode()
        result = result * 31 + mode.hashCode()
        result = result * 31 + scope.hashCode()
        return result
    }
}
