/*
 * Replays one ItemRenderer.render call as a Function2. The key, index, holder and content are
 * captured, the Composer comes from the first argument and the second argument is ignored. changed
 * has bit 0 set before RecomposeFlags.updateChangedFlags converts it.
 */
package unnamed;

public final class RecomposeCallback implements Function2 {
    public final Object key;
    public final int index;
    public final ItemHolder holder;
    public final ComposableContent content;
    public final int changed;

    public RecomposeCallback(Object key, int index, ItemHolder holder, ComposableContent content, int changed) {
        this.key = key;
        this.index = index;
        this.holder = holder;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updateChangedFlags = RecomposeFlags.updateChangedFlags(this.changed | 1);
        ItemRenderer.render(this.key, this.index, this.holder, this.content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
