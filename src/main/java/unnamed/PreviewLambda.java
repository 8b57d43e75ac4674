/*
 * Stateless singleton composable body that calls PreviewContentKt.Content with default arguments
 * when the composer runs it and skips the group otherwise; its behaviour matches
 * PreviewContentLambda.
 */
package unnamed;

public final class PreviewLambda implements Function2 {
    public static final PreviewLambda INSTANCE = new PreviewLambda();

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        Composer $composer2 = (Composer) $composer;
        int $changed2 = ((Number) $changed).intValue();
        if ($composer2.shouldExecute($changed2 & 1, ($changed2 & 3) != 2)) {
            PreviewContentKt.Content(null, 0.0f, 0L, $composer2, 0, 7);
        } else {
            $composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
