/*
 * Registers an observer on a modifier node's reads. It creates an owner scope on the node the
 * first time and keeps it there so later calls reuse it, and routes changes through the shared
 * readsChangedCallback of the owner's snapshot observer.
 */
package unnamed;

public final class ObserverUtilsKt {
    public static final <T extends ComposeNode.ModifierNode & NodeStyleHolder> void observeReads(T subscribeWhenAttached, mc3<y48> observer) {
        ObserverOwnerScope scope = subscribeWhenAttached.ownerScope;
        if (scope == null) {
            scope = new ObserverOwnerScope(subscribeWhenAttached);
            subscribeWhenAttached.ownerScope = scope;
        }
        NodeSnapshotObserver snapshotObserver = NodeTraversal.findOwner(subscribeWhenAttached).getSnapshotObserver();
        snapshotObserver.dataSource.observeReads(scope, ObserverOwnerScope.readsChangedCallback, observer);
    }
}
