/*
 * Composable body that renders the host fragment's action sheet, or skips its group when the
 * composer says execution isn't needed.
 */
package unnamed;

public final class RenderStepHandler implements Function2 {
    public final ExpertArticleListFragment host;

    public RenderStepHandler(ExpertArticleListFragment host) {
        super();
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        int intValue = ((Integer)obj2).intValue();
        // Passes the low bit and whether the low two bits differ from 2; for example, 2 gives (0,
        // false) and 3 gives (1, true).
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            this.host.renderActionSheet(0, composer);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
