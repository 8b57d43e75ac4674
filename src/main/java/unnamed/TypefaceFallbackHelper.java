/*
 * Sets the named system font family as the fallback on the given builder.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceFallbackHelper {
    public static void applySystemFallback(Typeface.CustomFallbackBuilder customFallbackBuilder, String familyName) {
        customFallbackBuilder.setSystemFallback(familyName);
    }
}
