/*
 * Returns its Long argument unchanged. Any other type throws ClassCastException.
 */
package unnamed;

public final class LongIdentityFunction implements Function1 {
    @Override public final Object invoke(Object l) {
        long v = ((Long) l).longValue();
        return v;
    }
}
