/*
 * Static helpers that always throw, either IllegalArgumentException or IllegalStateException,
 * carrying the given message.
 */
package unnamed;

public final class PreconditionChecks {

    public static final void failIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void failIllegalState(String str) {
        throw new IllegalStateException(str);
    }
}
