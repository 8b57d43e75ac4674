/*
 * Holds the shared state of a paged list model: a page counter starting at 1, a selection index
 * starting at 0, an item list, and observable channels for results, loading, errors and counts.
 * The class sets no values on these channels.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class BaseListViewModel extends BaseViewModel {
    public int currentPage;
    public final ArrayList items;
    /** The requests of the list; BaseViewModel clears them (its disposables) when the model goes. */
    public final CompositeDisposable compositeDisposable;
    public int selectedIndex;
    public final MutableLiveData<List<VideoCourse>> resultsLiveData;
    public final LiveEvent<Boolean> loadingLiveData;
    public final LiveEvent<String> errorLiveData;
    public final LiveEvent<Integer> countLiveData;

    public BaseListViewModel(Application application) {
        super(application);
        // Pages count from 1, so resetting to the first page means setting 1, not 0.
        this.currentPage = 1;
        this.items = new ArrayList<>();
        this.compositeDisposable = this.disposables;
        this.selectedIndex = 0;
        this.resultsLiveData = new MutableLiveData<>();
        // Loading, error and count are LiveEvent channels, while results use a plain
        // MutableLiveData.
        this.loadingLiveData = new LiveEvent<>();
        this.errorLiveData = new LiveEvent<>();
        this.countLiveData = new LiveEvent<>();
    }
}
