/*
 * An immutable value class that holds a name, a colour list, two xi0 values, an int colour space
 * and a set of float and int parameters, with field-by-field equality and a hash built over the
 * same fields. Reference fields are compared through x24.a, and primitive fields with == or !=.
 * For floats, that makes 0.0f equal -0.0f, and a NaN in one field makes two distinct instances
 * unequal. hashCode reads name and $colors directly, so both must be non-null. The two xi0 fields
 * may be null; each then adds 0 to the hash.
 */
package unnamed;

import java.util.List;

public final class ShapeStyle extends vb8 {
    public final String name;
    public final List<fr5> $colors;
    public final int $colorSpace;
    public final xi0 $start;
    public final float $startAngle;
    public final xi0 $stop;
    public final float $gradientRadius;
    public final float $centerX;
    public final int $$default;
    public final int $$changed0;
    public final float $center;
    public final float $centerY;
    public final float $containerSize;
    public final float $$changed1;

    /**
     * Each argument goes to the matching field in order. Note that the last parameter, a float, is
     * stored in $$changed1.
     */
    public ShapeStyle(String name, List list, int i, xi0 brush, float f, xi0 brush2, float f2, float f3, int i2, int i3, float f4, float f5, float f6, float f7) {
        this.name = name;
        this.$colors = list;
        this.$colorSpace = i;
        this.$start = brush;
        this.$startAngle = f;
        this.$stop = brush2;
        this.$gradientRadius = f2;
        this.$centerX = f3;
        this.$$default = i2;
        this.$$changed0 = i3;
        this.$center = f4;
        this.$centerY = f5;
        this.$containerSize = f6;
        this.$$changed1 = f7;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> cls = obj.getClass();
        // An exact class match is required, not just instanceof.
        if (ShapeStyle.class != cls) {
            return false;
        }
        ShapeStyle other = (ShapeStyle) obj;
        if (!x24.a(this.name, other.name)) {
            return false;
        }
        if (!x24.a(this.$start, other.$start)) {
            return false;
        }
        if (this.$startAngle != other.$startAngle) {
            return false;
        }
        if (!x24.a(this.$stop, other.$stop)) {
            return false;
        }
        if (this.$gradientRadius != other.$gradientRadius) {
            return false;
        }
        if (this.$centerX != other.$centerX) {
            return false;
        }
        if (this.$$default != other.$$default) {
            return false;
        }
        if (this.$$changed0 != other.$$changed0) {
            return false;
        }
        if (this.$center != other.$center) {
            return false;
        }
        if (this.$centerY != other.$centerY) {
            return false;
        }
        if (this.$containerSize != other.$containerSize) {
            return false;
        }
        if (this.$$changed1 != other.$$changed1) {
            return false;
        }
        if (this.$colorSpace != other.$colorSpace) {
            return false;
        }
        // $colors is compared last, after all the cheap primitive checks have passed.
        return x24.a(this.$colors, other.$colors);
    }

    @Override
    public final int hashCode() {
        // The hash starts from name.hashCode() times 31, adds the hash of $colors, and multiplies
        // by 31 again. Each float after that is folded in through jm2.c, and the int fields are
        // added between steps.
        int i = this.name.hashCode() * 31;
        int i1 = (this.$colors.hashCode() + i) * 31;
        xi0 start = this.$start;
        int result = jm2.c((i1 + (start != null ? start.hashCode() : 0)) * 31, this.$startAngle, 31);
        xi0 stop = this.$stop;
        // $colorSpace is added last, with no further multiply, so two instances that differ only
        // there get hashes one colour-space step apart.
        return jm2.c(jm2.c(jm2.c(jm2.c(((jm2.c(jm2.c((result + (stop != null ? stop.hashCode() : 0)) * 31, this.$gradientRadius, 31), this.$centerX, 31) + this.$$default)
                * 31 + this.$$changed0) * 31, this.$center, 31), this.$centerY, 31), this.$containerSize, 31), this.$$changed1, 31) + this.$colorSpace;
    }

    public ShapeStyle() {
        // throw null always raises NullPointerException, so instances can only come from the full
        // constructor.
        throw null;
    }
}
