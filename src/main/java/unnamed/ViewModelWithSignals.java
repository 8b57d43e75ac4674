package unnamed;

import android.app.Application;

public class ViewModelWithSignals extends AppViewModel {
    public final DisposableContainer compositeDisposable = new DisposableContainer();
    public final LiveEvent<Void> finishEvent = new LiveEvent<>();
    public final LiveEvent<Void> refreshEvent = new LiveEvent<>();
    public final LiveEvent<String> messageEvent = new LiveEvent<>();

    public ViewModelWithSignals(Application application) {
        super(application);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
