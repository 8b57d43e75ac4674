/*
 * Adapts three composable renderers to one two-argument function, choosing the renderer once
 * through the kind value set at construction. Each call treats the first argument as the Composer.
 * The second must be a non-null Integer, but its value is ignored. Every call returns Unit.
 */
package unnamed;

public final class ActionContentLambda implements Function2 {
    public final int kind;
    public final Object target;

    /**
     * The first int parameter is not stored; only the second one picks the branch in invoke.
     */
    public ActionContentLambda(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ComposableLambda3 slot = (ComposableLambda3) this.target;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Fixed flags of 439 are passed through updateChangedFlags, not the caller's
                // Integer, which above is only checked to be non-null.
                ContentSlots.render(slot, composer, ComposeUtils.updateChangedFlags(439));
                return Unit.INSTANCE;
            case 1:
                ComposeDialog composeDialog = (ComposeDialog) this.target;
                Composer content = (Composer) obj;
                ((Integer) obj2).getClass();
                composeDialog.renderSurface(ComposeUtils.updateChangedFlags(1), content);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here, so target must then be a Function2.
            default:
                Function2 function = (Function2) this.target;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ComposeHelper.render(function, composer2, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
