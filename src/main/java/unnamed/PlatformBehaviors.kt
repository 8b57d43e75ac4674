package unnamed

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier

/**
 * [SelectionBehaviors] backed by the platform [TextClassifier].
 *
 * The last classification is cached together with its text and range, so that a repeated
 * request for the same text and range does not call the platform again.
 *
 * @param dispatcher The context that classification runs on.
 * @param context The current application [Context].
 * @param settingsSource [SettingsSource] given by the caller.
 * @param userLocales The locales passed to the platform [TextClassifier]. If this is null,
 * the current primary locale is used.
 */
class PlatformBehaviors(
    private val dispatcher: DispatchContext,
    private val context: Context,
    val settingsSource: SettingsSource,
    val userLocales: UserLocaleList?
) : SelectionBehaviors {

    /**
     * Guards reads and writes of resultState against concurrent classify calls.
     */
    private val mutex = CoroutineMutex()
    private val resultState = mutableValueOf<TextClassificationResult?>(null)
    /**
     * Guards the one-time fetch of textClassifier, which happens outside coroutines.
     */
    private val lock = Any()

    var textClassifier: TextClassifier? = null

    private suspend fun classifyAndCache(
        text: CharSequence,
        range: Long,
        textClassifier: TextClassifier
    ) {
        // Nothing to do if this text and range were classified already.
        mutex.lock(null)
        try {
            val result = resultState.value
            if (result != null && PackedTextRange.rangeEquals(range, result.range) && text == result.text) {
                return
            }
        } finally {
            mutex.unlock(null)
        }
        ClassifierHooks.beforeClassify()
        // The platform call runs outside the mutex. Concurrent requests for the same uncached text
        // and range may each classify, and the last result to be stored stays.
        val classification = textClassifier.classifyText(
            TextClassification.Request.Builder(text, PackedTextRange.start(range), PackedTextRange.end(range))
                .setDefaultLocales(getLocales())
                .build()
        )
        mutex.lock(null)
        try {
            // Only one entry is kept, so each new text or range replaces the previous result.
            resultState.value = TextClassificationResult(text, range, classification)
        } finally {
            mutex.unlock(null)
        }
    }

    override suspend fun suggestSelection(text: String, range: Long) {
        // Empty text or a collapsed range is never classified, and the cached entry stays
        // unchanged.
        if (text.isEmpty() || PackedTextRange.isCollapsed(range)) return
        withClassifier { classifier -> classifyAndCache(text, range, classifier) }
    }

    override suspend fun suggestSelectionFromContext(text: String, range: Long) {
        if (text.isEmpty() || PackedTextRange.isCollapsed(range)) return
        withClassifier { classifier -> classifyAndCache(text, range, classifier) }
    }

    /**
     * Classifies the text in [range] of [text], returning the cached [TextClassification],
     * or null if [text] is empty or [range] is collapsed.
     */
    override suspend fun classifyText(text: CharSequence, range: Long): TextClassification? {
        if (text.isEmpty() || PackedTextRange.isCollapsed(range)) return null
        return withClassifier { classifier ->
            classifyAndCache(text, range, classifier)
            // Another call may have replaced the cache meanwhile; its result is for another text
            // or range, so none is returned.
            mutex.lock(null)
            try {
                val result = resultState.value
                if (result != null && PackedTextRange.rangeEquals(range, result.range) && text == result.text) {
                    result.classification
                } else {
                    null
                }
            } finally {
                mutex.unlock(null)
            }
        }
    }

    /**
     * Runs [block] on [dispatcher] with the platform [TextClassifier].
     */
    private suspend fun <T> withClassifier(block: suspend (TextClassifier) -> T): T =
        RoomWriter.runInContext(dispatcher) { block(getTextClassifier()) }

    /**
     * Returns the cached [TextClassifier], fetching it from [context] on first use.
     */
    internal fun getTextClassifier(): TextClassifier = synchronized(lock) {
        // The classifier is fetched once. Later calls return the stored one, including one
        // assigned through the public property.
        textClassifier ?: context.getSystemService(TextClassificationManager::class.java)
            .textClassifier.also { textClassifier = it }
    }

    /**
     * Returns the locales to pass to the platform [TextClassifier].
     */
    fun getLocales(): LocaleList {
        val userLocales = userLocales
        if (userLocales != null) {
            // Keeps the order of userLocales, so the first one becomes the platform's preferred
            // locale.
            val locales = userLocales.map { it.platformLocale }.toTypedArray()
            return LocaleList(*locales)
        }
        LocaleHooks.beforeDefaultLocales()
        // Without user locales, only the current primary locale is passed.
        return LocaleList(PlatformLocales.instance.current().primary().platformLocale)
    }
}
