/*
 * Calls build on the given PrecomputedText.Params builder and discards the resulting Params.
 */
package unnamed;

import android.text.PrecomputedText;

public final class TextParamsBuilder {
    public static void buildParams(PrecomputedText.Params.Builder textParamsBuilder) {
        textParamsBuilder.build();
    }
}
