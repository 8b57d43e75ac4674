/*
 * Re-delivers an upstream Observable's signals to an observer on a worker from the given
 * scheduler. subscribeActual creates one worker per subscription and wraps the observer in
 * ObserveOnSubscriber, which queues items, records error and completion, and schedules itself on
 * the worker. Its getAndIncrement/addAndGet counter tracks pending drain requests, so only one run
 * executes at a time. Queue fusion works both ways: the subscriber may drain the upstream's own
 * queue, and a downstream that requested fusion polls items itself after each onNext(null) signal.
 */
package unnamed;

public final class ObserveOnOperator<T> extends UpstreamObservable<T, T> {
   public final HandlerScheduler scheduler;
   public final int prefetch;

   public ObserveOnOperator(Observable source, HandlerScheduler scheduler, int prefetch) {
      super(source);
      this.scheduler = scheduler;
      this.prefetch = prefetch;
   }

   @Override
   public final void subscribeActual(Observer<? super T> observer) {
      HandlerScheduler scheduler = this.scheduler;
      ObservableSource source = this.source;
      Scheduler.Worker worker = scheduler.createWorker();
      source.subscribe(new ObserveOnOperator.ObserveOnSubscriber<>(observer, worker, this.prefetch));
   }

   public static final class ObserveOnSubscriber<T> extends AtomicQueueDisposable<T> implements Observer<T>, Runnable {
      private static final long serialVersionUID = 6576896619930983584L;
      public final Observer<? super T> downstream;
      public final Scheduler.Worker worker;
      public final int prefetch;
      public SimpleQueue<T> queue;
      public Disposable upstream;
      public Throwable error;
      public volatile boolean done;
      public volatile boolean cancelled;
      /**
       * 0 without upstream fusion; 1 when done is set at once because the upstream queue already
       * holds every item; 2 when upstream fills its queue itself and onNext only triggers a drain.
       */
      public int sourceMode;
      /**
       * Set by requestFusion; run then signals with onNext(null) instead of emitting values.
       */
      public boolean outputFused;

      public ObserveOnSubscriber(Observer downstream, Scheduler.Worker worker, int prefetch) {
         this.downstream = downstream;
         this.worker = worker;
         this.prefetch = prefetch;
      }

      @Override
      public final void onNext(T value) {
         if (!this.done) {
            if (this.sourceMode != 2) {
               this.queue.offer(value);
            }

            // Only the caller moving the counter from 0 schedules a drain; others just raise it,
            // and the running drain loops again. Example: three onNext calls before the drain runs
            // leave 3; the drain empties the queue, subtracts 1 to get 2, finds the queue empty
            // again, subtracts 2 and stops at 0.
            if (this.getAndIncrement() == 0) {
               this.worker.schedule(this);
            }
         }
      }

      @Override
      public final void onSubscribe(Disposable upstream) {
         // A second onSubscribe breaks the protocol: the new Disposable is disposed and the error
         // reported, while the first subscription stays.
         if (this.upstream != null) {
            upstream.dispose();
            RxErrorHandler.onError(new ProtocolViolationException("Disposable already set!"));
         } else {
            this.upstream = upstream;
            int mode;
            if (upstream instanceof QueueDisposable) {
               FuseableQueue queueDisposable = (QueueDisposable)upstream;
               mode = queueDisposable.requestFusion();
               // The upstream queue is complete, so done is set before draining and a drain is
               // scheduled right away.
               if (mode == 1) {
                  this.sourceMode = mode;
                  this.queue = queueDisposable;
                  this.done = true;
                  this.downstream.onSubscribe(this);
                  if (this.getAndIncrement() == 0) {
                     this.worker.schedule(this);
                  }

                  return;
               }

               // Upstream keeps filling its own queue and calls onNext to trigger each drain.
               if (mode == 2) {
                  this.sourceMode = mode;
                  this.queue = queueDisposable;
                  this.downstream.onSubscribe(this);
                  return;
               }
            }

            // Without fusion, items are copied into an own queue sized by prefetch.
            this.queue = new LinkedArrayQueue<>(this.prefetch);
            this.downstream.onSubscribe(this);
         }
      }

      @Override
      public final void onError(Throwable error) {
         // A signal after termination cannot go downstream, so it goes to RxErrorHandler.
         if (this.done) {
            RxErrorHandler.onError(error);
         } else {
            // error is written before the volatile done, so a drain that sees done also sees the
            // error.
            this.error = error;
            this.done = true;
            if (this.getAndIncrement() == 0) {
               this.worker.schedule(this);
            }
         }

      }

      @Override
      public final void onComplete() {
         if (!this.done) {
            this.done = true;
            if (this.getAndIncrement() == 0) {
               this.worker.schedule(this);
            }
         }

      }

      @Override
      public final void dispose() {
         if (!this.cancelled) {
            this.cancelled = true;
            this.upstream.dispose();
            this.worker.dispose();
            // Clears only when no drain is running or scheduled; otherwise the drain sees
            // cancelled and clears in checkTerminated. The counter stays raised, so later signals
            // schedule nothing. Under output fusion the queue is not cleared here.
            if (!this.outputFused && this.getAndIncrement() == 0) {
               this.queue.clear();
            }

         }
      }

      @Override
      public final void run() {
         // Each onNext(null) tells the fused downstream to poll; an error is delivered as soon as
         // done is seen, before any further signal.
         if (this.outputFused) {
            int missed = 1;

            while(!this.cancelled) {
               boolean isDone = this.done;
               Throwable failure = this.error;
               if (isDone && failure != null) {
                  this.cancelled = true;
                  this.downstream.onError(this.error);
                  this.worker.dispose();
                  return;
               }

               this.downstream.onNext(null);
               if (isDone) {
                  this.cancelled = true;
                  failure = this.error;
                  Observer<? super T> observer = this.downstream;
                  if (failure != null) {
                     observer.onError(failure);
                  } else {
                     observer.onComplete();
                  }

                  this.worker.dispose();
                  return;
               }

               // Exits only when no new requests arrived during this pass.
               missed = this.addAndGet(-missed);
               if (missed == 0) {
                  break;
               }
            }

         } else {
            SimpleQueue<T> queue = this.queue;
            Observer<? super T> observer = this.downstream;

            int missed = 1;
            // Checks termination before polling, e.g. completion arriving with an already empty
            // queue.
            while (!this.checkTerminated(this.done, queue.isEmpty(), observer)) {
               while(true) {
                  // done is read before poll: done is set only after the last offer, so a null
                  // poll after a true done means nothing is left.
                  boolean isDone = this.done;

                  T value;
                  try {
                     value = queue.poll();
                  } catch (Throwable e) {
                     // A failing poll cancels upstream, drops queued items and reports the error
                     // downstream instead of escaping from run.
                     ErrorReporter2.throwIfFatal(e);
                     this.cancelled = true;
                     this.upstream.dispose();
                     queue.clear();
                     observer.onError(e);
                     this.worker.dispose();
                     return;
                  }

                  boolean empty;
                  if (value == null) {
                     empty = true;
                  } else {
                     empty = false;
                  }

                  if (this.checkTerminated(isDone, empty, observer)) {
                     return;
                  }

                  if (empty) {
                     missed = this.addAndGet(-missed);
                     if (missed == 0) {
                        return;
                     }
                     break;
                  }

                  observer.onNext(value);
               }
            }

         }
      }

      /**
       * Returns true when the drain must stop. Cancellation only clears the queue. Once done, an
       * error is delivered at once and queued items are dropped, while completion waits until the
       * queue is empty.
       */
      public final boolean checkTerminated(boolean isDone, boolean empty, Observer<? super T> observer) {
         if (this.cancelled) {
            this.queue.clear();
            return true;
         } else {
            if (isDone) {
               Throwable failure = this.error;
               if (failure != null) {
                  this.cancelled = true;
                  this.queue.clear();
                  observer.onError(failure);
                  this.worker.dispose();
                  return true;
               }

               if (empty) {
                  this.cancelled = true;
                  observer.onComplete();
                  this.worker.dispose();
                  return true;
               }
            }

            return false;
         }
      }

      /**
       * Always accepts asynchronous fusion (2); the downstream then pulls through poll, isEmpty
       * and clear, which act on the internal queue.
       */
      @Override
      public final int requestFusion() {
         this.outputFused = true;
         return 2;
      }

      @Override
      public final T poll() throws Exception {
         return this.queue.poll();
      }

      @Override
      public final boolean isEmpty() {
         return this.queue.isEmpty();
      }

      @Override
      public final void clear() {
         this.queue.clear();
      }
   }
}
