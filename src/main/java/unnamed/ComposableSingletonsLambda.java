/*
 * Composable body that emits nothing. It only calls the composer's A when the composer reports
 * that the call may be skipped.
 */
package unnamed;

public final class ComposableSingletonsLambda extends Lambda implements Function2 {
    public static final ComposableSingletonsLambda instance = new ComposableSingletonsLambda(2);

    public ComposableSingletonsLambda(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        Composer composer1 = (Composer) composer;

        int intValue = ((Number) changedValue).intValue();
        // The second argument is false only when the low two bits equal 2; for example, changed
        // value 2 can reach A.
        if (!composer1.p(intValue & 1, (intValue & 3) != 2)) {
            composer1.A();
        }
        return Unit.a;
    }
}
