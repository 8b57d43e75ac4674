/*
 * DEFAULT_VALUE is set in the static block, so it is not a compile-time constant.
 */
package unnamed;

public final class ThemeDefaults {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Forces SharedSpecs to initialize.
        ModelSpec.Entry entry = SharedSpecs.DEFAULT;
    }
}
