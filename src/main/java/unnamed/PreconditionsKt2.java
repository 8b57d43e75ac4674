/*
 * Helpers that always throw the named exception with the message given. The `Void`-typed variants
 * never return normally, so a call can stand where a value is expected.
 */
package unnamed;

public final class PreconditionsKt2 {

    public static final Void failIllegalArgumentNullable(String p0) {
        throw new IllegalArgumentException(p0);
    }

    public static final void failIllegalArgument(String p0) {
        throw new IllegalArgumentException(p0);
    }

    public static final void failIllegalState(String p0) {
        throw new IllegalStateException(p0);
    }

    public static final Void failIllegalStateNullable(String p0) {
        throw new IllegalStateException(p0);
    }

    public static final void failIndexOutOfBounds(String p0) {
        throw new IndexOutOfBoundsException(p0);
    }
}
