package unnamed;

import android.app.Application;

public class BaseViewModel5 extends BaseViewModel4 {
    public final CompositeDisposable2 disposables = new CompositeDisposable2();
    public final LiveEvent<CaseRecord> resultLiveData = new LiveEvent<>();
    public final LiveEvent<String> errorLiveData = new LiveEvent<>();

    public BaseViewModel5(Application application) {
        super(application);
    }

    /**
     * The superclass cleanup runs first, then all tracked subscriptions are disposed.
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
