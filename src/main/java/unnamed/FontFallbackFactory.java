/*
 * Creates a Typeface.CustomFallbackBuilder whose first family is the one passed in.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;

public final class FontFallbackFactory {
    public static Typeface.CustomFallbackBuilder createFallbackBuilder(FontFamily family) {
        return new Typeface.CustomFallbackBuilder(family);
    }
}
