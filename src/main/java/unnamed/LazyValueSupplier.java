/*
 * Exposes a LazyValue through mc3, so each invoke reads the value from its delegate.
 */
package unnamed;

public final class LazyValueSupplier implements mc3<Object> {
    public final LazyValue lazy;

    public LazyValueSupplier(LazyValue lazyValue) {
        this.lazy = lazyValue;
    }

    @Override
    public final Object invoke() {
        return this.lazy.delegate.getValue();
    }
}
