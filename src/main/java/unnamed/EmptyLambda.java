/*
 * Returns the shared EmptyCollection instance on every invoke.
 */
package unnamed;

public final class EmptyLambda implements Function0 {
    @Override
    public final Object invoke() {
        CompositionLocal compositionLocal = ModifierFactory.defaultProvider;
        return EmptyCollection.INSTANCE;
    }
}
