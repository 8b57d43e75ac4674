/*
 * Compose callback that ignores its second argument and calls ComposeDispatch.dispatch with the
 * held node, the tap function, the composer, and changed flags built by spreadBitPairs(1).
 */
package unnamed;

public final class DispatchLambda3 implements Function2 {
    public final ComposeNode inline;
    public final Function1 tap;

    public DispatchLambda3(ComposeNode inline, Function1 tap, int component) {
        this.inline = inline;
        this.tap = tap;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Object composer = o;
        ((Number) o2).intValue();
        int changed = NeverEqualPolicy.spreadBitPairs(1);
        ComposeDispatch.dispatch(inline, tap, (Composer) composer, changed);
        return Unit.INSTANCE;
    }
}
