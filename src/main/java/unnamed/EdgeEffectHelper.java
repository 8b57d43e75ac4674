/*
 * Decides whether a fling is absorbed by an edge glow. It estimates the fling's travel distance
 * from the velocity with a friction-based decay model and compares it with the glow's current pull
 * distance scaled by f2. If the fling would not travel farther than that, the rounded velocity
 * goes to onAbsorb and f is returned as consumed; otherwise 0 is returned.
 */
package unnamed;

import android.os.Build;
import android.widget.EdgeEffect;

public final class EdgeEffectHelper {
    public static float absorbOverscroll(EdgeEffect edgeEffect, float f, float f2, DensityProvider density) {
        float friction = ScrollConstants.scrollFriction;
        // Standard gravity in inches per second squared times pixels per inch (160 × density), the
        // same form as the Android fling decay model.
        double physicalCoefficient = density.getDensity() * 386.0878F * 160.0F * 0.84F;
        double velocity = Math.abs(f) * 0.35F;
        double base = ScrollConstants.scrollFriction * physicalCoefficient;
        double log = Math.log(velocity / base);
        float exp = (float) (Math.exp(ScrollConstants.flingDeceleration / ScrollConstants.decelerationMinusOne * log) * base);
        int sdkInt = Build.VERSION.SDK_INT;
        // Before API 31 the pull distance counts as 0.
        if (exp <= (sdkInt >= 31 ? EdgeEffectDistanceHelper.distanceOf(edgeEffect) : 0.0f) * f2) {
            int roundToInt = FloatUtils.roundToInt(f);
            if (sdkInt >= 31) {
                edgeEffect.onAbsorb(roundToInt);
                return f;
            }
            // Before API 31, onAbsorb is called only on a finished effect, but f is returned in
            // either case.
            if (edgeEffect.isFinished()) {
                edgeEffect.onAbsorb(roundToInt);
            }
            return f;
        }
        return 0.0f;
    }
}
