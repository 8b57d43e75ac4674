/*
 * Collects graphics-layer properties such as scale, alpha, translation, shadow colors, camera
 * distance, transform origin, shape, clip and compositing strategy, and records in a bit mask
 * which of them a setter changed. Each tracked setter compares against the current value and, only
 * when it differs, sets that property's bit and stores the new value. reset restores the defaults
 * through those setters and then clears the mask. Unit conversions go through the held density,
 * either directly or through helper classes that receive this scope.
 */
package unnamed;

public final class GraphicsLayerScope implements GraphicsLayerProperties {
    // Bit set of the properties changed since the last reset
    public int mutatedFields;
    public float translationX;
    public float translationY;
    public boolean clip;
    public RenderEffect renderEffect;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float alpha = 1.0f;
    public long ambientShadowColor;
    /**
     * Both shadow colors start from Offset.DEFAULT, the same value reset passes to their setters.
     */
    public long spotShadowColor = ambientShadowColor = Offset.DEFAULT;
    public float cameraDistance = 8.0f;
    public long transformOrigin = Color.DEFAULT;
    public Shape shape = RectangleShape.INSTANCE;
    /**
     * reset writes this same constant back directly, so it never sets a change bit.
     */
    public long size = 9205357640488583168L;
    public Density density = DensityFactory.create();
    public LayoutDirectionHolder layoutDirection = LayoutDirectionHolder.Ltr;
    public int compositingStrategy = 3;

    @Override
    public final long toSize(long j2) {
        return DensityHelper.toSize(j2, this);
    }

    /**
     * The rotation setters here take no argument and do nothing.
     */
    @Override
    public final void setRotationX() {
    }

    @Override
    public final float spToDp(long j2) {
        return FontScalingHelper.toDp(j2, this);
    }

    @Override
    public final float intPxToDp(int i2) {
        // The int is divided by the float density in floating point: with density 2, 3 px gives
        // 1.5 dp.
        return i2 / this.density.getDensity();
    }

    @Override
    public final float pxToDp(float f2) {
        return f2 / this.density.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.density.getFontScale();
    }

    @Override
    public final long pxToSp(float f2) {
        // Converts pixels to dp with pxToDp first, then hands the dp value to
        // FontScalingHelper.toSp.
        return FontScalingHelper.toSp(pxToDp(f2), this);
    }

    @Override
    public final void setShape(Shape shape) {
        if (!ObjectUtils.areEqual(this.shape, shape)) {
            // Bit 8192 marks a shape change, and ObjectUtils.areEqual decides whether the shape
            // differs.
            this.mutatedFields |= 8192;
            this.shape = shape;
        }
    }

    @Override
    public final long getSize() {
        return this.size;
    }

    @Override
    public final float toPx(float f2) {
        // Multiplies by the density: with density 2.5, 4 dp becomes 10 px.
        return this.density.getDensity() * f2;
    }

    @Override
    public final void setTranslationX(float f2) {
        if (this.translationX != f2) {
            this.mutatedFields |= 16;
            this.translationX = f2;
        }
    }

    @Override
    public final void setCompositingStrategy(int i2) {
        if (this.compositingStrategy != i2) {
            this.mutatedFields |= 524288;
            this.compositingStrategy = i2;
        }
    }

    public final void reset() {
        // These setters set bits wherever a value differs from its default. The final line clears
        // the whole mask, so it must stay last.
        setScaleX(1.0f);
        setScaleY(1.0f);
        setAlpha(1.0f);
        setTranslationX(0.0f);
        setTranslationY(0.0f);
        long j2 = Offset.DEFAULT;
        setAmbientShadowColor(j2);
        setSpotShadowColor(j2);
        setCameraDistance(8.0f);
        setTransformOrigin(Color.DEFAULT);
        setShape(RectangleShape.INSTANCE);
        setClip(false);
        setCompositingStrategy(3);
        // size and renderEffect are assigned directly and never set a change bit.
        this.size = 9205357640488583168L;
        this.renderEffect = null;
        this.mutatedFields = 0;
    }

    @Override
    public final void setRotationY() {
    }

    @Override
    public final void setRotationZ() {
    }

    @Override
    public final int roundSpToPx(long j2) {
        // Rounds the float from spToPx with Math.round, so 2.5 becomes 3 and -2.5 becomes -2.
        return Math.round(spToPx(j2));
    }

    @Override
    public final float getDensity() {
        return this.density.getDensity();
    }

    @Override
    public final void setAmbientShadowColor(long j2) {
        // ColorMath.areEqual decides whether the color differs, and bit 64 marks an ambient shadow
        // change.
        if (!ColorMath.areEqual(this.ambientShadowColor, j2)) {
            this.mutatedFields |= 64;
            this.ambientShadowColor = j2;
        }
    }

    @Override
    public final void setColorFilter() {
    }

    @Override
    public final void setBlendMode() {
    }

    @Override
    public final void setScaleX(float f2) {
        // This is a plain float comparison. Setting NaN always counts as a change because NaN !=
        // NaN, while 0.0f and -0.0f compare equal and set no bit.
        if (this.scaleX != f2) {
            this.mutatedFields |= 1;
            this.scaleX = f2;
        }
    }

    @Override
    public final void setClip(boolean z2) {
        if (this.clip != z2) {
            this.mutatedFields |= 16384;
            this.clip = z2;
        }
    }

    @Override
    public final void applyRenderEffect() {
    }

    @Override
    public final void setShadowElevation(float f2) {
    }

    @Override
    public final void setSpotShadowColor(long j2) {
        if (!ColorMath.areEqual(this.spotShadowColor, j2)) {
            this.mutatedFields |= 128;
            this.spotShadowColor = j2;
        }
    }

    @Override
    public final void setCameraDistance(float f2) {
        if (this.cameraDistance != f2) {
            this.mutatedFields |= 2048;
            this.cameraDistance = f2;
        }
    }

    @Override
    public final void setTranslationY(float f2) {
        if (this.translationY != f2) {
            this.mutatedFields |= 32;
            this.translationY = f2;
        }
    }

    @Override
    public final int roundToPx(float f2) {
        return DensityHelper.roundToPx(f2, this);
    }

    @Override
    public final long toDpSize(long j2) {
        return DensityHelper.toDpSize(j2, this);
    }

    @Override
    public final void setScaleY(float f2) {
        if (this.scaleY != f2) {
            this.mutatedFields |= 2;
            this.scaleY = f2;
        }
    }

    @Override
    public final void setTransformOrigin(long j2) {
        long current = this.transformOrigin;
        int marker = Color.MARKER;
        // The origin is compared as a raw long, so any differing bit pattern sets bit 4096.
        if (current != j2) {
            this.mutatedFields |= 4096;
            this.transformOrigin = j2;
        }
    }

    @Override
    public final void setAlpha(float f2) {
        if (this.alpha != f2) {
            this.mutatedFields |= 4;
            this.alpha = f2;
        }
    }

    @Override
    public final float spToPx(long j2) {
        return DensityHelper.spToPx(j2, this);
    }
}
