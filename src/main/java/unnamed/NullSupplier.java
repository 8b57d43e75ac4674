/*
 * Shared zero-arity supplier that always yields null. LazyHolder2 uses it as the lazyValue
 * default.
 */
package unnamed;

public final class NullSupplier extends LambdaBase implements Supplier {
    public static final NullSupplier INSTANCE = new NullSupplier(0);

    public NullSupplier(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
