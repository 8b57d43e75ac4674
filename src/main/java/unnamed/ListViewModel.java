/*
 * State for a paged, selectable list screen: LiveEvent fields carry items, loading, error and
 * message signals, resultItems gathers id and name pairs built from loaded school items, and
 * disposables collects Rx subscriptions that are disposed when the ViewModel is cleared.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ListViewModel extends AndroidViewModel {

    public int selectedIndex;
    /** The page of the search that is shown; a new keyword starts again from 1. */
    public int page = 1;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ArrayList items = new ArrayList<>();
    public final ArrayList<IdNamePair> resultItems;

    public final LiveEvent<List<IdNamePair>> itemsLiveData;
    public final LiveEvent<Boolean> loadingLiveData;
    public final LiveEvent<Boolean> errorLiveData;
    public final LiveEvent<String> messageLiveData;

    public ListViewModel(Application application) {
        super(application);
        resultItems = new ArrayList<>();
        itemsLiveData = new LiveEvent<>();
        loadingLiveData = new LiveEvent<>();
        errorLiveData = new LiveEvent<>();
        messageLiveData = new LiveEvent<>();
    }

    public final void addItems(List<SchoolEntity.Item> datas) {
        // Appends without clearing, so repeated calls accumulate and duplicates are kept; a null
        // list throws NullPointerException.
        if (!datas.isEmpty()) {
            for (SchoolEntity.Item data : datas) {
                IdNamePair item = new IdNamePair(data.getId(), data.getName());
                resultItems.add(item);
            }
        }
    }

    @Override 
    public final void onCleared() {
        super.onCleared();
        // Ends pending subscriptions so none can deliver to a cleared ViewModel; a disposed
        // CompositeDisposable also disposes anything added to it later.
        disposables.dispose();
    }
}
