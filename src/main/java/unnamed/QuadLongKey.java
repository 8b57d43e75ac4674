/*
 * Immutable key of four longs. Equality compares the fields one by one through
 * ColorMath.equalLongs, and the hash combines each field's hash with 31.
 */
package unnamed;

public final class QuadLongKey {
    public final long component1;
    public final long component2;
    public final long component3;
    public final long component4;

    public QuadLongKey(long j, long j2, long j3, long j4) {
        this.component1 = j;
        this.component2 = j2;
        this.component3 = j3;
        this.component4 = j4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof QuadLongKey)) {
            return false;
        }
        QuadLongKey quad3Object = (QuadLongKey) obj;
        if (!ColorMath.equalLongs(this.component1, quad3Object.component1) || !ColorMath.equalLongs(this.component2, quad3Object.component2) || !ColorMath.equalLongs(this.component3, quad3Object.component3) || !ColorMath.equalLongs(this.component4, quad3Object.component4)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as ((h1*31 + h2)*31 + h3)*31 + h4, so the same four values in a different order
        // usually hash differently.
        return ColorMath.hashLong(this.component4) + ((ColorMath.hashLong(this.component3) + ((ColorMath.hashLong(this.component2) + (ColorMath.hashLong(this.component1) * 31)) * 31)) * 31);
    }
}
