/*
 * Stateless singleton composable body: when the composer lets it run, it calls
 * PreviewContentKt.Content with all default arguments; otherwise it skips the group.
 */
package unnamed;

public final class PreviewContentLambda implements Function2 {
    public static final PreviewContentLambda INSTANCE = new PreviewContentLambda();

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer $composer2 = (Composer) $composer;
        // Accepts any Number, not only Integer.
        int $changed2 = ((Number) $changed).intValue();
        if ($composer2.shouldExecute($changed2 & 1, ($changed2 & 3) != 2)) {
            PreviewContentKt.Content(null, 0.0f, 0L, $composer2, 0, 7);
        } else {
            $composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
