package unnamed

import android.view.textclassifier.TextClassifier

/** Hands the text and its range to the selection behaviors with the given classifier. */
private class SelectionContextMenuContinuation(
    private val behaviors: PlatformSelectionBehaviorsImpl,
    private val text: CharSequence,
    private val offset: Long,
) {
    /**
     * A null classifier is forwarded unchanged, together with the text and its offset.
     */
    suspend operator fun invoke(textClassifier: TextClassifier?) {
        behaviors.classifyAndCache(text, offset, textClassifier)
    }
}
