/*
 * Float rectangle with mutable edges that can be narrowed, shifted by a packed offset and tested
 * for emptiness.
 */
package unnamed;

public final class MutableRect {

    public float bottom = 0.0F;

    public float left = 0.0F;

    public float right = 0.0F;

    public float top = 0.0F;

    /**
     * Keeps only the overlap with the given edges: larger left and top, smaller right and bottom.
     * For example, (0,0,10,10) with (5,-2,20,8) becomes (5,0,10,8).
     */
    public final void include(float f, float f2, float f3, float f4) {
        this.left = Math.max(f, this.left);
        this.top = Math.max(f2, this.top);
        this.right = Math.min(f3, this.right);
        this.bottom = Math.min(f4, this.bottom);
    }

    /**
     * Zero width or height counts as empty, so the all-zero default rectangle is empty.
     */
    public final boolean isEmpty() {
        return this.left >= this.right || this.top >= this.bottom;
    }

    // the high 32 bits hold the x offset, the low 32 bits the y offset, both as float bits
    public final void offset(long j) {
        float fIntBitsToFloat = Float.intBitsToFloat((int) (j >> 32));
        float fIntBitsToFloat2 = Float.intBitsToFloat((int) (j & 4294967295L));
        this.left += fIntBitsToFloat;
        this.top += fIntBitsToFloat2;
        this.right += fIntBitsToFloat;
        this.bottom += fIntBitsToFloat2;
    }

    @Override
    public final String toString() {
        return "MutableRect(" + FloatFormat.format(this.left) + ", " + FloatFormat.format(this.top) + ", " + FloatFormat.format(this.right) + ", " + FloatFormat.format(this.bottom) + ")";
    }
}
