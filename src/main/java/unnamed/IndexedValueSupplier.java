package unnamed;

public final class IndexedValueSupplier implements mc3 {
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
}
