/*
 * Re-invokes ProvidedValueRenderer.render for a stored value and content when recomposition calls
 * this Function2.
 */
package unnamed;

public final class RecomposeLambda implements Function2 {
    public final ProvidedValue value;
    public final Function2 content;
    public final int changed;

    public RecomposeLambda(ProvidedValue providedValue, Function2 function2, int i) {
        this.value = providedValue;
        this.content = function2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the saved changed flags is forced on, then passed through
        // NeverEqualPolicy.spreadBitPairs. The incoming Integer is unboxed but unused.
        int flags = NeverEqualPolicy.spreadBitPairs(this.changed | 1);
        ProvidedValueRenderer.render(this.value, this.content, composer, flags);
        return Unit.INSTANCE;
    }
}
