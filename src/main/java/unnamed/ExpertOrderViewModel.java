package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the pages of ExpertOrderListFragment: the loaded orders, the page and request counters that
 * tell a current answer from a stale one, and the events the fragment observes.
 */
public class ExpertOrderViewModel extends AndroidViewModel {

    /** Requests run while this model lives; they are cleared with it. */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final Application application;
    public int page = 1;
    /** Bumped by each refresh; answers to an older request are dropped. */
    public int requestId;
    public final List<QuestionItem> items = new ArrayList<>();

    /** The orders loaded so far, null for none. */
    public final LiveEvent<List<QuestionItem>> itemsLiveData = new LiveEvent<>();
    /** After a page: true when it was empty (no more data), false for a stale answer. */
    public final LiveEvent<Boolean> loadResult = new LiveEvent<>();
    /** An order whose status the confirm dialog changed. */
    public final LiveEvent<QuestionItem> actionLiveData = new LiveEvent<>();
    public final LiveEvent<String> errorMessage = new LiveEvent<>();

    public ExpertOrderViewModel(Application application) {
        super(application);
        this.application = application;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
