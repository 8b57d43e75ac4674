/*
 * Creates or updates a SizeConstraintModifier with minWidth x and minHeight y. Two elements are
 * equal when both values match by DpMath.areEqual.
 */
package unnamed

internal class OffsetElement(
    private val x: Float,
    private val y: Float
) : Node<SizeConstraintModifier>() {
    override fun create(): SizeConstraintModifier = SizeConstraintModifier().also {
        it.minWidth = x
        it.minHeight = y
    }

    override fun update(node: SizeConstraintModifier) {
        node.minWidth = x
        node.minHeight = y
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other !is OffsetElement) return false

        return DpMath.areEqual(x, other.x) &&
            DpMath.areEqual(y, other.y)
    }
}
