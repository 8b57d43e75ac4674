/*
 * Composable placeholder screen: on first composition it stores a MutableIntHolder starting at 0
 * in the composer's remembered slot, then draws a Surface with the theme background whose content
 * is a ClickCounterContent bound to that state.
 */
package unnamed;

public final class PlaceholderScreen {
    public static final void Placeholder(int changed, Composer composer) {
        ComposerImpl composerImpl = composer.startGroup(537738882);
        if (composerImpl.shouldExecute(changed & 1, changed != 0)) {
            Object remembered = composerImpl.rememberedValue();
            // Empty marks a slot that holds no value yet, so the holder is built once and the same
            // instance is reused on later recompositions.
            if (remembered == Composer.Empty.INSTANCE) {
                remembered = new MutableIntHolder(0);
                composerImpl.updateRememberedValue(remembered);
            }

            MutableState counterState = (MutableState) remembered;
            ComposableBlock screenBody = ComposableLambdas2.create(-1321255213, new ClickCounterContent(counterState), composerImpl);
            Surface2.Surface(null, ThemeDefaults2.background, null, null, null, 0, 0L, 0L, null, screenBody, composerImpl, 805306416);
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new PlaceholderLambda(changed);
        }

    }
}
