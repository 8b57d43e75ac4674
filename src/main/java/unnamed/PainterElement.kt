/*
 * Holds the settings for drawing a painter. create builds a PainterModifier from them, and update
 * copies them onto an existing modifier, asking for a new measurement only when sizing may change
 * and always redrawing. equals and hashCode cover all six values, including the fixed
 * sizeToIntrinsics.
 */
package unnamed

internal class PainterElement(
    val painter: Painter,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val colorFilter: ColorFilter?,
) : Node() {
    /**
     * Fixed at true, so update always compares the painters' intrinsic sizes.
     */
    val sizeToIntrinsics: Boolean = true

    override fun create(): ModifierNode =
        PainterModifier().apply {
            this.painter = this@PainterElement.painter
            this.sizeToIntrinsics = this@PainterElement.sizeToIntrinsics
            this.alignment = this@PainterElement.alignment
            this.scale = this@PainterElement.contentScale
            this.alpha = this@PainterElement.alpha
            this.colorFilter = this@PainterElement.colorFilter
        }

    override fun hashCode(): Int {
        val prime = 31
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        val bits = if (sizeToIntrinsics) 1231 else 1237
        val result = painter.hashCode() * prime + bits
        return ActivityNavigator.combineHash(
            (contentScale.hashCode() + (result * prime + alignment.hashCode()) * prime) * prime,
            alpha,
            prime,
        ) + (colorFilter?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PainterElement) return false
        // compareTo makes NaN equal to itself and tells 0.0 apart from -0.0, unlike ==.
        return painter == other.painter &&
            sizeToIntrinsics == other.sizeToIntrinsics &&
            alignment == other.alignment &&
            contentScale == other.contentScale &&
            alpha.compareTo(other.alpha) == 0 &&
            colorFilter == other.colorFilter
    }

    override fun toString(): String =
        "PainterElement(painter=" + painter +
            ", sizeToIntrinsics=" + sizeToIntrinsics +
            ", alignment=" + alignment +
            ", contentScale=" + contentScale +
            ", alpha=" + alpha +
            ", colorFilter=" + colorFilter + ")"

    override fun update(node: ModifierNode) {
        // Throws ClassCastException unless the node is a PainterModifier.
        node as PainterModifier
        val newPainter = this.painter
        val newSizeToIntrinsics = this@PainterElement.sizeToIntrinsics
        // Re-measure only when intrinsic sizing or the painter's intrinsic size changes
        val shouldInvalidate =
            node.sizeToIntrinsics != newSizeToIntrinsics ||
                (newSizeToIntrinsics &&
                    !PackedSize.equalsPacked(
                        node.painter.d(),
                        newPainter.d(),
                    ))
        node.painter = newPainter
        node.sizeToIntrinsics = newSizeToIntrinsics
        node.alignment = this.alignment
        node.scale = this.contentScale
        node.alpha = this.alpha
        node.colorFilter = this.colorFilter
        // For example, replacing a 24x24 painter with a 48x48 one triggers a new measurement,
        // while swapping two 24x24 painters only redraws.
        if (shouldInvalidate) {
            NodeTraversal.layoutNodeOf(node).invalidateMeasurement()
        }
        // Redraw runs on every update, even when only alpha or colorFilter changed.
        Refresher.redraw(node)
    }
}
