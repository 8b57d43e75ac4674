/*
 * Sets a text selection request builder to include a text classification in its result.
 */
package unnamed;

import android.view.textclassifier.TextSelection;

public final class TextSelectionKt {
    public static void enableTextClassification(TextSelection.Request.Builder builder) {
        builder.setIncludeTextClassification(true);
    }
}
