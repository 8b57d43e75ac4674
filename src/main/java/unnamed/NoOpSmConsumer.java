/*
 * Shared one-argument function that ignores its input and returns the unit value.
 */
package unnamed;

public final class NoOpSmConsumer extends ArityLambda implements UnaryFunction {
    public static final NoOpSmConsumer INSTANCE = new NoOpSmConsumer(1);

    public NoOpSmConsumer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p1) {
        return UnitValue.INSTANCE;
    }
}
