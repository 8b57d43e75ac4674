package unnamed;

/**
 * Tries loaders in turn until one succeeds; attempt persists, so a loader that already failed is
 * not retried.
 */
public final class RetryingLibraryLoader implements LibraryLoader {
    public final LibraryLoader[] loaders;
    public int attempt = 0;

    public RetryingLibraryLoader(LibraryLoader... loaders) {
        this.loaders = loaders;
    }

    @Override
    public final boolean loadLibrary(UnsatisfiedLinkError unsatisfiedLinkError, Descriptor[] descriptors) {
        // The limit is the number of loaders, so each loader is tried at most once.
        while (this.attempt < this.loaders.length) {
            int current = this.attempt;
            this.attempt = current + 1;
            if (this.loaders[current].loadLibrary(unsatisfiedLinkError, descriptors)) {
                return true;
            }
        }
        return false;
    }
}
