/*
 * A one-argument callback that appends an entry pairing its argument with a fixed emitter to the
 * owner's entries list, then returns Unit.
 */
package unnamed;

public final class ListAppendAction implements UnaryFunction {
    public final ClearState owner;
    public final Emitter2 item;

    public ListAppendAction(ClearState receiver, Emitter2 emitter) {
        this.owner = receiver;
        this.item = emitter;
    }

    @Override
    public final Object invoke(Object obj) {
        owner.entries.add(new ClearState.Entry(obj, item));
        return UnitValue.INSTANCE;
    }
}
