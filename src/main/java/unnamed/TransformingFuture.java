/*
 * Chains an asynchronous step after an input future. run waits for the input, applies function to
 * get a second future, and completes this future through completer when that one finishes. cancel
 * cancels the delegate first, then passes its interrupt flag through cancelSignal and cancels
 * whichever of the input and result futures are still held. doneLatch opens when run returns, so
 * the get methods wait for input, run and result in that order before reading the delegate.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TransformingFuture<I, O> extends ChainedFuture<O> implements Runnable {
    /**
     * Volatile because run and its listener write it while cancel and get read it on other
     * threads. It is set once function returns and cleared when the result is delivered or
     * cancelled at once.
     */
    public volatile ListenableFuture<? extends O> resultFuture;
    /**
     * Capacity one. cancel puts its mayInterruptIfRunning flag here, and run takes it when it
     * finds the delegate already cancelled after function returns.
     */
    public final LinkedBlockingQueue cancelSignal = new LinkedBlockingQueue<>(1);
    /**
     * Counted down in run's finally block on every exit path, so get reads resultFuture only after
     * run has set or cleared it.
     */
    public final CountDownLatch doneLatch = new CountDownLatch(1);
    public ListenableFuture<? extends I> inputFuture;
    public AsyncTransform<? super I, ? extends O> function;

    public TransformingFuture(AsyncTransform<? super I, ? extends O> function, ListenableFuture<? extends I> inputFuture) {
        this.function = function;
        if (inputFuture == null) throw new NullPointerException();
        this.inputFuture = inputFuture;
    }

    @Override
    public final void run() {
        try {
            Object input;
            try {
                // Cancellation of the input cancels this future without interrupting. A failed
                // input completes this future with the input's cause rather than the
                // ExecutionException wrapper.
                input = FutureUtils.getUninterruptibly(this.inputFuture);
            } catch (CancellationException e) {
                cancel(false);
                return;
            } catch (ExecutionException e2) {
                Throwable cause = e2.getCause();
                FutureAdapter.ResultSink<O> completer = this.completer;
                if (completer != null) {
                    completer.setException(cause);
                }
                return;
            }
            ListenableFuture<? extends O> oFuture = this.function.apply((I) input);
            this.resultFuture = oFuture;
            // If this future was cancelled while function ran, the new future is cancelled with
            // the flag that cancel posted. takeUninterruptibly waits for it, because cancel puts
            // the flag only after delegate.cancel succeeds.
            if (this.delegate.isCancelled()) {
                oFuture.cancel((Boolean) takeUninterruptibly(this.cancelSignal));
                this.resultFuture = null;
            } else {
                // The listener runs on the direct executor, on whichever thread completes oFuture.
                // It copies the value, cancellation or failure cause into this future, then drops
                // resultFuture.
                oFuture.addListener(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            ChainedFuture chained = TransformingFuture.this;
                            Object value = FutureUtils.getUninterruptibly(oFuture);
                            FutureAdapter.ResultSink sink = chained.completer;
                            if (sink != null) {
                                sink.set(value);
                            }
                        } catch (CancellationException r0) {
                            TransformingFuture.this.cancel(false);
                        } catch (ExecutionException r0) {
                            ChainedFuture chained = TransformingFuture.this;
                            Throwable cause = r0.getCause();
                            FutureAdapter.ResultSink sink = chained.completer;
                            if (sink != null) {
                                sink.setException(cause);
                            }
                        } finally {
                            TransformingFuture.this.resultFuture = null;
                        }
                    }
                }, ExecutorsHelper.directExecutor());
            }
        } catch (UndeclaredThrowableException e3) {
            // An UndeclaredThrowableException from function is unwrapped so this future fails with
            // its cause; other Exceptions and Errors are set as they are.
            Throwable cause = e3.getCause();
            FutureAdapter.ResultSink<O> completer = this.completer;
            if (completer != null) {
                completer.setException(cause);
            }
            return;
        } catch (Exception e4) {
            FutureAdapter.ResultSink<O> completer = this.completer;
            if (completer != null) {
                completer.setException(e4);
            }
            return;
        } catch (Error e5) {
            FutureAdapter.ResultSink<O> completer = this.completer;
            if (completer != null) {
                completer.setException(e5);
            }
            return;
        } finally {
            // Dropping function and inputFuture releases them once run is over; cancel and get
            // treat null as nothing left to wait for or cancel.
            this.function = null;
            this.inputFuture = null;
            this.doneLatch.countDown();
        }
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // When the delegate refuses to cancel, false is returned and nothing else happens.
        if (this.delegate.cancel(mayInterruptIfRunning)) {
            boolean interrupted = false;
            LinkedBlockingQueue queue = this.cancelSignal;
            Boolean signal = mayInterruptIfRunning;
            while (true) {
                try {
                    // put is retried after an interrupt and the interrupt status is restored
                    // afterwards, so an interrupt cannot stop the flag from being posted.
                    queue.put(signal);
                } catch (InterruptedException e) {
                    interrupted = true;
                    continue;
                } catch (Throwable th) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw th;
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                ListenableFuture<? extends I> inputFuture = this.inputFuture;
                if (inputFuture != null) {
                    inputFuture.cancel(mayInterruptIfRunning);
                }
                ListenableFuture<? extends O> resultFuture = this.resultFuture;
                if (resultFuture != null) {
                    resultFuture.cancel(mayInterruptIfRunning);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final O get() throws InterruptedException, ExecutionException {
        // While the delegate is not done, get waits for the input, then for run to finish, then
        // for the result future. Their exceptions propagate from their own get calls; an input
        // failure, for example, arrives as the input's ExecutionException.
        if (!this.delegate.isDone()) {
            ListenableFuture<? extends I> inputFuture = this.inputFuture;
            if (inputFuture != null) {
                inputFuture.get();
            }
            this.doneLatch.await();
            ListenableFuture<? extends O> resultFuture = this.resultFuture;
            if (resultFuture != null) {
                resultFuture.get();
            }
        }
        return this.delegate.get();
    }

    @Override
    public final O get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!this.delegate.isDone()) {
            // All waits are measured in nanoseconds, and each stage's elapsed time is taken off
            // the remaining budget. Example: 1 second becomes 1000000000 ns, and if the input
            // takes 300 ms, the latch and result waits share the remaining 700 ms.
            TimeUnit timeUnit = TimeUnit.NANOSECONDS;
            if (unit != timeUnit) {
                timeout = timeUnit.convert(timeout, unit);
                unit = timeUnit;
            }
            ListenableFuture<? extends I> inputFuture = this.inputFuture;
            if (inputFuture != null) {
                long nanoTime = System.nanoTime();
                inputFuture.get(timeout, unit);

                timeout -= Math.max(0L, System.nanoTime() - nanoTime);
            }
            long nanoTime2 = System.nanoTime();
            boolean await = this.doneLatch.await(timeout, unit);

            if (await) {
                timeout -= Math.max(0L, System.nanoTime() - nanoTime2);
                ListenableFuture<? extends O> resultFuture = this.resultFuture;
                if (resultFuture != null) {
                    resultFuture.get(timeout, unit);
                }
            } else {
                throw new TimeoutException();
            }
        }
        return this.delegate.get(timeout, unit);
    }

    /**
     * Blocks until an element is available, retrying after interrupts and re-asserting the
     * interrupt status once it returns or throws.
     */
    public static Object takeUninterruptibly(LinkedBlockingQueue queue) {
        boolean interrupted = false;
        while (true) {
            try {
                Object take = queue.take();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return take;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }
}
