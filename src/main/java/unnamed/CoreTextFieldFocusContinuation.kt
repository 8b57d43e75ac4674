package unnamed

/** Brings the end of the current selection into view. */
private class CoreTextFieldFocusContinuation(
    private val scrollHandler: BringIntoViewRequester,
    private val textFieldValue: TextFieldValue,
    private val layoutState: LegacyTextFieldState,
    private val textLayoutHolder: TextLayoutResultProxy,
    private val selectionUpdater: OffsetMapping,
) {
    suspend fun focus() {
        val layoutResult = layoutState.textDelegate
        val textLayout = textLayoutHolder.value
        with(textFieldValue) {
            // selection.max is the later end of the selection, whichever direction it was made in.
            val raw = selection.max
            // Bounds are measured at the selection end mapped into the transformed text.
            val transformed = selectionUpdater.originalToTransformed(raw)
            // An offset inside the text uses its own box. An offset at the end uses the previous
            // character, e.g. offset 5 in a 5-character text measures index 4.
            val rect = when {
                transformed < textLayout.layoutInput.text.length ->
                    textLayout.getBoundingBox(transformed)
                transformed != 0 -> {
                    val prevIndex = transformed - 1
                    textLayout.getBoundingBox(prevIndex)
                }
                else -> {
                    val defaultSize = computeSizeForDefaultText(
                        layoutResult.style,
                        layoutResult.density,
                        layoutResult.fontFamilyResolver,
                    )
                    val height = defaultSize.height
                    Rect(
                        left = 0f,
                        top = 0f,
                        right = 1f,
                        bottom = height.toFloat(),
                    )
                }
            }
            scrollHandler.bringIntoView(rect)
        }
    }
}
