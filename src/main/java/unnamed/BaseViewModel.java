package unnamed;

import android.app.Application;

/**
 * Base view model that cancels all tracked subscriptions when cleared.
 */
public class BaseViewModel extends BaseViewModel4 {

    public final CompositeDisposable2 disposables = new CompositeDisposable2();

    public BaseViewModel(Application application) {
        super(application);
        new LiveEvent<>();
        new LiveEvent<>();
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Runs after the parent's cleanup.
        this.disposables.clear();
    }
}
