/*
 * A two-argument callback that renders ContentComposables.content with its two suppliers, the
 * composer passed in, and changed flags computed from 1.
 */
package unnamed;

public final class CombinedInvokeAction implements TwoArgFunction {
    public final Supplier first;
    public final Supplier second;

    public CombinedInvokeAction(Supplier first, Supplier second, int i) {
        this.first = first;
        this.second = second;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj;
        ((Integer) obj2).getClass();
        int i = ComposeUtils.changedFlags(1);
        ContentComposables.content(this.first, this.second, composer, i);
        return UnitValue.INSTANCE;
    }
}
