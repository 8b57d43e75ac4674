/*
 * Observer that forwards item and error events to the two given callbacks and also serves as the
 * handle that cancels its upstream. It stores the upstream handle in itself, an AtomicReference.
 * Swapping in the DISPOSED marker makes it ignore later events. Errors thrown by a callback are
 * checked for fatal errors and otherwise go to the global RxJava error handler.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerObserver<T> extends AtomicReference<Releasable> implements ItemObserver<T>, Releasable {
   private static final long serialVersionUID = -7251123623727029452L;
   public final ValueConsumer onNextAction;
   public final ErrorConsumer onErrorAction;
   public final EmptyRunnable2.EmptyAction onCompleteAction;
   public final EmptyRunnable2.EmptyConsumer onSubscribeAction;

   public ConsumerObserver(ValueConsumer onNext, ErrorConsumer onError) {
      this.onNextAction = onNext;
      this.onErrorAction = onError;
      // Completion and subscription get the shared no-op actions; only onNext and onError reach
      // the caller's callbacks.
      this.onCompleteAction = EmptyRunnable2.EMPTY_ACTION;
      this.onSubscribeAction = EmptyRunnable2.EMPTY_CONSUMER;
   }

   @Override
   public final void dispose() {
      DisposeState.dispose(this);
   }

   public final boolean isDisposed() {
      boolean disposed;
      if (this.get() == DisposeState.DISPOSED) {
         disposed = true;
      } else {
         disposed = false;
      }

      return disposed;
   }

   @Override
   public final void onComplete() {
      if (!this.isDisposed()) {
         // Marked as disposed before the action runs, so a late onNext or onError after completion
         // is dropped.
         this.lazySet(DisposeState.DISPOSED);

         try {
            this.onCompleteAction.getClass();
         } catch (Throwable error) {
            Fatals.throwIfFatal(error);
            RxErrorHandler.onError(error);
         }
      }
   }

   @Override
   public final void onError(Throwable throwable) {
      if (!this.isDisposed()) {
         // The observer is marked the same way before the error callback runs; if that callback
         // throws, both errors go together to the global handler.
         this.lazySet(DisposeState.DISPOSED);

         try {
            this.onErrorAction.accept(throwable);
         } catch (Throwable inner) {
            Fatals.throwIfFatal(inner);
            RxErrorHandler.onError(new MultiException(throwable, inner));
         }
      } else {
         // An error after disposal has no receiver here, so it is passed to the global handler
         // rather than lost.
         RxErrorHandler.onError(throwable);
      }
   }

   @Override
   public final void onNext(T t) {
      if (!this.isDisposed()) {
         try {
            this.onNextAction.accept(t);
         } catch (Throwable error) {
            Fatals.throwIfFatal(error);
            // A throwing onNext cancels the upstream and is then reported through onError, which
            // ends this observer.
            this.get().dispose();
            this.onError(error);
         }
      }
   }

   @Override
   public final void onSubscribe(Releasable s) {
      // setOnce accepts only the first upstream handle; for any later one the body does not run.
      if (DisposeState.setOnce(this, s)) {
         try {
            this.onSubscribeAction.getClass();
         } catch (Throwable error) {
            Fatals.throwIfFatal(error);
            s.dispose();
            this.onError(error);
         }
      }
   }
}
