/*
 * Base view model holding an RxJava disposable container and two one-shot string events, meant for
 * messages and titles.
 */
package unnamed;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel3 extends AndroidViewModel {
    /**
     * Subscriptions added here are disposed when the view model is cleared.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final LiveEvent<String> messageLiveData = new LiveEvent<>();
    public final LiveEvent<String> titleLiveData = new LiveEvent<>();

    public BaseViewModel3(Application application) {
        super(application);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // clear disposes every held subscription, but the container stays usable afterwards.
        this.compositeDisposable.clear();
    }
}
