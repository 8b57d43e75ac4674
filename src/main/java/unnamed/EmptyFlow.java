/*
 * A shared Flowable that emits no items: each subscriber gets a disposable and then an immediate
 * completion. call returns null.
 */
package unnamed;

import io.reactivex.Flowable;

public final class EmptyFlow extends Flowable<Object> implements ResultTask<Object> {
    public static final EmptyFlow INSTANCE = new EmptyFlow();

    @Override
    public void subscribeActual(Subscriber s) {
        s.onSubscribe(EmptyDisposable.INSTANCE);
        s.onComplete();
    }

    @Override
    public Object call() {
        return null;
    }
}
