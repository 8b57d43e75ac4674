package unnamed;

import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;

/**
 * Static helper that starts a FontFamily.Builder with one font.
 */
public final class FontFamilyHelper {
   public static FontFamily.Builder createBuilder(Font font) {
      return new FontFamily.Builder(font);
   }
}
