/*
 * AndroidViewModel that holds a page counter, an item list, a CompositeDisposable, and the
 * LiveData and LiveEvent fields that observers read. Nothing here loads data, so callers update
 * these fields and add their subscriptions to disposables.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ScreenViewModel extends AndroidViewModel {

    public ScreenViewModel(Application application) {super(application);}

    /**
     * The page counter starts at 1; only this initial value is set here.
     */
    public int page = 1;

    public final ArrayList items = new ArrayList<>();

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final MutableLiveData<List<VideoCourse>> listLiveData = new MutableLiveData<>();

    public final LiveEvent<Boolean> enabledLiveData = new LiveEvent<>();

    public final LiveEvent<String> titleLiveData = new LiveEvent<>();

    public final LiveEvent<String> subtitleLiveData = new LiveEvent<>();

    public final LiveEvent<String> messageLiveData = new LiveEvent<>();

    public final LiveEvent<String> hintLiveData = new LiveEvent<>();

    public final LiveEvent<String> errorLiveData = new LiveEvent<>();

    public final LiveEvent<Integer> countLiveData = new LiveEvent<>();

    public final LiveEvent<Void> clearSignal = new LiveEvent<>();

    public final LiveEvent<Void> refreshSignal = new LiveEvent<>();

    @Override
    public final void onCleared() {
        super.onCleared();
        // clear disposes every subscription added to disposables, so none keeps running after the
        // view model is cleared. Unlike dispose, clear leaves the container usable.
        disposables.clear();
    }
}
