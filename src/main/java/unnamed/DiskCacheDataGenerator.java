/*
 * Looks for an already transformed resource in the disk cache and starts loading it. startNext
 * walks every pairing of a source cache key with a resource class that can be transcoded to the
 * requested class, builds a resource cache key for each pair and asks the disk cache for a file.
 * When a file is found, the model loaders for that file are tried in order until one yields load
 * data with a known load path; its fetcher is started with this object as callback. The index
 * fields keep the search position between calls, so a later startNext resumes where the last one
 * stopped.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DiskCacheDataGenerator implements FetcherGenerator, DataFetcher.DataCallback<Object> {
    public final DecodeHelper<?> helper;
    public final FetcherReadyCallback callback;
    /**
     * sourceIndex and resourceClassIndex mark the current key/class pair; resourceClassIndex
     * starts at -1 so the first pre-increment lands on 0.
     */
    public int sourceIndex;
    public int resourceClassIndex = -1;
    public Key sourceKey;
    /**
     * Loaders for the current cacheFile; loaderIndex is the next one to try.
     */
    public List<ModelLoader<File, ?>> loaders;
    public int loaderIndex;
    /**
     * volatile so that cancel sees the load data most recently written by startNext.
     */
    public volatile ModelLoader.LoadData<?> currentFetcher;
    public File cacheFile;
    /**
     * Resource cache key of the current pair; it is reported with both successes and failures.
     */
    public ResourceCacheKey dataLoadPath;

    public DiskCacheDataGenerator(DecodeHelper helperIn, FetcherReadyCallback cbIn) {
        this.helper = helperIn;
        this.callback = cbIn;
    }

    @Override // FetcherGenerator
    public final boolean startNext() {
        List<Key> cacheKeys = this.helper.getCacheKeys();
        boolean foundNext = false;
        // With no source keys nothing can be cached, so the method falls through to return false.
        if (!cacheKeys.isEmpty()) {
            List<Class<?>> list;
            DecodeHelper<?> h = this.helper;
            Registry registry = h.context.getRegistry();
            Class<?> copyClass = h.model.getClass();
            Class<?> copyClass2 = h.resourceClass;
            Class<?> copyClass3 = h.transcodeClass;
            ResourceClassCache modelCache = registry.modelToResourceClassCache;
            // The cache reuses one lookup key: getAndSet(null) gives this call sole use of it
            // while its three classes are overwritten, and it is put back after the lookup.
            MultiClassKey key = modelCache.lastKey.getAndSet(null);
            if (key == null) {
                key = new MultiClassKey(copyClass, copyClass2, copyClass3);
            } else {
                key.first = copyClass;
                key.second = copyClass2;
                key.third = copyClass3;
            }
            // The shared map is read under its own lock.
            synchronized (modelCache.cache) {
                list = modelCache.cache.get(key);
            }
            modelCache.lastKey.set(key);
            // On a miss, collects each resource class that a decoder produces from any data class
            // of the model and that has at least one transcoder to the target class, keeping
            // first-seen order without duplicates, then caches the unmodifiable list.
            if (list == null) {
                ArrayList arrayList = new ArrayList();
                List<Class<?>> dataClasses = registry.modelLoaderRegistry.getDataClasses(copyClass);
                int dataCount = dataClasses.size();
                for (int i = 0; i < dataCount; i++) {
                    Class<?> dataClass = dataClasses.get(i);
                    List<Class<?>> resourceClasses = registry.decoderRegistry.getResourceClasses(dataClass, copyClass2);
                    int resourceCount = resourceClasses.size();
                    for (int j = 0; j < resourceCount; j++) {
                        Class<?> resourceClass = resourceClasses.get(j);
                        if (!registry.transcoderRegistry.getTranscodeClasses(resourceClass, copyClass3).isEmpty() && !arrayList.contains(resourceClass)) {
                            arrayList.add(resourceClass);
                        }
                    }
                }
                list = Collections.unmodifiableList(arrayList);
                registry.modelToResourceClassCache.put(copyClass, copyClass2, copyClass3, list);
            }
            // With no candidate class, a File target returns false instead of failing; any other
            // target throws.
            if (list.isEmpty()) {
                if (File.class.equals(this.helper.transcodeClass)) {
                    return false;
                }
                throw new IllegalStateException("Failed to find any load path from " + this.helper.model.getClass() + " to " + this.helper.transcodeClass);
            }
            // Loops until a fetcher is started, until the loaders for a found file run out, or
            // until all key/class pairs are used up.
            while (true) {
                if (this.loaders != null && this.loaderIndex < this.loaders.size()) {
                    this.currentFetcher = null;
                    // Each loader is consumed even when it fails; one whose load data is null or
                    // whose data class has no load path is skipped.
                    while (!foundNext && this.loaderIndex < this.loaders.size()) {
                        List<ModelLoader<File, ?>> currentLoaders = this.loaders;
                        int idx = this.loaderIndex;
                        this.loaderIndex = idx + 1;
                        ModelLoader<File, ?> fileLoader = currentLoaders.get(idx);
                        File f = this.cacheFile;
                        DecodeHelper<?> helperRef = this.helper;
                        this.currentFetcher = fileLoader.buildLoadData(f, helperRef.width, helperRef.height, helperRef.options);
                        if (this.currentFetcher == null || this.helper.getLoadPath(this.currentFetcher.fetcher.getDataClass()) == null) {
                            continue;
                        }
                        foundNext = true;
                        // Results come back through onDataReady or onLoadFailed on this object.
                        this.currentFetcher.fetcher.loadData(this.helper.priority, this);
                    }
                    // Returns false when every loader for this file failed, without moving on to
                    // further pairs in this call.
                    return foundNext;
                }
                // Moves to the next class and, past the last one, to the next source key at class
                // 0. With 2 keys and 3 classes the pairs run (0,0), (0,1), (0,2), (1,0) and so on,
                // and the step after (1,2) returns false.
                if (++this.resourceClassIndex >= list.size()) {
                    if (++this.sourceIndex >= cacheKeys.size()) {
                        return false;
                    }
                    this.resourceClassIndex = 0;
                }
                Key sourceKey = cacheKeys.get(this.sourceIndex);
                Class<?> resourceClass = (Class) list.get(this.resourceClassIndex);
                Transformation transformation = this.helper.getTransformation(resourceClass);
                DecodeHelper<?> helperRef = this.helper;
                // The key combines the source key, signature, target size, this class's
                // transformation, the class and the options, so each pair maps to its own disk
                // entry.
                ResourceCacheKey dataLoadPath = new ResourceCacheKey(helperRef.context.arrayPool, sourceKey, helperRef.signature, helperRef.width, helperRef.height, transformation, resourceClass, helperRef.options);
                this.dataLoadPath = dataLoadPath;
                File f = ((DecodeJob.DiskCacheProvider) this.helper.diskCacheProvider).getDiskCache().get(dataLoadPath);
                this.cacheFile = f;
                // On a miss the loaders stay exhausted, so the loop moves on to the next pair.
                if (f != null) {
                    this.sourceKey = sourceKey;
                    // sourceKey is set only when a file is found, for use in onDataReady.
                    this.loaders = this.helper.context.getRegistry().getModelLoaders(f);
                    this.loaderIndex = 0;
                }
            }
        }
        return false;
    }

    @Override // DataFetcher.DataCallback
    public final void onLoadFailed(Exception e) {
        // Failures carry the resource cache key; successes also carry the source key.
        this.callback.onDataFetcherFailed(this.dataLoadPath, e, this.currentFetcher.fetcher, DataSource.RESOURCE_DISK_CACHE);
    }

    @Override // FetcherGenerator
    public final void cancel() {
        // The field is read once into a local, so the null check and the cancel use the same
        // value.
        ModelLoader.LoadData<?> fetcher = this.currentFetcher;
        if (fetcher != null) {
            fetcher.fetcher.cancel();
        }
    }

    @Override // DataFetcher.DataCallback
    public final void onDataReady(Object obj) {
        this.callback.onDataFetcherReady(this.sourceKey, obj, this.currentFetcher.fetcher, DataSource.RESOURCE_DISK_CACHE, this.dataLoadPath);
    }
}
