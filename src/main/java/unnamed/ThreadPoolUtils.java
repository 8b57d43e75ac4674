/*
 * Shuts down a download pool and blocks until it terminates, waiting in one-day slices. On API
 * levels above 23 a pool that is the common ForkJoinPool is left alone. An interrupt forces
 * shutdownNow once, the wait continues, and the thread's interrupt flag is set again afterwards.
 */
package unnamed;

import android.os.Build;

import com.tencent.qcloud.tim.live.beauty.download.MaterialDownloader;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolUtils {
   public static void shutdownPool(MaterialDownloader.DownloadThreadPool pool) {
      if (Build.VERSION.SDK_INT <= 23 || (Object) pool != ForkJoinPool.commonPool()) {
         boolean terminated = pool.isTerminated();
         if (!terminated) {
            pool.shutdown();
            boolean interrupted = false;

            while(!terminated) {
               try {
                  terminated = pool.awaitTermination(1L, TimeUnit.DAYS);
               } catch (InterruptedException e) {
                  // Later interrupts only repeat the wait; shutdownNow is called at most once.
                  if (!interrupted) {
                     pool.shutdownNow();
                     interrupted = true;
                  }
               }
            }

            if (interrupted) {
               Thread.currentThread().interrupt();
            }
         }
      }

   }
}
