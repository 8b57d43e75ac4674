package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * EditRateActivity's view model: the rate that the server saved (result) or the refusal's text
 * (error); the save request is kept in disposables until the screen goes.
 */
public class EditRateViewModel extends ViewModel {
    public final MutableLiveData<String> result = new MutableLiveData<>();
    public final MutableLiveData<String> error = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
