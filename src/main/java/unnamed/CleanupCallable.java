/*
 * Callable that clears a CacheCleaner's cache first and its database second, and returns null
 * because only these side effects matter to the caller.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CleanupCallable implements Callable {
    public final CacheCleaner cleaner;

    public CleanupCallable(CacheCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        CacheCleaner cleaner = this.cleaner;
        cleaner.cache.clear();
        cleaner.database.clear();
        return null;
    }
}
