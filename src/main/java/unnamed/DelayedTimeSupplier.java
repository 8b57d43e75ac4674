/*
 * On each invoke, takes a fresh t94 from the held supplier and passes it to the scope's A0. It
 * then wraps p23.e of that result in a new b14.
 */
package unnamed;

public final class DelayedTimeSupplier implements mc3 {
    public final tq7 scope;
    public final mc3 timeSupplier;

    public DelayedTimeSupplier(tq7 scope, mc3 timeSupplier) {
        this.scope = scope;
        this.timeSupplier = timeSupplier;
    }

    @Override
    public final Object invoke() {
        return new b14(p23.e(this.scope.A0((t94) this.timeSupplier.invoke())));
    }
}
