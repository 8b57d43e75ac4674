package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * EvaluateActivity's results: the order evaluated (evaluateDetailsEvent) or a failure's message
 * (observableState). The requests are the screen's; their subscriptions end with this model.
 */
public class EvaluateViewModel extends AndroidViewModel {

    public final LiveEvent<String> observableState = new LiveEvent<>();

    public final LiveEvent<Void> evaluateDetailsEvent = new LiveEvent<>();

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public EvaluateViewModel(Application application) {
        super(application);
    }

    /** Posts a failed request's message for the screen to show. */
    public final void postError(Throwable error) {
        observableState.postValue(ErrorMessages.getMessage(getApplication(), error));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
