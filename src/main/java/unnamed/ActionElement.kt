/*
 * Compose modifier element that builds an ActionNode holding the action and, on update, points the
 * existing node at the new action.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class ActionElement(
    private val action: () -> Unit,
) : ModifierNodeElement<ActionNode>() {

    override fun create() = ActionNode(action)

    override fun update(node: ActionNode) {
        node.target = action
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionElement) return false
        // Reference equality, so a fresh lambda instance counts as a change and leads to update.
        return action === other.action
    }

    override fun hashCode(): Int = action.hashCode()
}
