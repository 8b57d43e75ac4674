/*
 * Shared two-argument function that casts its first argument to NodeApplier and passes the second,
 * cast to ComposeNode, to setMeasurePolicy; it returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SetMeasurePolicyBlock extends LambdaBase implements Function2 {
    public static final SetMeasurePolicyBlock INSTANCE = new SetMeasurePolicyBlock(2);

    public final Object invoke(Object p0, Object p1) {
        ((NodeApplier) p0).setMeasurePolicy((ComposeNode) p1);
        return Unit.INSTANCE;
    }

    public SetMeasurePolicyBlock(int arity) {
        super(arity);
    }
}
