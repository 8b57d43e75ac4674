/*
 * ViewModel that loads pages of a fans list from GeiliApi and posts them through LiveEvent fields.
 * getFirstPageData resets pageNumber to 1, and getNextPageData advances it. Each request runs on
 * the io scheduler and delivers on the main thread. Requests are kept in disposables so that
 * onCleared can dispose any still pending.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;
import com.peltavan.android.full.user.mine.entity.FriendListEntity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecordViewModel extends AndroidViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final LiveEvent<List<BaseFriendEntity>> recordsLiveData = new LiveEvent<>();
    public final LiveEvent<Boolean> loadingLiveData = new LiveEvent<>();
    public final LiveEvent<ExpertInfo> stateLiveData = new LiveEvent<>();
    public final LiveEvent<String> errorLiveData = new LiveEvent<>();

    /**
     * 1-based page of the latest request. It is set before the request is sent and not reset on
     * failure; after the first page, one getNextPageData call asks for page 2 and the next asks
     * for 3, whatever the outcome.
     */
    public int pageNumber;
    public ArrayList items = new ArrayList();

    public int selectedIndex = -1;
    public long lastRequestTime = 0;

    public int totalCount = 0;

    public RecordViewModel(Application application) {
        super(application);
        new LiveEvent<>();
    }

    /** The first page of the fans of one kind (1..4, the tabs of OwnExpertFensListActivity). */
    public final void getFirstPageData(int type) {
        pageNumber = 1;
        loadPage(type);
    }

    /** The next page of the same kind. */
    public final void getNextPageData(int type) {
        pageNumber++;
        loadPage(type);
    }

    /**
     * The page goes to recordsLiveData and loadingLiveData then says true; a failure says false
     * and posts the refusal's text.
     */
    @SuppressWarnings("unchecked")
    private void loadPage(int type) {
        GeiliApi.getInstance();
        // Builds the request from the current pageNumber, so the page must be set before this
        // call.
        Flowable<FriendListEntity> request = GeiliApi.getFansList(pageNumber, type);
        disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Each page replaces the value of recordsLiveData rather than being appended
                    // here.
                    recordsLiveData.setValue(result.getData());
                    loadingLiveData.setValue(Boolean.TRUE);
                }, error -> {
                    loadingLiveData.setValue(Boolean.FALSE);
                    errorLiveData.setValue(ErrorMessages.getMessage(getApplication(), error));
                }));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // clear disposes every tracked subscription, so results that arrive after the ViewModel is
        // cleared are not posted.
        disposables.clear();
    }
}
