/*
 * Shared two-argument function that casts its first argument to NodeApplier and passes the second,
 * cast to NodeDensity, to setDensity.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SetDensityBlock extends LambdaBase implements Function2 {

    public static final SetDensityBlock INSTANCE = new SetDensityBlock(2);

    public final Object invoke(Object p0, Object p1) {
        ((NodeApplier) p0).setDensity((NodeDensity) p1);
        return Unit.INSTANCE;
    }

    public SetDensityBlock(int arity) {
        super(arity);
    }
}
