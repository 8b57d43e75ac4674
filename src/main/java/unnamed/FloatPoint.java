/*
 * Immutable pair of float coordinates with Euclidean distance, value equality and a text form.
 */
package unnamed;

public class FloatPoint {
    public final float horizontal;
    public final float vertical;

    public FloatPoint(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public static float distance(FloatPoint first, FloatPoint second) {
        float dx = first.horizontal - second.horizontal;
        float dy = first.vertical - second.vertical;
        // Example: (3,4) and (0,0) give dx 3 and dy 4, so sqrt(9+16) = 5.
        float result = (float) Math.sqrt(dy * dy + dx * dx);
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FloatPoint)) {
            return false;
        }
        FloatPoint that = (FloatPoint) obj;
        // Compares with ==, so a point holding NaN is never equal to any point, itself included.
        return this.horizontal == that.horizontal &&
                this.vertical == that.vertical;
    }

    @Override
    public final int hashCode() {
        // Mixes the raw bit patterns with multiplier 31, and any int overflow simply wraps.
        return (Float.floatToIntBits(this.horizontal) * 31) +
                Float.floatToIntBits(this.vertical);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("(");
        sb.append(this.horizontal);
        sb.append(',');
        return StringBuilderUtil.appendAndBuild(sb, this.vertical, ')');
    }
}
