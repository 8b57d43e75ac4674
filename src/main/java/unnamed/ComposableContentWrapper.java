/*
 * Composable function that shows, through ContentHost, a remembered body built from the stored
 * content and observers when the composer says the group should run; otherwise it skips the group.
 */
package unnamed;

public final class ComposableContentWrapper implements Function2 {
    public final Function2<Composer, Integer, Unit> content;
    public final ComposableLambda composableObservers;

    public ComposableContentWrapper(Function2 content, ComposableLambda composableObservers) {
        this.content = content;
        this.composableObservers = composableObservers;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Bit 0 of the flags is passed as the first argument. The second argument is false only
        // when the low two bits equal 2, for example 6 & 3 = 2.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            ProvidableLocal localState = ContentHost.LOCAL_STATE;
            ContentHost.show(ComposableLambdas.rememberComposableLambda(-459506658, new ComposableContentBody(this.content, this.composableObservers), composer), composer, 438);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
