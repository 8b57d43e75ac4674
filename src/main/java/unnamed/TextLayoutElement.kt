/*
 * Modifier element for a text layout node held in a ProductViewModel. create copies all seven
 * values, and update compares each one with what the node holds to decide what to invalidate. New
 * text clears the cached paragraph. Changes that affect layout are also copied into the node's
 * detailModel and committed. Only while the node is attached does its owner invalidate semantics
 * or measurements and Refresher.refresh run.
 */
package unnamed

class TextLayoutElement(
    val text: String,
    val layoutInput: StateRef,
    val textStyle: FontDefaults.TypefaceResolver,
    val overflow: Int,
    val softWrap: Boolean,
    val minLines: Int,
    val maxLines: Int
) : Node() {
    override fun create() = ProductViewModel().also { uv ->
        uv.text = text
        uv.layoutInput = layoutInput
        uv.textStyle = textStyle
        uv.overflow = overflow
        uv.softWrap = softWrap
        uv.minLines = minLines
        uv.maxLines = maxLines
    }

    override fun update(node: ComposeNode.ModifierNode) {
        val uv = node as ProductViewModel
        val previousLayoutInput = uv.layoutInput
        // Only attributes that affect drawing changed
        val force = if (layoutInput === previousLayoutInput) {
            false
        } else !layoutInput.key.equals(previousLayoutInput.key)
        val textChanged = text != uv.text
        if (textChanged) {
            uv.text = text
            uv.cachedParagraph = null
        }
        // This compares against the old layoutInput because the assignment comes after it, and any
        // later field that changed also sets the flag; for example, the same layoutInput with
        // maxLines going from 2 to 3 ends as true.
        var shouldInvalidateIntrinsics = !uv.layoutInput.hasSameLayoutAttributes(layoutInput)
        uv.layoutInput = layoutInput
        if (uv.maxLines != maxLines) {
            uv.maxLines = maxLines
            shouldInvalidateIntrinsics = true
        }
        if (uv.minLines != minLines) {
            uv.minLines = minLines
            shouldInvalidateIntrinsics = true
        }
        if (uv.softWrap != softWrap) {
            uv.softWrap = softWrap
            shouldInvalidateIntrinsics = true
        }
        if (uv.textStyle != textStyle) {
            uv.textStyle = textStyle
            shouldInvalidateIntrinsics = true
        }
        if (uv.overflow != overflow) {
            uv.overflow = overflow
            shouldInvalidateIntrinsics = true
        }
        if (textChanged || shouldInvalidateIntrinsics) {
            uv.detailModel().also {
                it.text = uv.text
                it.layoutInput = uv.layoutInput
                it.textStyle = uv.textStyle
                it.overflow = uv.overflow
                it.softWrap = uv.softWrap
                it.minLines = uv.minLines
                it.maxLines = uv.maxLines
                // Shifts the existing flags left by two bits and sets the 2 bit; for example, 1
                // becomes 6.
                it.dirtyFlags = it.dirtyFlags shl 2 or 2L
                it.commit()
            }
        }
        if (uv.isAttached) {
            // Semantics are rebuilt when the text changed, or on a key change only when a
            // paragraph already exists.
            if (textChanged || (force && uv.paragraph != null)) {
                uv.owner.invalidateSemantics()
            }
            if (textChanged || shouldInvalidateIntrinsics) {
                uv.owner.invalidateMeasurements()
                // When both a layout change and force hold, Refresher.refresh runs twice in one
                // update.
                Refresher.refresh(uv)
            }
            if (force) {
                Refresher.refresh(uv)
            }
        }
    }

    override fun equals(other: Any?) = if (this === other) true else other is TextLayoutElement && text == other.text && layoutInput == other.layoutInput && textStyle == other.textStyle && overflow == other.overflow && softWrap == other.softWrap && minLines == other.minLines && maxLines == other.maxLines

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + layoutInput.hashCode()
        result = 31 * result + textStyle.hashCode()
        result = 31 * result + overflow
        result = 31 * result + softWrap.hashCode()
        result = 31 * result + minLines
        result = 31 * result + maxLines
        // This is the same as adding one more zero term and does not change which elements hash
        // equal.
        result *= 31

        return result
    }
}
