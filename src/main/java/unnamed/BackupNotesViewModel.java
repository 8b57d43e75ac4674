/*
 * Backs a screen that shows and edits a friend's remark name and notes: loadNotes fetches them and
 * updateNotes posts changes. Both run the request on the IO scheduler and deliver the result on
 * the main thread. Each call raises loading first and lowers it on both success and failure, then
 * publishes either data (notes or saved) or a text for errorMessage. Every subscription goes into
 * one CompositeDisposable, which onCleared empties.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Flowable;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Application;
import android.text.TextUtils;

import java.util.List;
import java.util.TreeMap;

public class BackupNotesViewModel extends AndroidViewModel {

    /**
     * Holds every request subscription so that onCleared can cancel those still running.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final LiveEvent<Boolean> loading = new LiveEvent<>();

    /**
     * Holds the last loaded list; it is set to null when the response has no data part.
     */
    public final MutableLiveData<List<ListResponse.ListItem>> notes = new MutableLiveData<>();

    public final LiveEvent<String> errorMessage = new LiveEvent<>();

    /** True once a remark name and notes are saved: the screen then closes. */
    public final LiveEvent<Boolean> saved = new LiveEvent<>();

    public BackupNotesViewModel(Application application) {
        super(application);
    }

    public final void loadNotes(String friendId) {
        TreeMap timedMap = RequestParams.of("friendid", friendId);

        Flowable apiObservable = GeiliApi.wrapFlowable(GeiliApi.apiService.getUserBakNotes("https://api.app.example/cgibinv5/getuserbaknotes", timedMap)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Raised before subscribing, so observers see true before any result or error can arrive.
        loading.postValue(Boolean.TRUE);
        // The notes go to notes, a failure's message to errorMessage; either ends the loading.
        Disposable subscriber = apiObservable.subscribe(r -> {
            ListResponse.ListData data = ((ListResponse) r).getData();
            loading.postValue(Boolean.FALSE);
            // A response without data clears the list to null rather than leaving the old one in
            // place.
            notes.postValue(data == null ? null : data.getList());
        }, e -> {
            loading.postValue(Boolean.FALSE);
            errorMessage.postValue(ErrorMessages.getMessage(getApplication(), (Throwable) e));
        });
        this.disposables.add(subscriber);
    }

    /** Saves the friend's remark name and notes (empty ones are not sent). */
    public final void updateNotes(String friendId, String nickname, String notes) {
        TreeMap params = RequestParams.of("friendid", friendId);
        // Example: nickname "" and notes "hi" send only friendid and remark.
        if (!TextUtils.isEmpty(nickname)) {
            params.put("namebak", nickname);
        }
        if (!TextUtils.isEmpty(notes)) {
            params.put("remark", notes);
        }
        loading.postValue(Boolean.TRUE);
        Flowable apiObservable = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.service-host.example/cgibinv5/adduserbak", params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        this.disposables.add(apiObservable.subscribe(r -> {
            loading.postValue(Boolean.FALSE);
            saved.postValue(Boolean.TRUE);
        }, e -> {
            loading.postValue(Boolean.FALSE);
            errorMessage.postValue(ErrorMessages.getMessage(getApplication(), (Throwable) e));
        }));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // clear disposes the pending requests, so no callback posts to the LiveData after the
        // ViewModel is gone, while the container stays usable.
        this.disposables.clear();
    }
}
