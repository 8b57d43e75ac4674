/*
 * Builds spring and tween animation specs, filling each argument whose bit is set in mask with a
 * fixed default instead of the passed value.
 */
package unnamed;

public final class AnimationSpecs {
    public static SpringSpec spring$default(float dampingRatio, float stiffness, Object visibilityThreshold, int mask) {
        float ratio = (mask & 1) != 0 ? 1.0F : dampingRatio;
        float springStiffness = (mask & 2) != 0 ? 1500.0F : stiffness;
        Object threshold = (mask & 4) != 0 ? null : visibilityThreshold;
        return new SpringSpec<>(ratio, springStiffness, threshold);
    }

    public static TweenSpec tween$default(int durationMillis, Easing easing, int mask) {
        // Bit 1 picks 300 ms and bit 4 picks FAST_OUT_SLOW_IN, so mask 5 gives a 300 ms tween with
        // that easing whatever was passed.
        int duration = (mask & 1) != 0 ? 300 : durationMillis;
        Easing chosenEasing = (mask & 4) != 0 ? Easings.FAST_OUT_SLOW_IN : easing;
        return new TweenSpec<>(duration, chosenEasing);
    }
}
