/*
 * Mutable holder for a tint list, a blend mode and two flags, with no behavior of its own.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * 着色配置，封装了 TintList 和 TintMode
 */
public final class TintConfig {
   public boolean applyTint;
   public boolean hasTint;
   public PorterDuff.Mode tintMode;
   public ColorStateList tintList;
}
