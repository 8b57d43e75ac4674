/*
 * Adapts a ComposableLambda target to a two-argument Kotlin function: invoke casts a Composer and
 * a numeric changed value, forwards them to invokeComposable and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableLambdaReference extends FunctionKey implements Function2 {
    public ComposableLambdaReference(int i, Object target, Class owner, String name, String signature, int i2) {
        super(i, target, owner, name, signature, i2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        ((ComposableLambda) target).invokeComposable(changed, composer);
        return Unit.INSTANCE;
    }
}
