/*
 * Binds a key to a callback as a modifier element. Equality and hash use only the key, so
 * rebinding the same key with a new callback compares equal. create builds a CallbackNode holding
 * both, and update copies both onto that node.
 */
package unnamed

internal class CallbackBinding(
    val key: Key,
    val callback: (CallbackValue) -> Unit
) : Node() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallbackBinding) return false
        return key == other.key
    }

    override fun hashCode(): Int {
        // The callback takes no part in equality or in the hash.
        var result = key.hashCode()
        result = 31 * result + 1237
        return result
    }

    override fun create(): ComposeNode.ModifierNode {
        return CallbackNode().also {
            it.key = this.key
            it.callback = this.callback
        }
    }

    /**
     * The node is assumed to come from create; any other node type throws ClassCastException here.
     */
    override fun update(node: ComposeNode.ModifierNode) {
        (node as CallbackNode).key = this.key
        node.callback = this.callback
    }
}
