/*
 * Fixed set of five scroll-flag pairs, each an isEnabled and an isCollapsible flag, built once in
 * the static initializer. Four are exposed as named constants, and VALUES lists all five in
 * construction order.
 */
package unnamed;

public final class ScrollFlags {
    public static final ScrollFlags PRIMARY;
    public static final ScrollFlags QUATERNARY;
    public static final ScrollFlags SECONDARY;
    public static final ScrollFlags TERTIARY;
    public static final ScrollFlags[] VALUES;
    public final boolean isCollapsible;
    public final boolean isEnabled;

    static {
        ScrollFlags scrollFlags = new ScrollFlags(0, true, false);
        PRIMARY = scrollFlags;
        ScrollFlags scrollFlags2 = new ScrollFlags(1, true, true);
        ScrollFlags scrollFlags3 = new ScrollFlags(2, false, false);
        SECONDARY = scrollFlags3;
        ScrollFlags scrollFlags4 = new ScrollFlags(3, true, false);
        TERTIARY = scrollFlags4;
        ScrollFlags scrollFlags5 = new ScrollFlags(4, true, false);
        QUATERNARY = scrollFlags5;
        // The entry at index 1 has no named constant and is the only one with isCollapsible true;
        // it is reachable only through VALUES.
        VALUES = new ScrollFlags[]{scrollFlags, scrollFlags2, scrollFlags3, scrollFlags4, scrollFlags5};
    }

    public ScrollFlags(int index, boolean isEnabled, boolean isCollapsible) {
        this.isEnabled = isEnabled;
        this.isCollapsible = isCollapsible;
    }
}
