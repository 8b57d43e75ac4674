package unnamed;

import android.app.Application;

public class BaseViewModel3 extends BaseViewModel4 {
    public final CompositeDisposable2 compositeDisposable = new CompositeDisposable2();
    public final LiveEvent<String> messageLiveData = new LiveEvent<>();
    public final LiveEvent<String> titleLiveData = new LiveEvent<>();

    public BaseViewModel3(Application application) {
        super(application);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Disposables added by subclasses are disposed when the view model is cleared.
        this.compositeDisposable.clear();
    }
}
