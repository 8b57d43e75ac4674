/*
 * View model holding the paging and filter state for a searched expert list. loadNextPage cancels
 * any request still running, then asks ApiClient.searchExpert for the following page with the
 * current sort order, filter type and category. Results go to a PageLoadedHandler and errors to a
 * RequestErrorHandler, and every request is tracked so onCleared can cancel it.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Flowable;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class QuestionListViewModel extends BaseViewModel4 {

    /**
     * Starts at 1, so the first loadNextPage call requests page 2.
     */
    public int page = 1;

    public final ArrayList questions = new ArrayList<>();

    public final HashSet loadedIds = new HashSet<>();

    public int sortOrder = 0;
    public int filterType = 0;
    public String category = "all";

    public final CompositeDisposable2 compositeDisposable = new CompositeDisposable2();

    public final SourceLiveData<List<ExpertInfo>> questionsLiveData = new SourceLiveData<>();

    public final LiveEvent<List<ExpertInfo>> questionsState = new LiveEvent<>();

    public final LiveEvent<int[]> resultCounts = new LiveEvent<>();
    public final LiveEvent<String> errorMessage = new LiveEvent<>();

    public final LiveEvent<String> toastMessage = new LiveEvent<>();
    public final LiveEvent<Integer> statusCode = new LiveEvent<>();
    public final LiveEvent<Boolean> loadingState = new LiveEvent<>();

    public ResultObserver requestDisposable;

    public QuestionListViewModel(Application application) {
        super(application);
    }

    public final void loadNextPage() {
        // Cancel previous request
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            Disposals.dispose(requestDisposable);
        }

        // page itself is not changed here; only the handler receives nextPage.
        int nextPage = page + 1;

        ApiClient.getInstance();
        Flowable of = ApiClient
                .searchExpert(nextPage, sortOrder, filterType, category)
                .subscribeOn(WorkerSchedulers.io)
                .observeOn(AndroidSchedulers.mainThread());

        PageLoadedHandler onNext = new PageLoadedHandler(this, nextPage, 1);

        RequestErrorHandler onError = new RequestErrorHandler(this, 3);

        ResultObserver observer = new ResultObserver(onNext, onError);
        of.subscribe(observer);
        // Kept so the next call can cancel it, and also added to the composite so onCleared
        // cancels it.
        requestDisposable = observer;
        compositeDisposable.add(observer);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
