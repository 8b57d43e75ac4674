/*
 * Sends app-wide events through one shared PublishSubject: post pushes an event to every current
 * subscriber, and observe subscribes a filtered stream delivered on the main thread until the
 * owner is destroyed.
 */
package unnamed;

import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/** App-wide events; a screen observes them while it lives. */
public final class EventHub {
    /**
     * A PublishSubject keeps no past events, so a screen sees only events posted after it
     * subscribes.
     */
    public static final PublishSubject<Object> source = PublishSubject.create();

    private EventHub() {
    }

    public static void post(Object event) {
        source.onNext(event);
    }

    public static void observe(LifecycleOwner owner, EventFilter filter, Consumer<Object> consumer) {
        final Disposable d = filter.events().observeOn(AndroidSchedulers.mainThread()).subscribe(consumer::accept);
        // Disposing at ON_DESTROY stops delivery to a destroyed screen.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (o, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                d.dispose();
            }
        });
    }
}
