/*
 * Modifier element for four padding values, with rtlAware fixed to true. Construction rejects
 * negative padding, and equals compares the sides through DpCompare.equal. create and update copy
 * the same five fields onto a PaddingNode.
 */
package unnamed

import androidx.compose.ui.platform.InspectorInfo

private class PaddingModifier2(
    val start: Float,
    val top: Float,
    val end: Float,
    val bottom: Float,
    val inspectorAction: (InspectorInfo) -> Unit,
) : Node() {
    init {
        // Each side maps to 1 when it is at least 0 or is NaN, else to 0, and the four results are
        // ANDed. start = -1f makes the result 0 and fails, while NaN sides pass.
        if (((if ((start >= 0.0f) || start.isNaN()) 1 else 0) and
                (if ((top >= 0.0f) || top.isNaN()) 1 else 0) and
                (if ((end >= 0.0f) || end.isNaN()) 1 else 0) and
                (if ((bottom >= 0.0f) || bottom.isNaN()) 1 else 0)) ==
                0
        ) {
            preconditionFailed("Padding must be non-negative")
        }
    }

    val rtlAware: Boolean = true

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? PaddingModifier2 ?: return false
        return DpCompare.equal(start, otherModifier.start) &&
            DpCompare.equal(top, otherModifier.top) &&
            DpCompare.equal(end, otherModifier.end) &&
            DpCompare.equal(bottom, otherModifier.bottom) &&
            rtlAware == otherModifier.rtlAware
    }

    override fun hashCode(): Int {
        // Combines the raw bits of each side and then rtlAware, using the usual multiplier of 31.
        var result = start.toBits()
        result = 31 * result + top.toBits()
        result = 31 * result + end.toBits()
        result = 31 * result + bottom.toBits()
        return 31 * result + rtlAware.hashCode()
    }

    override fun create(): ComposeNode.ModifierNode {
        val node = PaddingNode()
        node.start = start
        node.top = top
        node.end = end
        node.bottom = bottom
        node.rtlAware = rtlAware
        return node
    }

    override fun update(modifierNode: ComposeNode.ModifierNode) {
        val node = modifierNode as PaddingNode
        node.start = start
        node.top = top
        node.end = end
        node.bottom = bottom
        node.rtlAware = rtlAware
    }
}
