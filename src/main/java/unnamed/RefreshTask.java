/*
 * A no-argument task that calls Refresher.refresh on the item it holds and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class RefreshTask implements mc3 {
    public final ManagedItem item;

    public RefreshTask(ManagedItem item) {
        this.item = item;
    }

    @Override
    public final Object invoke() {
        Refresher.refresh(item);
        return Unit.INSTANCE;
    }
}
