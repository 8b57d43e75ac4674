/*
 * Equality depends only on type: any two EmptyValue instances are equal, and anything else, null
 * included, is not.
 */
package unnamed;

@TypeMarker
final public class EmptyValue {
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        else if (!(other instanceof EmptyValue)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
