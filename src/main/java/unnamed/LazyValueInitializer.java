/*
 * Wraps one deferred read as a no-argument function: invoking it reads LocalKeys.primary through
 * the FocusTracker and stores the value in the shared holder.
 */
package unnamed;

public final class LazyValueInitializer extends LambdaBase implements NullaryFunction {
    public final Holder<ProducedValue> $result;
    public final FocusTracker $producer;

    public LazyValueInitializer(Holder<ProducedValue> result, FocusTracker producer) {
        super(0);
        this.$result = result;
        this.$producer = producer;
    }

    @Override
    public final Object invoke() {
        // The value reaches the caller only through $result; the return is always Unit.
        this.$result.value = Syntax.read(this.$producer, LocalKeys.primary);
        return UnitValue.INSTANCE;
    }
}
