/*
 * Restart lambda that calls FadeTransitions.crossfade again with the state, node, animation spec,
 * change callback and content captured when it was built.
 */
package unnamed;

public final class ComposableRecomposer extends Lambda implements Function2 {

    public final LazyValue<Object> state;

    public final ComposeNode modifier;

    public final AnimSpec<Float> alpha;

    public final Function1<Object, Object> onChange;

    public final ComposableLambda3 composition;

    public final int changedBits;

    public ComposableRecomposer(LazyValue state, ComposeNode modifier, AnimSpec alpha, Function1 onChange, ComposableLambda3 composition, int changedBits) {
        super(2);
        this.state = state;
        this.modifier = modifier;
        this.alpha = alpha;
        this.onChange = onChange;
        this.composition = composition;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changedBits | 1 forces the lowest bit on before ChangedFlags.spreadBitPairs turns it
        // into the flags passed to crossfade; the int argument from the caller is unboxed but its
        // value is not read.
        FadeTransitions.crossfade(this.state, this.modifier, this.alpha, this.onChange, this.composition, composer, ChangedFlags.spreadBitPairs(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
