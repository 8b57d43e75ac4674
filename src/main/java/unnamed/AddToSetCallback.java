/*
 * Merges a set of changed objects into the observer's shared pending-change slot without locking,
 * then asks the observer's notifier to run an ObserverAction when changes are waiting. The slot
 * moves from null to the set itself, then to a two-element list of sets, and after that grows by
 * one set per call. Any other content in the slot is reported as an error and the call returns
 * null.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class AddToSetCallback implements Function2 {

    public final StateObserver observer;

    public AddToSetCallback(StateObserver observer) {
        this.observer = observer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Set set = (Set) obj;
        Scope scope = (Scope) obj2;
        StateObserver observer = this.observer;
        AtomicReference<Object> atomicReference = observer.pendingChanges;
        // If another thread replaced the slot first, the merged value is rebuilt from the slot's
        // new content.
        while (true) {
            Object current = atomicReference.get();
            Collection collection;
            if (current == null) {
                collection = (Collection) set;
            } else if (current instanceof Set) {
                Set[] setArr = {(Set) current, set};
                collection = (Collection) ListBuilders.listOfElements(setArr);
            } else if (current instanceof List) {
                collection = CollectionsKt2.plus((Collection) current, (Iterable) ListBuilders.listOfSingle(set));
            } else {
                ComposerSupport.runtimeError("Unexpected notification");
                ErrorLogUtil.fail();
                return null;
            }
            // The inner loop retries only while the slot still holds current; once the slot has
            // changed, control returns to the outer loop, which merges again.
            do {
                if (atomicReference.compareAndSet(current, collection)) {
                    // The notifier is called only after the merge is published, and only when the
                    // observer reports pending changes.
                    if (observer.hasPendingChanges()) {
                        observer.notifier.invoke(new ObserverAction(observer, 2));
                    }
                    return Unit.a;
                }
            } while (atomicReference.get() == current);
        }
    }
}
