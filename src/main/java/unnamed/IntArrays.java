/*
 * Holds a shared zero-length int array; the static block also constructs a w65.
 */
package unnamed;

public final class IntArrays {

    public static final int[] EMPTY_INTS;

    static {
        new w65(0);
        EMPTY_INTS = new int[0];
    }
}
