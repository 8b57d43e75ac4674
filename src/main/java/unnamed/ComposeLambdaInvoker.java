/*
 * Turns a stored Modifier, ComposableLambda and changed flags into a two-argument function that
 * takes a Composer, calls SetupContentHost.contentOrDefault and returns Unit.
 */
package unnamed;

public final class ComposeLambdaInvoker implements Function2 {

    public final Modifier receiver;
    public final ComposableLambda holder;
    public final int changed;

    public ComposeLambdaInvoker(Modifier receiver, ComposableLambda holder, int changed) {
        this.receiver = receiver;
        this.holder = holder;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The second argument is ignored: the stored flags are ORed with 1 and passed through
        // ChangedFlags.spreadBitPairs instead.
        SetupContentHost.contentOrDefault(receiver, holder, composer, ChangedFlags.spreadBitPairs(changed | 1));
        return Unit.a;
    }
}
