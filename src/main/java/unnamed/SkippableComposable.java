/*
 * Composable body with no content: it calls composer.A() whenever composer.p returns false, and
 * always returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SkippableComposable extends LambdaBase implements Function2 {
    public static final SkippableComposable INSTANCE = new SkippableComposable(2);

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int $changed = ((Number) p1).intValue();
        // $changed 2 passes (0, false); $changed 3 passes (1, true).
        if (!composer.p($changed & 1, ($changed & 3) != 2)) {
            composer.A();
        }
        return Unit.INSTANCE;
    }

    public SkippableComposable(int arity) {
        super(arity);
    }
}
