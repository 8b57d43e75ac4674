/*
 * Collects injected services into public final fields that are set once in the constructor, and
 * builds a few helper objects from them. createProvider and createTaskRunner both combine the
 * executor provider with the dispatcher, but each takes a different executor from the provider.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

public final class AppComponents {
   public final SessionStore sessionStore;
   public final NetworkClient networkClient;
   public final CookieStore cookieJar;
   public final FileCache fileCache;
   public final boolean debugEnabled;
   public final ExecutorProvider executorProvider;
   public final ContentResolver contentResolver;
   public final Resources resources;
   public final AssetManager assets;
   public final TaskDispatcher dispatcher;
   public final KeyCache<CacheEntryKey, CacheEntryValue> keyCache;
   public final SpannedTextNavigator logger;
   public final RequestQueue<QueuedRequest> requestQueue;
   public final Clock clock;
   public final int bufferSize;
   public final ComponentRegistry registry;
   public final TrackerComponent tracker;

   /**
    * optionalComponent is accepted but not stored. The Context is used only to read the
    * application context's content resolver, resources and assets, and is itself kept in no field.
    */
   public AppComponents(Context context, SessionStore sessionStore, NetworkClient networkClient, CookieStore cookieJar, FileCache fileCache, boolean debugEnabled, ExecutorProvider executorProvider, TaskDispatcher dispatcher, KeyCache keyCache, SpannedTextNavigator logger, RequestQueue requestQueue, Clock clock, OptionalComponent optionalComponent, ComponentRegistry registry, ImageLoaderComponent tracker) {
      super();
      this.sessionStore = sessionStore;
      this.networkClient = networkClient;
      this.cookieJar = cookieJar;
      this.fileCache = fileCache;
      this.debugEnabled = debugEnabled;
      this.executorProvider = executorProvider;
      ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
      this.contentResolver = contentResolver;
      Resources resources = context.getApplicationContext().getResources();
      this.resources = resources;
      AssetManager assets = context.getApplicationContext().getAssets();
      this.assets = assets;
      this.dispatcher = dispatcher;
      this.keyCache = keyCache;
      this.logger = logger;
      this.requestQueue = requestQueue;
      this.clock = clock;
      new HistorySet();
      new HistorySet();
      // Fixed at 2048 whatever the arguments are.
      this.bufferSize = 2048;
      this.registry = registry;
      this.tracker = tracker;
   }

   /**
    * Static, so it uses no instance state and only pairs the given source with the given executor.
    */
   public static ProducerPair createPair(ProducerSource source, SerialExecutor executor) {
      return new ProducerPair<>(source, executor);
   }

   public final ExecutorBoundProvider createProvider() {
      ExecutorProvider executorProvider = this.executorProvider;
      TaskDispatcher dispatcher = this.dispatcher;
      // requireNonNull makes a null CPU executor or dispatcher fail here with
      // NullPointerException, when the provider is created rather than when it is first used.
      return new ExecutorBoundProvider(Objects.requireNonNull(executorProvider.getCpuExecutor()), Objects.requireNonNull(dispatcher));
   }

   public final TaskRunner createTaskRunner(ProducerSource<ProducedImage> source, boolean enabled, ImageTranscoderFactory transcoderFactory) {
      // Takes the main executor, unlike createProvider, and passes the dispatcher on with no null
      // check.
      ExecutorService executor = this.executorProvider.getMainExecutor();
      TaskDispatcher dispatcher = this.dispatcher;
      return new TaskRunner(executor, dispatcher, source, enabled, transcoderFactory);
   }
}
