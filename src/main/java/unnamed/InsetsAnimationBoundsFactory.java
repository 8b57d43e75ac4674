/*
 * Wraps the WindowInsetsAnimation.Bounds constructor, which takes the lower bound first and then
 * the upper bound. The platform type needs API level 30.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

public final class InsetsAnimationBoundsFactory {
    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }
}
