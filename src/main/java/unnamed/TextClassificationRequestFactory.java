/*
 * Returns a new platform TextClassification request builder for the text span from startIndex to
 * endIndex, without building the request.
 */
package unnamed;

import android.view.textclassifier.TextClassification;

public final class TextClassificationRequestFactory {

	public static TextClassification.Request.Builder newRequestBuilder(CharSequence text, int startIndex, int endIndex) {
		return new TextClassification.Request.Builder(text, startIndex, endIndex);

	}
}
