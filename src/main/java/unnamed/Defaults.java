package unnamed;

public final class Defaults {
    public static final int ZERO;

    static {
        ZERO = 0;
        // Reading the field makes its class initialize.
        int initial = SharedConstants.INITIAL;
    }
}
