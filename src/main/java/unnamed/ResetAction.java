/*
 * A singleton Kotlin one-argument function that casts its argument to ResetState and returns Unit.
 * Any other argument type throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ResetAction extends FunctionReference implements
        Function1 {

    public static final ResetAction INSTANCE = new ResetAction(1);

    @Override
    public final Object invoke(Object obj) {
        ResetState resetState = (ResetState) obj;
        return Unit.INSTANCE;
    }

    public ResetAction(int i) {
        super(i);
    }
}
