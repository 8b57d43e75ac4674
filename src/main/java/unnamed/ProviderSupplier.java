/*
 * Builds a value chosen by kind on every call: kind 0 gives a one-element list holding
 * LongRangeValue(0, 23).
 */
package unnamed;

public final class ProviderSupplier implements Supplier {
    public final int kind;

    public ProviderSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {

        // Each call creates new objects; any kind other than 0 gives a new DefaultState.
        switch (kind) {
            case 0:
                return ListUtils.listOf(new LongRangeValue(0L, 23L));
            default:
                return new DefaultState();
        }

    }
}
