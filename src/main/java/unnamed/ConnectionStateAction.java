/*
 * Two-argument callback that renders StatusContent with the stored state and enabled flag, passing
 * the composer through and only unboxing the integer argument.
 */
package unnamed;

public final class ConnectionStateAction implements Function2 {
    public final StatusState state;
    public final boolean enabled;

    public ConnectionStateAction(StatusState state, boolean enabled, int i) {
        this.state = state;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        StatusContentKt.StatusContent(this.state, this.enabled, (Composer) obj, NeverEqualPolicy.spreadBitPairs(1));
        return Unit.INSTANCE;
    }
}
