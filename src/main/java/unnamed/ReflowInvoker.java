/*
 * Restart lambda for a composable: it captures the arguments of one ReflowComposables.reflow call
 * and replays them with whatever composer it is given.
 */
package unnamed;

public final class ReflowInvoker implements TwoArgFunction {
    public final LazyValue lazyValue;
    public final LazyValue.Entry entry;
    public final Object first;
    public final Object second;
    public final ComposableBlock content;
    public final int changed;

    public ReflowInvoker(LazyValue lazyValue, LazyValue.Entry entry, Object first, Object second, ComposableBlock content, int changed) {
        this.lazyValue = lazyValue;
        this.entry = entry;
        this.first = first;
        this.second = second;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on in the captured changed flags before ChangeFlags.update; for example,
        // changed 6 becomes 7 before the update.
        int flags = ChangeFlags.update(this.changed | 1);
        ReflowComposables.reflow(this.lazyValue, this.entry, this.first, this.second, this.content, composer, flags);
        return UnitValue.INSTANCE;
    }
}
