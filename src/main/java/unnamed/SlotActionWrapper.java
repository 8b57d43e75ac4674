/*
 * Function2 adapter that renders the held Function1 through SlotContentHelper with the composer it
 * is called with, then returns Unit.
 */
package unnamed;

public final class SlotActionWrapper implements Function2 {
    public SlotActionWrapper(int i, Function1 function1) {
        action = function1;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        SlotContentHelper.render(action, (Composer) composer, MutationPolicy.spreadBitPairs(1));
        return Unit.INSTANCE;
    }

    public final Function1 action;
}
