/*
 * Casts its argument to AnimationState, ignores it and returns Unit.
 */
package unnamed;

public final class NoOpCallback3 implements Function1 {
    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        AnimationState state = (AnimationState) obj;
        return Unit.INSTANCE;
    }
}
