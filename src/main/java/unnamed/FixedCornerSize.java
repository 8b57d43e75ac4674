/*
 * A corner size given as a fixed dp value, converted to pixels through the density without regard
 * to the size of the shape it is applied to.
 */
package unnamed;

public final class FixedCornerSize implements CornerSizeSpec {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float toPx(long size, DensityProvider density) {
        // The long size argument is unused, so the result depends only on the stored value and the
        // density.
        return density.toPx(this.size);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof FixedCornerSize && DpUnits.areEqual(this.size, ((FixedCornerSize) obj).size);
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.size + "";
    }
}
