/*
 * Each helper always throws the named exception with the given message and never returns. The Void
 * return type lets callers use throwIllegalStateAsVoid where a value is expected.
 */
package unnamed;

public final class ThrowHelpersKt {

    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static final Void throwIllegalStateAsVoid(String str) {
        throw new IllegalStateException(str);
    }

    public static final void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }
}
