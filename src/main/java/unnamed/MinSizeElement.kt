/*
 * A Compose modifier element that creates and updates a min-size node from a StateRef. Elements
 * compare equal by minSize alone, and Compose skips update for an equal element. On update it
 * resolves the size against the node's layout direction and pushes it into the node. It then
 * updates the node's size state and requests remeasurement.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.requireLayoutDirection

internal class MinSizeElement(
    val minSize: StateRef,
) : ModifierNodeElement<MinSizeNode>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifier = other as? MinSizeElement ?: return false
        return minSize == otherModifier.minSize
    }

    override fun hashCode(): Int = minSize.hashCode()

    override fun create(): MinSizeNode = MinSizeNode(minSize = minSize)

    override fun update(node: MinSizeNode) {
        val resolvedMinSize = minSize.mergeConfig(node.requireLayoutDirection())
        node.setMinSize(
            minSize = resolvedMinSize,
            density = node.currentValueOf(LocalFontFamilyResolver),
        )
        val state = node.minSizeState
        if (state != null) {
            state.update(minSize = resolvedMinSize)
            node.invalidateMeasurement()
            return
        }
        // Reached only when the node has no size state, after setMinSize has already run.
        throwIllegalStateException("Min size state is not set.")
    }
}
