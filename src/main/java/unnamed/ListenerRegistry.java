/*
 * Keeps observers of camera state results in a map keyed by the caller's observer. Each observer
 * is wrapped with the executor it is notified on. Adding an observer that is already present
 * deactivates its old wrapper and hands the old and new wrappers to ObserverSwapTask on the main
 * thread. Removing one deactivates its wrapper and schedules a DelayedAction for it on the main
 * thread. Both map updates hold the map's lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ListenerRegistry<T> implements ObservableSource<T> {
    // Value wrapper
    public static final class ResultWrapper<T> {
        public final CameraStatus.State value;

        public ResultWrapper(CameraStatus.State value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return "[Result: <" + "Value: " + value + ">]";
        }
    }

    // Observer wrapper
    public static final class ExecutorObserver<T> implements Consumer {
        public final Executor executor;
        public final androidx.camera.view.a observer;
        /**
         * Starts true; addObserver and removeObserver set it to false when they drop this wrapper.
         */
        public final AtomicBoolean active = new AtomicBoolean(true);

        public ExecutorObserver(Executor executor, androidx.camera.view.a observer) {
            this.executor = executor;
            this.observer = observer;
        }

        @Override
        public final void accept(Object result) {
            final ResultWrapper<T> wrapper = (ResultWrapper<T>) result;
            // Each result is forwarded as an ObserverNotifyTask that runs on the observer's own
            // executor, not on the thread that delivered it.
            Runnable task = new ObserverNotifyTask(2, this, wrapper);

            executor.execute(task);
        }
    }

    @SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
    public final LiveValue<ResultWrapper<T>> resultLiveData = new LiveValue<>();
    @SuppressWarnings({"UnusedDeclaration", "RedundantSuppression"})
    public final HashMap<ObservableSource.Observer<? super T>, ExecutorObserver> observers = new HashMap<>();


    @Override
    public final void removeObserver(ObservableSource.Observer<? super T> observer) {
        // Locks the map so that an add and a remove cannot interleave.
        synchronized (observers) {
            final ExecutorObserver wrapperObserver = observers.remove(observer);
            // Removing an observer that was never added does nothing.
            if (wrapperObserver != null) {
                wrapperObserver.active.set(false);
                MainExecutors.mainThread().execute(new DelayedAction(1, this, wrapperObserver));
            }
        }
    }

    @Override
    public final void addObserver(Executor executor, ObservableSource.Observer<? super T> observer) {
        synchronized (observers) {
            final ExecutorObserver oldObserver = observers.get(observer);
            // Re-adding the same observer replaces its wrapper: the old one is deactivated first,
            // then the new one takes the same key.
            if (oldObserver != null) {
                oldObserver.active.set(false);
            }

            // The cast requires every observer passed in to be an androidx.camera.view.a.
            final ExecutorObserver newObserver = new ExecutorObserver(executor, (androidx.camera.view.a) observer);
            observers.put(observer, newObserver);

            // On a first add, oldObserver is null; both wrappers are still handed to the main
            // thread.
            MainExecutors.mainThread().execute(new ObserverSwapTask(this, oldObserver, newObserver));
        }
    }
}
