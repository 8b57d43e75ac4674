/*
 * Draws a brush into a DrawBuilder, using one of three ways chosen from the fields captured at
 * construction. prepare() always runs first. When $fastCacheBug is set, it draws directly.
 * Otherwise it compares the float in the upper half of $drawArgBlendMode with $mitreLimitValue. If
 * that float is smaller, it draws clipped to a rectangle inset by $phase. If not, it draws with a
 * value scaled by $mitreLimitValue together with the stored positions and spec. It always returns
 * Unit.
 */
package unnamed;

public final class PathDrawAction implements Function1 {
    public final boolean $fastCacheBug;
    public final Brush $brush;
    public final long $drawArgBlendMode;
    public final float $mitreLimitValue;
    public final float $phase;
    public final long $positionMillis;
    public final long $strokeWidthPx;
    public final AnimationSpec $this_asVectorConverter;

    public PathDrawAction(boolean z, Brush brush, long j, float f, float f2, long j2, long j3, AnimationSpec animationSpec) {
        this.$fastCacheBug = z;
        this.$brush = brush;
        this.$drawArgBlendMode = j;
        this.$mitreLimitValue = f;
        this.$phase = f2;
        this.$positionMillis = j2;
        this.$strokeWidthPx = j3;
        this.$this_asVectorConverter = animationSpec;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawBuilder drawBuilder = (DrawBuilder) obj;
        drawBuilder.prepare();
        if (this.$fastCacheBug) {
            Brush brush = this.$brush;
            long j = this.$drawArgBlendMode;
            DrawModifiers.draw(drawBuilder, brush, 0, 0, j, 0.0f, null, null, 246);
        } else if (Float.intBitsToFloat((int) (this.$drawArgBlendMode >> 32)) < this.$mitreLimitValue) {
            // The two floats packed in getSize(), upper then lower 32 bits, minus $phase give the
            // right and bottom of the clip. For example, 100 by 40 with phase 4 clips to
            // (4,4)-(96,36).
            float intBitsToFloat = Float.intBitsToFloat((int) (drawBuilder.getSize() >> 32));
            float f = this.$phase;
            float f2 = intBitsToFloat - f;
            float intBitsToFloat2 = Float.intBitsToFloat((int) (drawBuilder.getSize() & 4294967295L)) - f;
            DrawScope drawScope = drawBuilder.getDrawScope();
            long savedState = drawScope.saveState();
            drawScope.getCanvas().save();
            try {
                drawScope.canvas.clipRect(f, f, f2, intBitsToFloat2, 0);
                DrawModifiers.draw(drawBuilder, this.$brush, 0, 0, this.$drawArgBlendMode, 0.0f, null, null, 246);
                // Restoring in both the normal path and the catch keeps the saved state balanced
                // even when the draw throws.
                Lifecycle.restoreState(drawScope, savedState);
            } catch (Throwable th) {
                Lifecycle.restoreState(drawScope, savedState);
                throw th;
            }
        } else {
            long scaledOffset = ColorMath.scaleAlpha(this.$drawArgBlendMode, this.$mitreLimitValue);
            float f4 = 0.0f;
            DrawModifiers.draw(drawBuilder, this.$brush, this.$positionMillis, this.$strokeWidthPx, scaledOffset, f4, this.$this_asVectorConverter, null, 208);
        }
        return Unit.INSTANCE;
    }
}
