/*
 * Two-argument callback that ignores its Integer argument and calls the stored ChatController's
 * update with the stored Supplier, the composer and flags from RecomposeFlags.update(7), returning
 * Unit.
 */
package unnamed;

public final class StateUpdateLambda implements Function2<Composer, Integer, Unit> {
    public final ChatController owner;
    public final Supplier callback;

    public StateUpdateLambda(ChatController controller, Supplier callback, int publicAccess) {
        this.owner = controller;
        this.callback = callback;
    }

    @Override
    public final Unit invoke(Composer composer, Integer integer) {
        int changedFlags = RecomposeFlags.update(7);
        this.owner.update(this.callback, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
