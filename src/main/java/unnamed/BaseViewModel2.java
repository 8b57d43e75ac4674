/*
 * Base AndroidViewModel for subclasses. It holds a CompositeDisposable for Rx subscriptions,
 * LiveEvent channels for result lists, completion and error messages, a shared item list, and
 * start time and session id fields.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础 viewmodel
 */
public class BaseViewModel2 extends AndroidViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public final LiveEvent<List<Object>> resultLiveData = new LiveEvent<>();
    public final ArrayList items = new ArrayList();


    public final LiveEvent<Void> completionLiveData = new LiveEvent<>();
    public final LiveEvent<String> errorLiveData = new LiveEvent<>();

    public long startTime;
    public String sessionId;



    public BaseViewModel2(Application application) {
        super(application);
    }


    @Override
    public final void onCleared() {
        super.onCleared();
        // Clearing the CompositeDisposable here disposes any subscriptions still running when the
        // model is cleared.
        disposables.clear();
    }




}
