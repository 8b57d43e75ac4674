/*
 * At subscribe time, maps a single stored value to a ResultSource with mapper and forwards the
 * observer to that source. If the mapper fails, the failure is reported to the observer as an
 * error.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class MaybeFlatMapCallable<T, R> extends ApiObservable<R> {
    public final T value;
    public final TextBuilder mapper;


    public MaybeFlatMapCallable(Object value, TextBuilder mapper) {
        this.value = (T) value;
        this.mapper = mapper;
    }


    @Override
    public final void subscribeImpl(ResultObserver observer) {
        ResultSource v;
        try {
            v = (ResultSource) this.mapper.apply(this.value);
        } catch (Throwable e) {
           EmptyHandle.error(e, observer);
            return;
        }
        // A Callable source is read directly instead of being subscribed to. A null result
        // completes the observer after an empty subscription, and a non-null one is handed over in
        // a ScalarSubscription. A throw goes through throwIfFatal and then reaches the observer as
        // an error.
        if (v instanceof Callable) {
            Object obj;
            try {
                obj = ((Callable) v).call();
            } catch (Throwable e) {
               ErrorReporter2.throwIfFatal(e);
               EmptyHandle.error(e, observer);
                return;
            }
            if (obj == null) {
                observer.onSubscribe(EmptyHandle.INSTANCE);
                observer.onComplete();
                return;
            }
            ScalarSubscription scalarDisposable = new ScalarSubscription(observer, obj);
            observer.onSubscribe(scalarDisposable);
            return;
        }
        v.subscribe(observer);
    }
}
