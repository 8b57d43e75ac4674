/*
 * Static helper that builds a BlendModeColorFilter from a colour and a blend mode.
 */
package unnamed;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class BlendModeHelper {
   public static BlendModeColorFilter createColorFilter(int color, BlendMode mode) {
      return new BlendModeColorFilter(color, mode);
   }
}
