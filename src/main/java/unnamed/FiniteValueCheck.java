package unnamed;

/**
 * Reports whether the source's packed size is specified.
 */
public final class FiniteValueCheck implements Supplier {
    public final PositionProvider source;

    public FiniteValueCheck(PositionProvider positionProvider) {
        super();
        this.source = positionProvider;
    }

    @Override
    public final Object invoke() {
        // The mask clears both sign bits, so the compare ignores the sign of each half; only a
        // size equal to the marker value yields false.
        return (this.source.getSize() & 0x7fffffff7fffffffL) != 9205357640488583168L;
    }
}
