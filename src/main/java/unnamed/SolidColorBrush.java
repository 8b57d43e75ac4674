package unnamed;

/**
 * A brush that fills with a solid color.
 */
public final class SolidColorBrush extends Brush {
    public final long color;

    /**
     * Constructs a solid color brush from the given color.
     * @param color The color to set the brush to.
     */
    public SolidColorBrush(long color) {
        this.color = color;
    }

    /**
     * Applies this color to {@code paint}, scaling its alpha by {@code alpha}, and clears any shader.
     */
    @Override
    public final void applyTo(float alpha, long size, Paint paint) {
        // Alpha is folded into the color below, so the paint's own alpha is reset to 1.
        paint.setAlpha(1.0f);

        long newColor = this.color;
        // Only rescaled when alpha differs from 1, e.g. a color alpha of 0.8 with alpha 0.5 gives
        // 0.4.
        if (alpha != 1.0f) {
            newColor = ColorMath.copyWithAlpha(this.color, ColorMath.alpha(this.color) * alpha);
        }
        paint.setColor(newColor);
        // Clearing the shader lets the solid color show; the call is skipped when none is set.
        if (paint.getShader() != null) {
            paint.setShader(null);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SolidColorBrush)) {
            return false;
        }
        SolidColorBrush that = (SolidColorBrush) other;
        // equals uses ColorMath.colorEquals and hashCode uses ColorMath.hash; keep the two
        // consistent if either changes.
        if (!ColorMath.colorEquals(this.color, that.color)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ColorMath.hash(this.color);
    }

    @Override
    public final String toString() {
        return "SolidColor(value=" + ColorMath.format(this.color) + ')';
    }
}
