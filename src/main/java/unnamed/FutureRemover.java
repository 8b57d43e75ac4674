/*
 * Captures a FutureManager, a task entry and that task's ListenableFuture. Running it removes the
 * future from the manager's futures collection, which this object and the manager share.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

public final class FutureRemover implements Runnable {
    public final /* synthetic */ FutureManager.Entry $taskEntry;
    public final /* synthetic */ ListenableFuture $taskFuture;
    public final /* synthetic */ FutureManager this$0;

    public FutureRemover(FutureManager futureManager, FutureManager.Entry entry, ListenableFuture listenableFuture) {
        this.this$0 = futureManager;
        this.$taskEntry = entry;
        this.$taskFuture = listenableFuture;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Objects.toString(this.$taskEntry);
        this.this$0.futures.remove(this.$taskFuture);
    }
}
