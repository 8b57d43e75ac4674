/*
 * Builds a ContentPanel that wraps the delegate the factory returns for the key. On update, the
 * panel drops its old delegate and attaches a new one, so no reused panel keeps a stale delegate.
 * Equality and hash use only the key and the factory.
 */
package unnamed

internal class DelegateNodeElement(
    private val key: ChatStore,
    private val factory: ValueProvider2
) : Node() {
    override fun create(): ModifierNode {
        val delegate = factory.getResult(key)
        val panel = ContentPanel()
        panel.contentLayout = delegate
        panel.attachDelegate(delegate)
        return panel
    }

    override fun update(node: ModifierNode) {
        val panel = node as ContentPanel
        val delegate = factory.getResult(key)
        // The old delegate must be detached before contentLayout is reassigned, because after the
        // assignment the panel no longer holds it.
        panel.detachDelegate(panel.contentLayout)
        panel.contentLayout = delegate
        panel.attachDelegate(delegate)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DelegateNodeElement) return false
        if (key != other.key) return false
        if (factory != other.factory) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + factory.hashCode()
        return result
    }
}
