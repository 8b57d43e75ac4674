/*
 * Asks a platform TextClassifier to suggest a selection for a range of text and returns the
 * suggested range. The request carries the default locales from PlatformBehaviors, and on API 31
 * and up it also asks for text classification. A classification that comes back with the selection
 * is stored in resultState under the mutex. Otherwise classifyAndCache is called with the
 * suggested range.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier

internal class SuggestSelectionCoroutine(
    private val textSpan: CharSequence,
    private val textRange: Long,
    private val currentSelectionSpan: PlatformBehaviors
) : suspend (TextClassifier) -> TextRange {
    override suspend operator fun invoke(textClassifier: TextClassifier): TextRange {
        Tracing.begin()
        // textRange holds a packed start and end, and TextRange unpacks them into the request
        // bounds.
        val start = TextRange(textRange).start
        val end = TextRange(textRange).end
        val selectionRequest = SelectionRequestFactory.create(textSpan, start, end)
        selectionRequest.setDefaultLocales(currentSelectionSpan.getLocales())
        if (Build.VERSION.SDK_INT >= 31) {
            enableTextClassification(selectionRequest)
        }
        val selection = textClassifier.suggestSelection(selectionRequest.build())
        val selectionSpan = packRange(selection.selectionStartIndex, selection.selectionEndIndex)
        // The classification returned with the selection is reused when present. Below API 31, or
        // when it is null, classifyAndCache produces it instead.
        if (Build.VERSION.SDK_INT >= 31 && selection.textClassification != null) {
            // The write to resultState happens while holding the lock, and finally releases it
            // even if the write throws.
            currentSelectionSpan.mutex.lock()
            try {
                currentSelectionSpan.resultState.value =
                    TextClassificationResult(
                        textSpan,
                        selectionSpan,
                        selection.textClassification!!
                    )
            } finally {
                currentSelectionSpan.mutex.unlock()
            }
        } else {
            currentSelectionSpan.classifyAndCache(textSpan, selectionSpan, textClassifier)
        }

        return TextRange(selectionSpan)
    }

}
