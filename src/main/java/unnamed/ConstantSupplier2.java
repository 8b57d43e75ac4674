/*
 * Returns ShapeDefaults.defaultValue when kind is 0, and null for any other kind.
 */
package unnamed;

public final class ConstantSupplier2 implements Supplier {
    public final int kind;

    public ConstantSupplier2(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.Supplier
    public final Object invoke() {
        if (this.kind == 0) {
            return ShapeDefaults.defaultValue;
        }
        return null;
    }
}
