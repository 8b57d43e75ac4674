package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the article that the first publishing step fetched for editing, or the error that the
 * fetch gave. The requests' subscriptions are released with the model.
 */
public final class ArticleDetailViewModel extends ViewModel {
    public final MutableLiveData<CaseRecord> articleData = new MutableLiveData<>();
    public final MutableLiveData<String> errorData = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected final void onCleared() {
        disposables.dispose();
    }
}
