package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * EditInfoActivity's save: one field of the user's profile goes to upuserinfo under its page type.
 * While it runs observableState is true; a saved field comes back on eventActionUpdate as
 * {name, value}; a refusal (the server checks the value, a rate out of range for one) or an error
 * comes back as its message on eventActionCheckRate.
 */
public class EditInfoViewModel extends AndroidViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final LiveEvent<Object[]> eventActionUpdate = new LiveEvent<>();
    public final MutableLiveData<Boolean> observableState = new MutableLiveData<>();
    public final LiveEvent<String> eventActionCheckRate = new LiveEvent<>();

    public EditInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public final void updateInfo(String name, String value) {
        observableState.postValue(true);
        disposables.add(GeiliApi.updateUserInfo(name, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    observableState.postValue(false);
                    ApiResponse2 answer = (ApiResponse2) response;
                    if (answer.isSuccess()) {
                        eventActionUpdate.postValue(new Object[]{name, value});
                    } else {
                        eventActionCheckRate.postValue(answer.msg);
                    }
                }, error -> {
                    observableState.postValue(false);
                    eventActionCheckRate.postValue(ErrorMessages.getMessage(getApplication(), (Throwable) error));
                }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
