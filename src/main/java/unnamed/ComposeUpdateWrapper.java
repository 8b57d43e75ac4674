/*
 * Callback that re-renders a ScreenContent with flags derived from the constant 1, using the first
 * invoke argument as the ComposeContext.
 */
package unnamed;

public final class ComposeUpdateWrapper implements BinaryFunction {
    public final ScreenContent screen;

    public ComposeUpdateWrapper(ScreenContent screen, int i) {
        this.screen = screen;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        int flags = ComposeFlags.updateChangedFlags(1);
        this.screen.render(flags, composer);
        return UnitResult.INSTANCE;
    }
}
