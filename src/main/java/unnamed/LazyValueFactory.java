/*
 * A zero-argument function that asks the owner to create a value on every invoke, with no caching
 * here.
 */
package unnamed;

public final class LazyValueFactory extends ArityLambda implements ValueSupplier {
    public final LazyOwner owner;

    public LazyValueFactory(LazyOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return owner.createValue();
    }
}
