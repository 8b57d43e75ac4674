package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * OwnExpertCreateProductActivity's results: a product created or changed (createResult), a product
 * deleted (finishEvent), a failure's message (toastEvent). The requests are the screen's; their
 * subscriptions end with this model.
 */
public class ProductViewModel extends AndroidViewModel {

    public final LiveEvent<Void> createResult = new LiveEvent<>();

    public final LiveEvent<Void> finishEvent = new LiveEvent<>();

    public final LiveEvent<String> toastEvent = new LiveEvent<>();

    public final CompositeDisposable disposables = new CompositeDisposable();

    public ProductViewModel(Application application) {
        super(application);
    }

    /** Posts a failed request's message for the screen to show. */
    public final void postError(Throwable error) {
        toastEvent.postValue(ErrorMessages.getMessage(getApplication(), error));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
