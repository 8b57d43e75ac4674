/*
 * Holds one int constant, ZERO, set to 0 at class initialization.
 */
package unnamed;

public final class Defaults {
    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
