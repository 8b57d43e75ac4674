/*
 * Composable body with no content of its own: it checks whether the composer should execute and
 * otherwise skips to the end of its group.
 */
package unnamed;

import kotlin.Unit;

public final class ComposableBlockFunction2 implements ComposableBlock2 {
    public static final ComposableBlockFunction2 INSTANCE = new ComposableBlockFunction2();

    @Override
    public final Object invoke(Object p0, Object p1) {
        ComposerScope composer = (ComposerScope) p0;
        int intValue = ((Number) p1).intValue();
        // Bit 0 of the flags and whether the low two bits differ from 2 are passed; for example,
        // flags 2 give (0, false).
        if (!composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
