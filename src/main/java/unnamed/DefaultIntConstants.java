/*
 * Holds one int constant, ZERO, which a static initializer sets to 0.
 */
package unnamed;

public final class DefaultIntConstants extends ConstantsBase {
    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
