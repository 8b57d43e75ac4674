/*
 * Wraps a boxed Float in a Dp; a null argument fails when it is unboxed.
 */
package unnamed;

public final class FloatToDpMapper implements Function1<Float, Dp> {

    @Override
    public final Dp invoke(Float dp) {
        float value = dp;
        return new Dp(value);
    }
}
