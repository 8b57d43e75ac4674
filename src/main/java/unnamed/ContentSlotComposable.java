/*
 * A composable body. Unless the composer lets it skip, it reads the StateRef from the ComposeOwner
 * provided under StateFlowSelector.stateKey. It then passes that state, the request code and a
 * lambda wrapping the tab and content to PointerEventUtils.provideContent.
 */
package unnamed;

public final class ContentSlotComposable implements Function2 {
    public final ComposableLambda3 content;
    public final long requestCode;
    public final TabSpec tab;

    public ContentSlotComposable(long requestCode, TabSpec tab, ComposableLambda3 lambdaImpl) {
        this.requestCode = requestCode;
        this.tab = tab;
        this.content = lambdaImpl;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i = ((Number) changedArg).intValue();
        // shouldExecute decides from bit 0 of the changed flags, and from whether bits 0–1 equal
        // 2, whether to run the body or skip the group.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
            StateRef state = ((ComposeOwner) composer.consume(StateFlowSelector.stateKey)).stateRef;
            ComposableLambda3 lambdaImp = ComposableLambdas2.composableLambda(417635459, new TabContentLambda(tab, content), composer);
            PointerEventUtils.provideContent(requestCode, state, lambdaImp, composer, 384);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
