/*
 * Zero-argument function whose invoke returns Unit.INSTANCE on every call; arity 0 is passed to
 * Lambda.
 */
package unnamed;

public final class UnitFunction0 extends Lambda implements Supplier {
    public final EmptyMarkerImpl body;

    public UnitFunction0(EmptyMarkerImpl emptyMarkerImpl) {
        super(0);
        this.body = emptyMarkerImpl;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
