/*
 * Adapts an observable source to a single-value result by subscribing a fresh
 * SingleElementObserver for each subscriber. That observer keeps the first item and fails the
 * subscriber if a second arrives. On completion it delivers the kept item, or a
 * NoSuchElementException when none came. The done flag makes sure the subscriber sees at most one
 * outcome.
 */
package unnamed;

import java.util.NoSuchElementException;

// 表示一个只包含单个元素的被观察者，如果 Observable 发出的不是一个元素，就会抛出错误。
public final class SingleElementObservable<T> extends SingleBase<T> {
  public final ObservableSourceBase source;

  public SingleElementObservable(ObservableSourceBase source) {
    this.source = source;
  }

  @Override
  public void subscribeActual(SingleObserverBase<? super T> observer) {
    SingleElementObserver<T> filterObserver = new SingleElementObserver<T>(observer);
    source.subscribe(filterObserver);
  }

  public static final class SingleElementObserver<T> implements ObserverBase<T>, Disposable {
    public final SingleObserverBase<? super T> downstream;
    public T value;
    public Disposable upstream;
    public boolean done;

    public SingleElementObserver(SingleObserverBase<? super T> downstream) {
      this.downstream = downstream;
    }

    @Override
    public void dispose() {
      upstream.dispose();
    }

    @Override
    public void onSubscribe(Disposable d) {
      // A second subscription is disposed and reported to ErrorPlugins instead of replacing the
      // first.
      if (upstream != null) {
        d.dispose();
        ErrorPlugins.onError(new SubscriptionViolationException("Disposable already set!"));
      } else {
        upstream = d;
        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onNext(T t) {
      if (done) {
        return;
      }
      // A second item ends the sequence: upstream is cancelled and further events are ignored.
      if (value != null) {
        done = true;
        upstream.dispose();
        downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
        return;
      }
      value = t;
    }

    @Override
    public void onError(Throwable throwable) {
      // Errors after the outcome can no longer reach the subscriber, so they go to ErrorPlugins.
      if (done) {
        ErrorPlugins.onError(throwable);
      } else {
        done = true;
        downstream.onError(throwable);
      }
    }

    @Override
    public void onComplete() {
      if (done) {
        return;
      }
      done = true;
      T v = value;
      // The value is cleared before delivery so the observer no longer holds it.
      value = null;
      if (v == null) {
        v = null;
      }
      if (v != null) {
        downstream.onSuccess(v);
      } else {
        downstream.onError(new NoSuchElementException());
      }
    }
  }
}
