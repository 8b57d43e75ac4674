/*
 * Wraps a three-argument measure function as a modifier element. create puts the function into a
 * new LayoutModifierImpl, update reassigns it onto an existing node, and equality follows the
 * function's identity.
 */
package unnamed

private class LambdaNodeElement(
    val function: Function3<MeasureScope, ItemLookup, Composer2, ComposeUnit>
) : Node() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LambdaNodeElement) return false

        // Reference identity means two separately created lambdas with identical code still
        // compare unequal.
        return function === other.function
    }

    override fun hashCode(): Int = function.hashCode()

    override fun create(): ComposeNode.ModifierNode {
        val node = LayoutModifierImpl(0)
        node.measureBlock = function
        return node
    }

    override fun update(node: ComposeNode.ModifierNode) {
        val node = node as LayoutModifierImpl
        node.measureBlock = function
    }
}
