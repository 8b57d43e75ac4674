/*
 * Wraps a platform color filter that blends one fixed color with a blend mode. It keeps the color
 * and mode so that equality, hashing and toString work on those values instead of on the platform
 * object.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class BlendColorFilter extends ColorFilterWrapper {
    public final int blendMode;
    public final long color;

    public BlendColorFilter(long color, int blendMode) {
        super(createFilter(color, blendMode));
        this.color = color;
        this.blendMode = blendMode;
    }

    /**
     * On API 29 and above the filter is built from a BlendMode. Older versions fall back to
     * PorterDuffColorFilter with the matching PorterDuff mode. Both receive the same ARGB int.
     */
    private static ColorFilter createFilter(long color, int blendMode) {
        if (Build.VERSION.SDK_INT >= 29) {
            NoOpHelper.noOp();
            return BlendModeHelper.createColorFilter(ColorConverter2.toArgb(color), BlendModeConverter.toBlendMode(blendMode));
        }
        return new PorterDuffColorFilter(ColorConverter2.toArgb(color), BlendModeConverter.toPorterDuffMode(blendMode));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlendColorFilter)) {
            return false;
        }
        BlendColorFilter blendColorFilter = (BlendColorFilter) obj;
        if (ColorMath.colorEquals(this.color, blendColorFilter.color) && this.blendMode == blendColorFilter.blendMode) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the same two fields that equals compares, so equal filters share a hash.
        return (ColorMath.colorHash(this.color) * 31) + this.blendMode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BlendModeColorFilter(color=");
        ColorFormatter.appendColor(this.color, ", blendMode=", sb);
        sb.append((Object) BlendModeNames.nameOf(this.blendMode));
        sb.append(')');
        return sb.toString();
    }
}
