/*
 * Function2 that renders ChatController with the captured Supplier and the given Composer. The
 * flags passed are always ChangedFlags.spreadBitPairs(7), whatever int invoke receives.
 */
package unnamed;

public final class StateInvoker
        implements Function2 {

    public final ChatController owner;
    public final Supplier state;

    public StateInvoker(ChatController chatController, Supplier state2, int n) {
        this.owner = chatController;
        this.state = state2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int n = (Integer)object2;
        ChatController controller = this.owner;
        Supplier state2 = this.state;
        int n2 = ChangedFlags.spreadBitPairs(7);
        controller.render(state2, composer, n2);
        return Unit.INSTANCE;
    }
}
