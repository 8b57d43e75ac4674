/*
 * Three-argument composable body with no content: it takes a receiver scope, a composer and flags,
 * and only decides whether to skip its group.
 */
package unnamed;

import kotlin.Unit;

public final class ComposableBlockFunction3 implements ComposableBlock3 {
    public static final ComposableBlockFunction3 INSTANCE = new ComposableBlockFunction3();

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        ReceiverScope scope = (ReceiverScope) p0;
        ComposerScope composer = (ComposerScope) p1;
        int intValue = ((Number) p2).intValue();
        // Masking with 17 keeps bits 0 and 4; for example, 16 gives (0, false) and 17 gives (1,
        // true).
        if (!composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
