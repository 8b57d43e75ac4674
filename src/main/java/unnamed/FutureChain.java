/*
 * Wraps a ListenableFuture and forwards every Future and listener call to delegate. The
 * no-argument constructor builds its own delegate, a Completer paired with a SafeFuture, and
 * stores the completer in settableFuture tagged with this chain's string form. Any exception
 * during that setup becomes the future's exception instead of escaping the constructor. The other
 * constructor wraps an existing non-null future, and from returns its argument unchanged when it
 * is already a FutureChain.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FutureChain<V> implements ListenableFuture<V> {
    public FutureAdapter.Completer<V> settableFuture;
    public final ListenableFuture<V> delegate;

    public FutureChain() {
        FutureAdapter.Completer<V> completer = new FutureAdapter.Completer<>();
        FutureAdapter.SafeFuture<V> taskHandle = new FutureAdapter.SafeFuture<>(completer);
        completer.future = taskHandle;
        completer.tag = FutureChainTag.class;
        try {
            // settableFuture has no initializer, so it is still null here and the check passes
            // during construction.
            Checks.checkState("The result can only set once!", settableFuture == null);
            settableFuture = completer;
            settableFuture.tag = "FutureChain[" + this + "]";
        } catch (Exception e) {
            taskHandle.setException(e);
        }
        this.delegate = taskHandle;
    }

    /**
     * 如果可以进行转换，则返回输入值，否则创建新的包装类包装对应值
     */
    public static <V> FutureChain<V> from(ListenableFuture<V> future) {
        return future instanceof FutureChain ? (FutureChain<V>) future : new FutureChain<>(future);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }

    public FutureChain(ListenableFuture<V> delegate) {
        // In this path settableFuture stays null.
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }
}
