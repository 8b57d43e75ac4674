/*
 * Returns a fixed value selected by type: Boolean.TRUE for 0 and null for any other value, each
 * after reading a static field.
 */
package unnamed;

public final class ConstantSupplier implements mc3 {
    public final int type;

    public ConstantSupplier(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                qp3 enabledLocal = e24.a_4;
                return Boolean.TRUE;
            default:
                ib2 valueLocal = c27.a;
                return null;
        }
    }
}
