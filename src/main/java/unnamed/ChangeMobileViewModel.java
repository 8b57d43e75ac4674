package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * ChangeMobileActivity's view model: result is the number the server took, error a refusal's
 * text, loading ends a code request (true when the code went out).
 */
public class ChangeMobileViewModel extends ViewModel {
    public final MutableLiveData<String> result = new MutableLiveData<>();
    public final MutableLiveData<String> error = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
