package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Flowable;

import androidx.lifecycle.LiveData;

import android.app.Application;

import java.util.List;
import java.util.TreeMap;

public class BackupNotesViewModel extends BaseViewModel4 {

    public final CompositeDisposable2 disposables = new CompositeDisposable2();

    public final LiveEvent<Boolean> loading = new LiveEvent<>();

    public final StateLiveData<List<ListResponse.ListItem>> notes = new StateLiveData<>();

    public final LiveEvent<String> errorMessage = new LiveEvent<>();

    public BackupNotesViewModel(Application application) {
        super(application);
    }

    public final void loadNotes(String friendId) {
        // Request parameters carry the friend id under "friendid"; the map comes from a factory
        // that may add timing fields.
        TreeMap timedMap = TimedMapFactory.createTimedMap("friendid", friendId);

        // The network call runs on the background scheduler and results are delivered on the main
        // thread so LiveData can be set directly.
        Flowable apiObservable = ApiClient.wrapFlowable(ApiClient.apiService.fetchWithParams("https://api.app.example/cgibinv5/getuserbaknotes", timedMap)).subscribeOn(SchedulerHolder.background).observeOn(AndroidSchedulers.mainThread());
        BubbleClickListener callback2 = new BubbleClickListener(this, 7);
        FailureCallback callback = new FailureCallback(this, 4);
        ResultObserver subscriber = new ResultObserver(callback2, callback);
        apiObservable.subscribe(subscriber);
        // Kept so onCleared can cancel a request that is still in flight.
        this.disposables.add(subscriber);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Disposing pending requests here stops callbacks reaching a cleared view model.
        this.disposables.clear();
    }
}
