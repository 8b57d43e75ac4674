/*
 * Exposes an int held in a state object. The constructor boxes the initial value, and getIntValue
 * unboxes whatever box the state currently holds.
 */
package unnamed;

public final class LazyValueHolder implements IntValueProvider {
    public final ValueState lazyValue;

    public LazyValueHolder(int initialValue, DecaySpec decayAnimationSpec) {
        this.lazyValue = StateFactory.stateOf(new IntBox(initialValue));
    }

    @Override // unnamed.IntValueProvider
    public final int getIntValue() {
        return ((IntBox) this.lazyValue.getValue()).value;
    }
}
