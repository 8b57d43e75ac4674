/*
 * Computes scroll constants once at class load: the platform scroll friction, ln 0.78 / ln 0.9 ≈
 * 2.358, and that value minus one ≈ 1.358.
 */
package unnamed;

import android.view.ViewConfiguration;

public final class ScrollConstants {
    public static final float scrollFriction;
    public static final double flingDeceleration;
    public static final double decelerationMinusOne;

    static {
        scrollFriction = ViewConfiguration.getScrollFriction();
        double log = Math.log(0.78d) / Math.log(0.9d);
        flingDeceleration = log;
        decelerationMinusOne = log - 1.0d;
    }
}
