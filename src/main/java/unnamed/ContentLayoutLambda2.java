/*
 * Composable body that, when the composer lets it run, launches two effects tied to the
 * composition's view and then hands the view and the wrapped content to ContentWrapper.wrap; when
 * it may skip, it jumps to the group's end.
 */
package unnamed;

public final class ContentLayoutLambda2 extends Lambda implements Function2 {
    public final WrappedComposition composition;
    public final ContentWrapper wrapper;
    public final Function2<Composer, Integer, Unit> content;

    public ContentLayoutLambda2(WrappedComposition wrappedComposition, ContentWrapper contentWrapper, Function2<? super Composer, ? super Integer, Unit> function2) {
        super(2);
        this.composition = wrappedComposition;
        this.wrapper = contentWrapper;
        this.content = (Function2<Composer, Integer, Unit>) function2;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The second argument is false only when the low two bits of the flags are exactly 2:
        // flags 2 give (0, false) and flags 3 give (1, true).
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            WrappedComposition wrappedComposition = this.composition;
            ComposeHostView view = wrappedComposition.view;
            boolean changed = composer.changedInstance(wrappedComposition);
            Object u = composer.rememberedValue();
            Composer.Companion.Empty empty = Composer.Companion.EMPTY;
            // Each effect object is rebuilt only when the composition instance changed or no value
            // was remembered yet, so otherwise the remembered effect is reused across passes.
            if (changed || u == empty) {
                u = new AttachEffect(wrappedComposition, null);
                composer.updateRememberedValue(u);
            }
            ComposeDefaults.launchEffect(composer, (Function2) u, view);
            boolean changed2 = composer.changedInstance(wrappedComposition);
            Object u2 = composer.rememberedValue();
            if (changed2 || u2 == empty) {
                u2 = new InputEffect(wrappedComposition, null);
                composer.updateRememberedValue(u2);
            }
            ComposeDefaults.launchEffect(composer, (Function2) u2, view);
            this.wrapper.wrap(view, this.content, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
