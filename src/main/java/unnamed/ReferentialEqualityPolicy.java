/*
 * Shared equivalence policy that treats two values as equal only when they are the same object, so
 * two distinct but equal strings count as different.
 */
package unnamed;

public final class ReferentialEqualityPolicy implements StateSource<Object> {
    public static final ReferentialEqualityPolicy INSTANCE;

    static {
        ReferentialEqualityPolicy referentialEqualityPolicy = new ReferentialEqualityPolicy();
        INSTANCE = referentialEqualityPolicy;
    }

    @Override
    public final boolean equivalent(Object first, Object second) {
        return first == second;
    }

    @Override
    public final String toString() {
        return "ReferentialEqualityPolicy";
    }
}
