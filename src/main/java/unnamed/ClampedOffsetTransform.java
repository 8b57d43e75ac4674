/*
 * A function that clamps the components of an Oklab color into range and converts the result to
 * the color space given at construction.
 */
package unnamed;

public final class ClampedOffsetTransform extends Lambda implements Function1 {
    public final ColorSpaceInfo targetSpace;

    public ClampedOffsetTransform(ColorSpaceInfo colorSpace) {
        super(1);
        this.targetSpace = colorSpace;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LabColor color = (LabColor) obj;
        float clamp = 0.0F;
        float lightness = color.lightness;

        // Lightness and alpha are clamped to [0, 1], and the a and b axes to [-0.5, 0.5]. For
        // example, a = 0.7 becomes 0.5 and alpha = -0.2 becomes 0.
        if (lightness < 0) {
            lightness = 0.0f;
        }
        if (lightness > 1) {
            lightness = 1.0f;
        }
        float axisA = color.aAxis;
        if (axisA < -0.5f) {
            axisA = -0.5f;
        }
        if (axisA > 0.5f) {
            axisA = 0.5f;
        }
        float axisB = color.bAxis;
        float clamp2 = axisB < -0.5f ? -0.5f : axisB;
        if (axisB > 0.5f) {
            clamp2 = 0.5f;
        }
        float alpha = color.alpha;
        if (alpha < 0.0f) {
            clamp = 0.0f;
        } else {
            clamp = alpha;
        }
        if (clamp > 1.0f) {
            clamp = 1.0f;
        }

        // The clamped values are packed as an Oklab color, then converted to targetSpace and
        // wrapped.
        return new ColorMath(ColorMath.convert(ColorConverter2.pack(lightness, axisA, clamp2, clamp, ColorSpaceTable.oklab), this.targetSpace));
    }
}
