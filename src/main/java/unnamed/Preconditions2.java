/*
 * Static helpers that throw an IllegalArgumentException or an IllegalStateException with the given
 * message and never return normally.
 */
package unnamed;

public final class Preconditions2 {
    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
