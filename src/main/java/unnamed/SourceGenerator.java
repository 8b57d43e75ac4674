/*
 * Fetches data for a decode job from its source loaders, optionally writing it to the disk cache
 * first. startNext walks the helper's load data list from sourceIndex and starts the first fetcher
 * whose data source is cacheable or whose data class has a load path. When sourceKey holds data,
 * the next startNext caches it and hands reading to a CacheGenerator for that key.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;

public final class SourceGenerator
    implements DataGenerator,
        DataGenerator.Callback {

  public SourceGenerator(DecodeHelper helper, DecodeJobCallback callback) {
    this.decodeHelper = helper;
    this.callback = callback;
  }

  @Override
  public final boolean startNext() {
    // Pending data is taken and cleared first, so it is cached at most once.
    if (this.sourceKey != null) {
      Object data = this.sourceKey;
      this.sourceKey = null;
      try {
        if (!cacheData(data)) {
          // False from cacheData means the data already went straight to the callback, so this
          // call counts as started.
          return true;
        }
      } catch (IOException e1) {
        // A write failure only checks the log level and falls through to the loaders.
        Log.isLoggable("SourceGenerator", 3);
      }
    }
    // A cache generator that still has work keeps control.
    if (this.currentGenerator != null && this.currentGenerator.startNext()) {
      return true;
    }
    // Otherwise state resets and the loop resumes at sourceIndex, which moves past each entry
    // tried, so no entry is tried twice.
    this.currentGenerator = null;
    this.loadData = null;
    boolean started = false;
    while (!started && this.sourceIndex < decodeHelper.getLoadData().size()) {
      this.loadData = (ModelLoader.LoadData) decodeHelper.getLoadData().get(this.sourceIndex++);
      if (this.loadData != null
          && (decodeHelper.diskCacheStrategy.isDataCacheable(this.loadData.fetcher.getDataSource())
              || decodeHelper.getLoadPath(this.loadData.fetcher.getDataClass()) != null)) {
        this.loadData.fetcher.loadData(decodeHelper.priority, new SourceLoadCallback(this, this.loadData));
        started = true;
      }
    }
    // False once the list runs out with no fetcher started.
    return started;
  }

  @Override
  public final void onDataFetcherReady(
      Charsets2 sourceKey,
      Object data,
      DataFetcher<?> fetcher,
      DataSourceType dataSource,
      Charsets2 attemptedKey) {
    // The reported data source is the fetcher's own, and sourceKey is passed for both keys, so
    // attemptedKey is not used.
    this.callback.onDataFetcherReady(sourceKey, data, fetcher, this.loadData.fetcher.getDataSource(), sourceKey);
  }

  @Override
  public final void onDataFetcherFailed(Charsets2 sourceKey, Exception e, DataFetcher<?> fetcher, DataSourceType dataSource) {
    this.callback.onDataFetcherFailed(
        sourceKey, e, fetcher, this.loadData.fetcher.getDataSource());
  }

  @Override
  public final void cancel() {
    ModelLoader.LoadData<?> local = this.loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  public final boolean cacheData(Object dataToCache) throws IOException {
    int i = LogTime.SCALE;
    SystemClock.elapsedRealtimeNanos();
    boolean isLoadingFromAlternateCacheKey = false;
    try {
      com.bumptech.glide.load.data.a rewinder = this.decodeHelper.glideContext.getRegistry().getRewinder(dataToCache);
      Object data = rewinder.a();
      SourceEncoder encoder = this.decodeHelper.getSourceEncoder(data);
      DataCacheWriter writer = new DataCacheWriter(encoder, data, this.decodeHelper.options);
      // The cache key pairs the source key with the helper's signature.
      CacheKey originalKey = new CacheKey(this.loadData.sourceKey, this.decodeHelper.signature);
      FileStore diskCache = ((CacheEngine.LazyDiskCacheProvider) this.decodeHelper.diskCacheProvider).getDiskCache();
      diskCache.save(originalKey, writer);
      if (Log.isLoggable("SourceGenerator", 2)) {
        originalKey.toString();
        dataToCache.toString();
        encoder.toString();
        SystemClock.elapsedRealtimeNanos();
      }
      // If no file exists after saving, the data goes straight to the callback and false is
      // returned; the flag stops the catch below from cleaning up the fetcher once this handoff
      // has begun.
      if (diskCache.getFile(originalKey) == null) {
        isLoadingFromAlternateCacheKey = true;
        if (Log.isLoggable("SourceGenerator", 3)) {
          Objects.toString(this.originalKey);
          dataToCache.toString();
        }
        this.callback.onDataFetcherReady(
            this.loadData.sourceKey,
            rewinder.a(),
            this.loadData.fetcher,
            this.loadData.fetcher.getDataSource(),
            this.loadData.sourceKey);
        return false;
      }
      // On success a CacheGenerator over just this source key takes over, and the fetcher is
      // cleaned up.
      this.originalKey = originalKey;
      this.currentGenerator =
          new CacheGenerator(
              Collections.singletonList(this.loadData.sourceKey), this.decodeHelper, this);
    } catch (Throwable e) {
      // A failure before the handoff cleans up the fetcher, then rethrows.
      if (!isLoadingFromAlternateCacheKey) {
        this.loadData.fetcher.cleanup();
      }
      throw e;
    }
    this.loadData.fetcher.cleanup();
    return true;
  }

  public final DecodeHelper<?> decodeHelper;
  public final DecodeJobCallback callback;
  /**
   * Index of the next load data entry to try.
   */
  public volatile int sourceIndex;
  public volatile CacheGenerator currentGenerator;
  public volatile ModelLoader.LoadData<?> loadData;
  public volatile Object sourceKey;
  public volatile CacheKey originalKey;
}
