/*
 * Caches every value from an upstream source in a linked chain of fixed-size arrays and replays
 * the whole sequence, then the terminal signal, to each subscriber at its own requested pace. The
 * first subscribeActual call subscribes upstream once; later subscriptions and requests drain from
 * the cache. onNext appends a value and then calls replay for each current cursor, and onComplete
 * or onError swap the subscriber array for the terminated marker before a final replay. Each
 * ReplayCursor keeps its own read position and demand, and its AtomicInteger counter lets only one
 * thread drain it at a time.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class ReplayCache<T> extends UpstreamSource<T, T> implements ResultCallback5<T> {
   public static final ReplayCursor[] EMPTY_SUBSCRIPTIONS;
   public static final ReplayCursor[] TERMINATED_SUBSCRIPTIONS;
   public final int bufferSize;
   public volatile boolean done;
   public Throwable error;
   public final BufferNode<T> head;
   public final AtomicBoolean started = new AtomicBoolean();
   public final AtomicReference<ReplayCursor<T>[]> subscribers;
   public int tailOffset;
   public BufferNode<T> tail;
   public volatile long totalAdded;

   static {
      // Two separate zero-length arrays, told apart only by reference identity: one means no
      // subscribers yet, the other means the source has terminated.
      ReplayCursor[] empty = new ReplayCursor[0];
      EMPTY_SUBSCRIPTIONS = empty;
      TERMINATED_SUBSCRIPTIONS = new ReplayCursor[0];
   }

   public ReplayCache(ApiObservable upstream) {
      super(upstream);
      this.bufferSize = 16;
      BufferNode<T> firstNode = new BufferNode<>(16);
      this.head = firstNode;
      this.tail = firstNode;
      this.subscribers = new AtomicReference<ReplayCursor<T>[]>(EMPTY_SUBSCRIPTIONS);
   }

   @Override
   public void onNext(T value) {
      int offset = this.tailOffset;
      // A full tail node gets a new node of the same size; e.g. with bufferSize 16 the 17th value
      // finds tailOffset 16, lands at index 0 of a new node, and tailOffset becomes 1.
      if (offset == this.bufferSize) {
         BufferNode<T> node = new BufferNode<>(offset);
         node.values[0] = value;
         this.tailOffset = 1;
         this.tail.next = node;
         this.tail = node;
      } else {
         this.tail.values[offset] = value;
         this.tailOffset = offset + 1;
      }

      // The volatile count is bumped only after the slot is written, so a replay that sees the new
      // count also sees the value.
      ++this.totalAdded;
      ReplayCursor<T>[] cursors = this.subscribers.get();
      int count = cursors.length;

      for(int i = 0; i < count; ++i) {
         this.replay(cursors[i]);
      }

   }

   @Override
   public void onSubscribe(RequestHandle upstream) {
      // Upstream demand is unbounded so every value reaches the cache whatever the subscribers
      // have requested.
      upstream.request(Long.MAX_VALUE);
   }

   @Override
   public void subscribeActual(ResultCallback5 subscriber) {
      ReplayCursor<T> cursor = new ReplayCursor<>(subscriber, this);
      subscriber.onSubscribe(cursor);

      add:
      while(true) {
         AtomicReference subscribers = this.subscribers;
         ReplayCursor[] current = (ReplayCursor[])subscribers.get();
         // After termination the cursor is not added; it still drains the full cache and the
         // terminal signal through the replay below.
         if (current == TERMINATED_SUBSCRIPTIONS) {
            break;
         }

         int length = current.length;
         ReplayCursor[] updated = new ReplayCursor[length + 1];
         System.arraycopy(current, 0, updated, 0, length);
         updated[length] = cursor;

         // Retries the swap while the array is unchanged; if another thread replaced it, the outer
         // loop rebuilds from the new array.
         do {
            if (subscribers.compareAndSet(current, updated)) {
               break add;
            }
         } while(subscribers.get() == current);
      }

      // Only the caller that wins the flag subscribes upstream and receives values through
      // onNext's replay calls; every other caller drains what is cached now.
      if (!this.started.get() && this.started.compareAndSet(false, true)) {
         this.source.subscribe(this);
      } else {
         this.replay(cursor);
      }

   }

   public void replay(ReplayCursor<T> cursor) {
      // Only the caller that raises the counter from zero drains; concurrent callers just bump it,
      // which makes the active drainer loop once more.
      if (cursor.getAndIncrement() == 0) {
         long emitted = cursor.emitted;
         int index = cursor.index;
         BufferNode<T> node = cursor.node;
         AtomicLong requested = cursor.requested;
         ResultCallback5 downstream = cursor.downstream;
         int bufferSize = this.bufferSize;
         int missed = 1;

         while(true) {
            // done is read before totalAdded: if done is true every onNext has already counted its
            // value, so equal counts mean nothing more will come.
            boolean done = this.done;
            boolean empty;
            if (this.totalAdded == emitted) {
               empty = true;
            } else {
               empty = false;
            }

            if (done && empty) {
               cursor.node = null;
               Throwable error = this.error;
               if (error != null) {
                  downstream.onError(error);
               } else {
                  downstream.onComplete();
               }

               return;
            }

            if (!empty) {
               long requestedCount = requested.get();
               // Long.MIN_VALUE marks a cursor that cancel has already removed.
               if (requestedCount == Long.MIN_VALUE) {
                  cursor.node = null;
                  return;
               }

               // requested is a running total of demand, not what remains; e.g. request(3) then
               // request(2) gives 5, and emission stops once emitted reaches 5.
               if (requestedCount != emitted) {
                  // An index equal to bufferSize means this node is used up; next is already set
                  // because totalAdded exceeding emitted proves a later value was appended.
                  if (index == bufferSize) {
                     node = node.next;
                     index = 0;
                  }

                  downstream.onNext(node.values[index]);
                  ++index;
                  ++emitted;
                  continue;
               }
            }

            // The position is saved so the next drain resumes here; subtracting the handled calls
            // leaves a nonzero count only if replay was called again meanwhile.
            cursor.emitted = emitted;
            cursor.index = index;
            cursor.node = node;
            missed = cursor.addAndGet(-missed);
            if (missed == 0) {
               break;
            }
         }
      }

   }

   @Override
   public void onComplete() {
      this.done = true;

      // Swapping in the terminated marker keeps later subscribers out of the array, and each
      // current cursor gets one last replay to receive the terminal signal.
      for(ReplayCursor<T> cursor : this.subscribers.getAndSet(TERMINATED_SUBSCRIPTIONS)) {
         this.replay(cursor);
      }

   }

   @Override
   public void onError(Throwable error) {
      // A second terminal signal is not stored; its error is passed to RxErrorHandler.onError
      // instead.
      if (this.done) {
         RxErrorHandler.onError(error);
      } else {
         // error is written before the volatile done, so a replay that sees done also sees error.
         this.error = error;
         this.done = true;

         for(ReplayCursor<T> cursor : this.subscribers.getAndSet(TERMINATED_SUBSCRIPTIONS)) {
            this.replay(cursor);
         }

      }
   }

   /**
    * One fixed-size slice of the cache; onNext sets next when it appends a node after a full one.
    */
   public static final class BufferNode<T> {
      public volatile BufferNode<T> next;
      public final T[] values;

      public BufferNode(int size) {
         this.values = (T[])(new Object[size]);
      }
   }

   /**
    * The inherited AtomicInteger value is the drain counter used by replay; requested holds
    * cumulative demand, or Long.MIN_VALUE after cancel.
    */
   public static final class ReplayCursor<T> extends AtomicInteger implements RequestHandle {
      private static final long serialVersionUID = 6770240836423125754L;
      public int index;
      public long emitted;
      public final ResultCallback5 downstream;
      public final ReplayCache<T> parent;
      public BufferNode<T> node;
      public final AtomicLong requested;

      public ReplayCursor(ResultCallback5 downstream, ReplayCache parent) {
         this.downstream = downstream;
         this.parent = parent;
         // Starting at head means every subscriber receives the cache from its first value.
         this.node = parent.head;
         this.requested = new AtomicLong();
      }

      @Override
      public void cancel() {
         // getAndSet lets only the first cancel perform the removal; later calls do nothing.
         if (this.requested.getAndSet(Long.MIN_VALUE) != Long.MIN_VALUE) {
            AtomicReference subscribers = this.parent.subscribers;

            while(true) {
               ReplayCursor[] current = (ReplayCursor[])subscribers.get();
               int length = current.length;
               // An empty array, the terminated marker included, holds nothing to remove, so the
               // marker is left in place.
               if (length != 0) {
                  int i = 0;

                  int found;
                  while(true) {
                     if (i >= length) {
                        found = -1;
                        break;
                     }

                     if (current[i] == this) {
                        found = i;
                        break;
                     }

                     ++i;
                  }

                  if (found >= 0) {
                     ReplayCursor[] updated;
                     if (length == 1) {
                        updated = ReplayCache.EMPTY_SUBSCRIPTIONS;
                     } else {
                        updated = new ReplayCursor[length - 1];
                        System.arraycopy(current, 0, updated, 0, found);
                        // Copies around the removed slot; e.g. length 4 and found 1 keep index 0,
                        // then move indices 2 and 3 into 1 and 2.
                        System.arraycopy(current, found + 1, updated, found, length - found - 1);
                     }

                     while(true) {
                        if (subscribers.compareAndSet(current, updated)) {
                           return;
                        }

                        // If another thread changed the array, the search restarts on the new one.
                        if (subscribers.get() != current) {
                           break;
                        }
                     }

                     continue;
                  }
               }

               return;
            }
         }

      }

      @Override
      public void request(long n) {
         if (RequestValidator.validate(n)) {
            AtomicLong requested;
            long current;
            long updated;
            do {
               requested = this.requested;
               current = requested.get();
               if (current == Long.MIN_VALUE) {
                  break;
               }

               updated = Long.MAX_VALUE;
               if (current == Long.MAX_VALUE) {
                  break;
               }

               // A sum that overflows to negative is capped; e.g. current Long.MAX_VALUE - 1 plus
               // 5 leaves Long.MAX_VALUE.
               long sum = current + n;
               if (sum >= 0L) {
                  updated = sum;
               }
            } while(!requested.compareAndSet(current, updated));

            // Replays after raising demand so values already cached can go out now.
            this.parent.replay(this);
         }

      }
   }
}
