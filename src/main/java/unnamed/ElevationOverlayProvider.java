/*
 * Tints a surface color to show elevation, using theme attributes read once at construction.
 * compositeOverlay changes a color only when the overlay attribute is on and the color's opaque
 * form equals the theme surface color; any other input comes back unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import com.peltavan.android.full.user.R;

public final class ElevationOverlayProvider {
    /**
     * Evaluates to 5 and is used as the alpha of the accent layer.
     */
    public static final int ELEVATION_OFFSET = (int) Math.round(5.1000000000000005d);
    public final int accentColor;
    public final float density;
    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlayProvider(Context context) {
        boolean overlayEnabled = ThemeUtils.getBoolean(context, R.attr.elevationOverlayEnabled, false);
        Integer resolveColorAttr = BadgeUtils.resolveColorAttr(R.attr.elevationOverlayColor, context);
        // A missing color attribute falls back to 0; an accent of 0 later skips the accent layer.
        int overlay = resolveColorAttr != null ? resolveColorAttr.intValue() : 0;
        Integer resolveColorAttr2 = BadgeUtils.resolveColorAttr(R.attr.elevationOverlayAccentColor, context);
        int accent = resolveColorAttr2 != null ? resolveColorAttr2.intValue() : 0;
        Integer resolveColorAttr3 = BadgeUtils.resolveColorAttr(R.attr.colorSurface, context);
        int surface = resolveColorAttr3 != null ? resolveColorAttr3.intValue() : 0;
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.enabled = overlayEnabled;
        this.overlayColor = overlay;
        this.accentColor = accent;
        this.surfaceColor = surface;
        this.density = displayDensity;
    }

    public final int compositeOverlay(float elevation, int color) {
        int accent;
        float min;
        if (this.enabled && ColorConverter.withAlpha(color, 255) == this.surfaceColor) {
            float displayDensity = this.density;
            if (displayDensity <= 0.0f || elevation <= 0.0f) {
                min = 0.0f;
            } else {
                // Example: elevation 8 at density 2 gives log1p(4) ≈ 1.609, and times 4.5 ≈ 7.24;
                // adding 2 and dividing by 100 gives a fraction of ≈ 0.0924, capped at 1.
                float log1p = ((float) Math.log1p(elevation / displayDensity)) * 4.5f;
                min = Math.min(((log1p + 2.0f) + 0.0f) / 100.0f, 1.0f);
            }
            // The input's alpha is saved, the blend works on the opaque color, and the alpha is
            // put back at the end.
            int alpha = Color.alpha(color);
            int applyElevation = BadgeUtils.applyElevation(ColorConverter.withAlpha(color, 255), min, this.overlayColor);
            if (min > 0.0f && (accent = this.accentColor) != 0) {
                applyElevation = ColorConverter.compositeOver(ColorConverter.withAlpha(accent, ELEVATION_OFFSET), applyElevation);
            }
            return ColorConverter.withAlpha(applyElevation, alpha);
        }
        return color;
    }
}
