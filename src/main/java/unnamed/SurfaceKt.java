/*
 * Surface composable plus helpers for its modifier and tinted color. Surface fills in defaults
 * chosen by the defaults bitmask and reads the elevation held in LocalAbsoluteTonalElevation. It
 * then provides the content color and that elevation to content, which fk7 draws.
 */
package unnamed;

public final class SurfaceKt {
    /**
     * Composition local for the absolute tonal elevation; dk7 supplies its value when nothing has
     * been provided.
     */
    public static final ib2 LocalAbsoluteTonalElevation;

    static {
        dk7 defaultFactory = new dk7();
        LocalAbsoluteTonalElevation = new ib2<>(defaultFactory);
    }

    public static final void Surface(k35 modifier, g67 shape, long color, long contentColor, x91 content, lc1 composer, int changed, int defaults) {
        // Bit 2 of defaults selects yh6.a as the shape, bit 4 the scheme's p color and bit 8 a
        // content color derived from the chosen color; e.g. defaults 6 replaces shape and color
        // but keeps contentColor.
        g67 actualShape = (defaults & 2) != 0 ? yh6.a : shape;
        long actualColor = (defaults & 4) != 0 ? ((t61) composer.F(x61.a)).p : color;
        long actualContentColor = (defaults & 8) != 0 ? x61.a(actualColor, composer) : contentColor;
        ib2 tonalElevationLocal = SurfaceKt.LocalAbsoluteTonalElevation;
        // Nothing is added to the inherited elevation, so children see the same value this surface
        // read.
        float absoluteElevation = ((x62) composer.F(tonalElevationLocal)).a + 0.0F;
        hd1.b(new e96[]{ag1.a_4.a(new n61(actualContentColor)), tonalElevationLocal.a(new x62(absoluteElevation))},
                y91.b(421772006, new fk7(modifier, actualShape, actualColor, absoluteElevation, content), composer), composer,
                56);
    }

    // Applies the shadow (when elevated), background and clip of a surface.
    public static final k35 surfaceModifier(k35 modifier, g67 shape, long backgroundColor, float shadowElevation) {
        k35.a modifierCompanion = k35.a.a;
        long shadowColor;
        return d74.a(z50.a(modifier.a(shadowElevation > 0.0F
                ? nh3.b(modifierCompanion, 1.0F, shadowElevation, p08.a, shape, false, shadowColor = qh3.a, shadowColor)
                : modifierCompanion).a(modifierCompanion), backgroundColor, shape), shape);
    }

    // Blends the surface tint over the surface color according to the elevation.
    public static final long surfaceColorAtElevation(long color, float elevation, lc1 composer) {
        t61 colorScheme = (t61) composer.F(x61.a);
        boolean tonalElevationEnabled = (Boolean) composer.F(x61.b);
        long surface = colorScheme.p;
        // Tinting happens only when n61.c matches color against the scheme's surface and tonal
        // elevation is enabled; otherwise color is returned as passed.
        if (n61.c(color, surface) && tonalElevationEnabled) {
            float zero = 0.0F;
            if (x62.b(elevation, 0.0F)) {
                return surface;
            }
            // Tint alpha grows with the log of elevation, e.g. elevation 1 gives (ln 2 × 4.5 + 2)
            // / 100 ≈ 0.051.
            float alpha = ((float) Math.log(elevation + 1.0F) * 4.5F + 2.0F) / 100.0F;
            long foreground = n61.a(n61.b(colorScheme.t, alpha), n61.f(surface));
            float backgroundAlpha = n61.d(surface);
            float foregroundAlpha = n61.d(foreground);
            float remaining = 1.0F - foregroundAlpha;
            // Source-over blending: with an opaque surface outAlpha is 1, and each channel becomes
            // surface × (1 − foregroundAlpha) + tint × foregroundAlpha. The zero checks avoid
            // dividing by a zero alpha.
            float outAlpha = backgroundAlpha * remaining + foregroundAlpha;
            float foregroundRed = n61.h(foreground);
            float backgroundRed = n61.h(surface);
            float red = outAlpha == 0.0F ? 0.0F : (backgroundRed * backgroundAlpha * remaining + foregroundRed * foregroundAlpha) / outAlpha;
            float foregroundGreen = n61.g(foreground);
            float backgroundGreen = n61.g(surface);
            float green = outAlpha == 0.0F ? 0.0F : (backgroundGreen * backgroundAlpha * remaining + foregroundGreen * foregroundAlpha) / outAlpha;
            float foregroundBlue = n61.e(foreground);
            float backgroundBlue = n61.e(surface);
            color = zn.e(red, green, outAlpha != 0.0F ? (backgroundBlue * backgroundAlpha * remaining + foregroundBlue * foregroundAlpha) / outAlpha : zero, outAlpha, n61.f(surface));
        }
        return color;
    }
}
