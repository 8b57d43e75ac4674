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
        // The fixed limit of 6 assumes at least six loaders; fewer throws
        // ArrayIndexOutOfBoundsException.
        while (this.attempt < 6) {
            int current = this.attempt;
            this.attempt = current + 1;
            if (this.loaders[current].loadLibrary(unsatisfiedLinkError, descriptors)) {
                return true;
            }
        }
        return false;
    }
}
