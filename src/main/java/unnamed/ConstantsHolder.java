/*
 * Holds DEFAULT_ID, a static constant set to 0 in the static initializer.
 */
package unnamed;

public final class ConstantsHolder {
    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
        new SizedList<>(0);
    }
}
