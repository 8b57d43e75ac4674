/*
 * Disk cache that forwards every operation to a FileCache created on first use in a directory
 * named cacheName under the provided root. The cache and its directory are held together in one
 * volatile CacheState, so they are always swapped as a pair. Every operation goes through the
 * synchronized getOrCreateCache, which rebuilds the cache when none exists or its directory has
 * gone. Failures surface as IOException, except in purge and isExternal, which handle them
 * locally.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Objects;

public final class LazyDiskCache implements DiskCache {
    public final int appVersion;
    public final String cacheName;
    public final ErrorHandler errorHandler;
    /**
     * Both fields start as null, so the first operation creates the cache.
     */
    public volatile CacheState cacheState = new CacheState(null, null);
    public final Provider<File> directoryProvider;

    public static final class CacheState {
        public final DiskCache cache;
        public final File directory;

        public CacheState(FileCache cache, File file) {
            this.cache = cache;
            this.directory = file;
        }
    }

    public LazyDiskCache(int appVersion, DiskCacheFactory.DirectorySupplier directoryProvider, String cacheName, ErrorHandler errorHandler) {
        this.appVersion = appVersion;
        this.errorHandler = errorHandler;
        this.directoryProvider = directoryProvider;
        this.cacheName = cacheName;
    }

    @Override
    public final void clear() throws IOException {
        getOrCreateCache().clear();
    }

    @Override
    public final void purge() {
        // Purge failures are logged rather than thrown.
        try {
            getOrCreateCache().purge();
        } catch (IOException e) {
            Logger.error(LazyDiskCache.class, "purgeUnexpectedResources", e);
        }
    }

    @Override
    public final DiskCache.Editor edit(Object key, String metadata) throws IOException {
        return getOrCreateCache().edit(key, metadata);
    }

    @Override
    public final CachedResource get(Object key, String metadata) throws IOException {
        return getOrCreateCache().get(key, metadata);
    }

    @Override
    public final long remove(DiskCache.Entry entry) throws IOException {
        return getOrCreateCache().remove(entry);
    }

    @Override
    public final Collection<DiskCache.Entry> entries() throws IOException {
        return getOrCreateCache().entries();
    }

    public final void createCacheDirectory() throws IOException {
        // The cache directory is the child cacheName of whatever directory the provider returns at
        // this moment.
        File cacheDirUnique = new File(this.directoryProvider.get(), this.cacheName);
        try {
            FileUtils.createDirectory(cacheDirUnique);
        } catch (FileUtils.DirectoryException exception) {
            throw exception;
        }
        String path = cacheDirUnique.getAbsolutePath();
        // The creation message is formatted only when level 3 logging is enabled.
        if (Logger.delegate.isLoggable(3)) {
            SharedUtils.println(3, LazyDiskCache.class.getSimpleName(), Logger.format("Created cache directory %s", new Object[]{path}));
        }
        // Replacing the whole CacheState keeps the cache and the directory it writes to from
        // coming from different creations.
        this.cacheState = new CacheState(new FileCache(cacheDirUnique, this.appVersion, this.errorHandler), cacheDirUnique);
    }

    public final synchronized DiskCache getOrCreateCache() throws IOException {
        // recreate the cache when it is missing or its directory has vanished
        if (this.cacheState.cache == null || this.cacheState.directory == null || !this.cacheState.directory.exists()) {
            // When a previous cache existed, its old directory path is deleted recursively before
            // a new one is created.
            if (this.cacheState.cache != null && this.cacheState.directory != null) {
                Helpers.deleteRecursively(this.cacheState.directory);
            }
            createCacheDirectory();
        }
        DiskCache diskCache = this.cacheState.cache;
        // The cache cannot be null here, because createCacheDirectory just set it or the check
        // above found it set.
        Objects.requireNonNull(diskCache);
        return diskCache;
    }

    @Override
    public final boolean isExternal() {
        // When the cache cannot be created, the cache is reported as not external.
        try {
            return getOrCreateCache().isExternal();
        } catch (IOException ioException) {
            return false;
        }
    }
}
