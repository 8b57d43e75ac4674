/*
 * Shared two-argument function that casts its first argument to NodeApplier and passes the second,
 * unboxed from Number, to setId; a null id throws.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SetIdBlock extends LambdaBase implements Function2 {
    public static final SetIdBlock INSTANCE = new SetIdBlock(2);

    public final Object invoke(Object p0, Object p1) {
        ((NodeApplier) p0).setId(((Number) p1).intValue());
        return Unit.INSTANCE;
    }

    public SetIdBlock(int arity) {
        super(arity);
    }
}
