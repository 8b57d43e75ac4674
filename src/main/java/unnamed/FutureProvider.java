/*
 * FutureSource whose two methods both return the same shared ReadyFutures.DEFAULT future, so
 * callers of either method get one identical instance.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final
class FutureProvider implements FutureSource {
    @Override // unnamed.FutureSource
    public final ListenableFuture<Void> getPrimaryFuture() {
        return ReadyFutures.DEFAULT.future;
    }

    @Override // unnamed.FutureSource
    public final ListenableFuture<Void> getSecondaryFuture() {
        return ReadyFutures.DEFAULT.future;
    }
}
