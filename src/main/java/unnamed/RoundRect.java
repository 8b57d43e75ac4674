/*
 * Immutable rectangle with four corner radii. Each corner is a long that holds the x radius's
 * float bits in its high 32 bits and the y radius's float bits in its low 32 bits. Equality
 * compares the edges with Float.compare and the corners through GeometryMath, and the hash uses
 * the same eight fields. toString picks the shortest form that still describes every corner.
 */
package unnamed;

public final class RoundRect {

    static {
        // Runs once when the class loads; the value HexUtils.create returns is not kept.
        HexUtils.create(0.0f, 0.0f, 0.0f, 0.0f, 0L);
    }

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    /**
     * Each corner packs two float bit patterns: x in the high 32 bits and y in the low 32 bits.
     */
    public final long topLeft;
    public final long topRight;
    public final long bottomRight;
    public final long bottomLeft;

    public RoundRect(float left, float top, float right, float bottom, long topLeft, long topRight, long bottomRight, long bottomLeft) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    /**
     * Top and bottom are not ordered, so the height is negative when bottom is less than top, e.g.
     * top 10 and bottom 4 give -6.
     */
    public final float getHeight() {
        return this.bottom - this.top;
    }

    public final float getWidth() {
        return this.right - this.left;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoundRect)) {
            return false;
        }
        RoundRect roundRect = (RoundRect) other;
        // Float.compare counts NaN as equal to itself and 0.0f as different from -0.0f, unlike ==.
        return Float.compare(this.left, roundRect.left) == 0 && Float.compare(this.top, roundRect.top) == 0 && Float.compare(this.right, roundRect.right) == 0 && Float.compare(this.bottom, roundRect.bottom) == 0 && GeometryMath.longsEqual(this.topLeft, roundRect.topLeft) && GeometryMath.longsEqual(this.topRight, roundRect.topRight) && GeometryMath.longsEqual(this.bottomRight, roundRect.bottomRight) && GeometryMath.longsEqual(this.bottomLeft, roundRect.bottomLeft);
    }

    @Override
    public final int hashCode() {
        // Folds the four edges into a running hash with multiplier 31 through
        // ActivityNavigator.mixHash. Each corner is then folded in as its high 32 bits XOR its low
        // 32 bits, in the order topLeft, topRight, bottomRight, bottomLeft.
        int c = ActivityNavigator.mixHash(ActivityNavigator.mixHash(ActivityNavigator.mixHash(Float.floatToIntBits(this.left) * 31, this.top, 31), this.right, 31), this.bottom, 31);
        long topLeft = this.topLeft;
        long topRight = this.topRight;
        long bottomRight = this.bottomRight;
        long bottomLeft = this.bottomLeft;
        return ((int) (bottomLeft ^ (bottomLeft >>> 32))) + (((int) (bottomRight ^ (bottomRight >>> 32))) + (((int) (topRight ^ (topRight >>> 32))) + (((int) (topLeft ^ (topLeft >>> 32))) + c) * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        String rect = FloatFormat.format(this.left) + ", " + FloatFormat.format(this.top) + ", " + FloatFormat.format(this.right) + ", " + FloatFormat.format(this.bottom);
        long topLeft = this.topLeft;
        long topRight = this.topRight;
        // The short forms apply only when all four corners are equal; otherwise each corner is
        // printed through GeometryMath.cornerRadiusToString.
        if (GeometryMath.longsEqual(topLeft, topRight)) {
            long upperRight = this.topRight;
            long bottomRight = this.bottomRight;
            if (GeometryMath.longsEqual(upperRight, bottomRight) && GeometryMath.longsEqual(bottomRight, this.bottomLeft)) {
                // When the x and y halves of the shared corner are equal, such as both 2, one
                // radius= value is printed; otherwise x= and y= are printed. NaN halves never
                // compare equal, so they always take the x and y form.
                if (Float.intBitsToFloat((int) (topLeft >> 32)) == Float.intBitsToFloat((int) (4294967295L & topLeft))) {
                    StringBuilder a = StringBuilderUtils.start("RoundRect(rect=", rect, ", radius=");
                    a.append(FloatFormat.format(Float.intBitsToFloat((int) (topLeft >> 32))));
                    a.append(')');
                    return a.toString();
                }
                StringBuilder a2 = StringBuilderUtils.start("RoundRect(rect=", rect, ", x=");
                a2.append(FloatFormat.format(Float.intBitsToFloat((int) (topLeft >> 32))));
                a2.append(", y=");
                a2.append(FloatFormat.format(Float.intBitsToFloat((int) (topLeft & 4294967295L))));
                a2.append(')');
                return a2.toString();
            }
        }
        StringBuilder a3 = StringBuilderUtils.start("RoundRect(rect=", rect, ", topLeft=");
        a3.append(GeometryMath.cornerRadiusToString(topLeft));
        a3.append(", topRight=");
        a3.append(GeometryMath.cornerRadiusToString(topRight));
        a3.append(", bottomRight=");
        a3.append(GeometryMath.cornerRadiusToString(this.bottomRight));
        a3.append(", bottomLeft=");
        a3.append(GeometryMath.cornerRadiusToString(this.bottomLeft));
        a3.append(')');
        return a3.toString();
    }
}
