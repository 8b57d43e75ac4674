/*
 * Base view model that owns one CompositeDisposable for its subclasses' subscriptions. It clears
 * the disposable in onCleared, cancelling any still running.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends AndroidViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(Application application) {
        super(application);
        // These two events are created and not stored anywhere.
        new LiveEvent<>();
        new LiveEvent<>();
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.disposables.clear();
    }
}
