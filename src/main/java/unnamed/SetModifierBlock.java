/*
 * Shared two-argument function that casts its first argument to NodeApplier and passes the second,
 * cast to NodeModifier, to setModifier; it returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SetModifierBlock extends LambdaBase implements Function2 {
    public static final SetModifierBlock INSTANCE = new SetModifierBlock(2);

    public final Object invoke(Object p0, Object p1) {
        ((NodeApplier) p0).setModifier((NodeModifier) p1);
        return Unit.INSTANCE;
    }

    public SetModifierBlock(int arity) {
        super(arity);
    }
}
