/*
 * Supplier that builds a new OverscrollConfiguration for kind 0 and returns the shared
 * EmptyDefaults instance for any other kind.
 */
package unnamed;

public final class LazyInstanceProvider implements Supplier {
    public final int kind;

    public LazyInstanceProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new OverscrollConfiguration();
            default:
                return EmptyDefaults.INSTANCE;
        }
    }
}
