/*
 * Binds an r07 owner to a fixed index so that invoke() and get() both return owner.d.b.d(index);
 * get(int) reads any other index with an unchecked cast to V.
 */
package unnamed;

public final class IndexedValueSupplier<V> implements mc3, ValueSupplier<V> {
    public final r07 owner;
    public final int index;

    public IndexedValueSupplier(r07 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        return this.owner.d.b.d(this.index);
    }

    public final V get(int index) {
        return (V) this.owner.d.b.d(index);
    }

    @Override
    public final V get() {
        return get(this.index);
    }
}
