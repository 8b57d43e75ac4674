/*
 * Provides a shared one-argument function that stores Unit under PropertyKeys.markerKey on its
 * receiver and returns Unit. INSTANCE is the single shared instance, created with arity 1.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class LambdaFunction extends LambdaBase implements Function1 {

    public static final LambdaFunction INSTANCE = new LambdaFunction(1);

    public LambdaFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        PropertyReceiver receiver = (PropertyReceiver) obj;
        PropertyReference[] delegatedProperties = PropertyDelegates.delegatedProperties;
        receiver.set(PropertyKeys.markerKey, Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
