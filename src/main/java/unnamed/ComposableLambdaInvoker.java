/*
 * Replays one stored composable call as a two-argument function: the constructor captures the
 * target, key, receiver, argument and change flags, and each invoke passes them with the supplied
 * composer to invokeWithScope.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableLambdaInvoker implements Function2 {
    public final ComposableLambda3 composable;
    public final ResourceKeys.Key key;
    public final Object receiver;
    public final Object argument;
    public final int changedFlags;

    public ComposableLambdaInvoker(ComposableLambda3 composable, ResourceKeys.Key key,
                                   Object receiver, Object argument, int changedFlags) {
        this.composable = composable;
        this.key = key;
        this.receiver = receiver;
        this.argument = argument;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedInt).intValue();
        int $changed = ChangedFlags.spreadBitPairs(this.changedFlags) | 1;
        this.composable.invokeWithScope(this.key, this.receiver, this.argument, composer2, $changed);
        return Unit.INSTANCE;
    }
}
