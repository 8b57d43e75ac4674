/*
 * Holds a growable open-addressing set of disposables that can be disposed all at once, either
 * finally or reusably. A volatile flag lets calls check disposal without the lock, and each check
 * is repeated inside the lock before state changes. Dispose and clear detach the set under the
 * lock and dispose its members outside it. Once this container is disposed, any later add disposes
 * its argument at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable2 implements Disposable, TaskParent {
    /**
     * Created lazily on the first add, and set back to null by both dispose and clear.
     */
    public ObjectOpenHashSet<Disposable> disposables;
    public volatile boolean disposed;

    /**
     * Errors from single disposables are logged and collected, so every member is still disposed
     * before anything is thrown. One failure is rethrown unchecked; several are wrapped together
     * in a CompositeException.
     */
    public static void disposeAll(ObjectOpenHashSet set) {
        if (set == null) {
            return;
        }
        Object[] keys = set.keys;
        List list = null;
        int length = keys.length;
        for (int i = 0; i < length; i++) {
            Object obj = keys[i];
            // Empty slots in the keys array fail this instanceof test and are skipped.
            if (obj instanceof Disposable) {
                try {
                    ((Disposable) obj).dispose();
                } catch (Throwable th) {
                    ErrorLogger.report(th);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(th);
                }
            }
        }
        if (list != null) {
            if (list.size() == 1) {
                throw ExceptionHelper.throwUnchecked((Throwable) list.get(0));
            }
            throw new CompositeException(list);
        }
    }

    /**
     * Only the first call marks the container and detaches the set; a repeated or concurrent call
     * returns without doing anything.
     */
    @Override
    public final void dispose() {
        ObjectOpenHashSet<Disposable> set;
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    this.disposed = true;
                    set = this.disposables;
                    this.disposables = null;
                } else {
                    return;
                }
            }
            // Members are disposed after the monitor is released, so their dispose code runs
            // without holding this lock.
            disposeAll(set);
        }
    }

    /**
     * Returns true when the disposable is stored. If the container is already disposed, the
     * disposable is disposed at once and false is returned.
     */
    @Override
    public final boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    ObjectOpenHashSet set = this.disposables;
                    if (set == null) {
                        set = new ObjectOpenHashSet<>();
                        // Power-of-two capacity with a 0.75 load factor.
                        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                        // With 15 the shift gives 16 slots, so the mask is 15 and the set can hold
                        // 12 keys before it grows.
                        set.mask = capacity - 1;
                        set.maxSize = (int) (0.75F * capacity);
                        set.keys = new Object[capacity];
                        this.disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        disposable.dispose();
        return false;
    }

    /**
     * Unlike delete, a successful removal also disposes the removed item; an absent item is left
     * untouched.
     */
    @Override
    public final boolean remove(Disposable disposable) {
        if (!delete(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }

    /**
     * Removes the item without disposing it. The result is false if the container is disposed,
     * empty, or does not hold the item.
     */
    @Override
    public final boolean delete(Disposable disposable) {
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (!this.disposed) {
                ObjectOpenHashSet<Disposable> set = this.disposables;
                if (set != null) {
                    Object[] keys = set.keys;
                    int mask = set.mask;
                    // Fibonacci hashing followed by linear probing.
                    int hash = disposable.hashCode() * -1640531527;
                    // Mixing the high half into the low bits before masking spreads hash codes
                    // across the small table.
                    int index = (hash ^ hash >>> 16) & mask;
                    Object obj = keys[index];
                    if (obj != null) {
                        if (!obj.equals(disposable)) {
                            Object next;
                            do {
                                // Steps one slot at a time and wraps at the table end through the
                                // mask; an empty slot ends the search.
                                index = index + 1 & mask;
                                next = keys[index];
                                if (next == null) {
                                    return false;
                                }
                            } while (!next.equals(disposable));
                            // shiftKeys closes the gap left by the removed key, so probes for keys
                            // further along the chain still find them.
                            set.shiftKeys(keys, index, mask);
                        } else {
                            set.shiftKeys(keys, index, mask);
                        }
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Disposes the current members like dispose does, but leaves the container open so that later
     * adds are stored.
     */
    public final void clear() {
        ObjectOpenHashSet<Disposable> set;
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    set = this.disposables;
                    this.disposables = null;
                } else {
                    return;
                }
            }
            disposeAll(set);
        }
    }
}
