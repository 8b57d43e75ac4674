/*
 * Helpers that always throw, carrying the given message as IllegalArgumentException or
 * IllegalStateException.
 */
package unnamed;

public final class Failures {
    public static final void failIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void failIllegalState(String str) {
        throw new IllegalStateException(str);
    }
}
