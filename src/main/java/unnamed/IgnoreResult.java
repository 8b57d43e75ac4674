/*
 * A one-argument function that reads the int value of an IntWrapper argument, discards it and
 * returns Unit; INSTANCE is a shared instance with arity 1.
 */
package unnamed;

public final class IgnoreResult extends Lambda implements Function1 {
    public static final IgnoreResult INSTANCE = new IgnoreResult(1);

    public IgnoreResult(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object p0) {
        int i = ((IntWrapper) p0).value;
        return Unit.INSTANCE;
    }
}
