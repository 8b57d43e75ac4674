/*
 * Throw helpers: each method always throws an IllegalStateException or IllegalArgumentException
 * carrying the given message, so none of them returns normally.
 */
package unnamed;

public final class PreconditionsKt {
    public static final Void failWithIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }
}
