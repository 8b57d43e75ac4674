/*
 * Delivers a single value to one subscriber, either by pushing it on the first valid request or by
 * letting a fused consumer poll it. All three paths share the atomic state, so the value leaves at
 * most once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

// State: 0 = value not yet requested, 1 = value emitted or cleared, 2 = cancelled.
public final class ScalarSubscription<T> extends AtomicInteger implements FusedSubscription<T> {
   private static final long serialVersionUID = -3830916580126663321L;
   public final Subscriber subscriber;
   public final T value;

   public ScalarSubscription(Subscriber subscriber, Object value) {
      this.subscriber = subscriber;
      this.value = (T)value;
   }
   
   @Override
   public final void request(long count) {
      // The compareAndSet from 0 to 1 lets only one request emit, even when calls race. Invalid
      // counts emit nothing.
      if(RequestValidator.validate(count) && this.compareAndSet(0, 1)) {
         T value = this.value;
         Subscriber subscriber = this.subscriber;
         subscriber.onNext(value);
         // If cancel runs during onNext, the state becomes 2 and onComplete is skipped.
         if(this.get() != 2) {
            subscriber.onComplete();
         }
      }

   }

   @Override
   public final void cancel() {
      this.lazySet(2);
   }

   @Override
   public final void clear() {
      this.lazySet(1);
   }

   @Override
   public final int fusionMode() {
      return 1;
   }

   @Override
   public final boolean isEmpty() {
      boolean empty;
      // Empty once the value has been taken, cleared or cancelled.
      if(this.get() != 0) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   @Override
   public final boolean offer(T element) {
      throw new UnsupportedOperationException("Should not be called!");
   }

   @Override
   public final T poll() {
      T result;
      // Returns the value on the first poll and null on every later one, or after clear or cancel.
      if(this.get() == 0) {
         this.lazySet(1);
         result = this.value;
      } else {
         result = null;
      }

      return result;
   }
}
