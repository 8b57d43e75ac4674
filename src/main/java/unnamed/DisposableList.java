/*
 * Collects Disposables so they can all be disposed together, once. add and delete work under the
 * object's lock on a LinkedList created on first add. dispose sets the volatile disposed flag
 * under the same lock, detaches the list, and disposes the entries outside the lock. Once
 * disposed, add disposes its argument at once and returns false, while delete and remove return
 * false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class DisposableList implements Disposable, DisposableContainer {
    public LinkedList pending;
    public volatile boolean disposed;
    @Override public void dispose() {
        boolean doDispose = false;
        List localList = null;
        // The unlocked read skips the lock when already disposed. The second check inside the lock
        // ensures only one caller takes the list.
        if (!disposed) {
            LinkedList list = null;
            synchronized (this) {
                if (!disposed) {
                    disposed = true;
                    list = pending;
                    // Detaching pending lets the entries be disposed outside the lock without
                    // racing add or delete.
                    pending = null;
                    doDispose = true;
                }
            }
            if (doDispose) {
                if (list != null) {
                    // Dispose every entry and collect the failures
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        Disposable o = (Disposable) iterator.next();
                        try {
                            o.dispose();
                        } catch (Throwable thr) {
                            // throwIfFatal runs before a failure is collected. Other failures are
                            // recorded and the loop continues with the remaining entries.
                            FatalErrors.throwIfFatal(thr);
                            if (localList == null) localList = new ArrayList();
                            localList.add(thr);
                        }
                    }
                    if (localList == null) return;
                    // A single failure is rethrown through ErrorWrapper.wrap. Two or more are
                    // bundled, so three failing entries yield one MultipleErrorsException holding
                    // three causes.
                    if (localList.size() == 1) {
                        throw ErrorWrapper.wrap((Throwable) localList.get(0));
                    }
                    throw new MultipleErrorsException(localList);
                }
                return;
            }
        }
    }
    @Override public boolean add(Disposable disposable) {
        synchronized (this) {
            if (!disposed) {
                LinkedList localLinkedList = pending;
                if (localLinkedList == null) {
                    localLinkedList = new LinkedList();
                    pending = localLinkedList;
                }
                localLinkedList.add(disposable);
                return true;
            }
        }
        // This runs outside the lock: a late addition is disposed immediately rather than kept.
        disposable.dispose();
        return false;
    }
    @Override public boolean remove(Disposable disposable) {
        // Only a removed entry is disposed.
        if (delete(disposable)) { disposable.dispose(); return true; }
        return false;
    }
    @Override public boolean delete(Disposable disposable) {
        // Uses the same double-checked pattern as dispose. It returns true only if the entry was
        // present, and LinkedList.remove drops just its first occurrence.
        if (disposed) return false;
        synchronized (this) {
            if (disposed) return false;
            LinkedList localLinkedList = pending;
            if (localLinkedList != null && localLinkedList.remove(disposable)) return true;
            return false;
        }
    }
}
