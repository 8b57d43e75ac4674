/*
 * Base view model that gathers Rx subscriptions in one CompositeDisposable and exposes result and
 * error events; onCleared clears those subscriptions when the view model is discarded.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel5 extends AndroidViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final LiveEvent<CaseRecord> resultLiveData = new LiveEvent<>();
    public final LiveEvent<String> errorLiveData = new LiveEvent<>();

    public BaseViewModel5(Application application) {
        super(application);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
