package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The certified-training list's state: the rows loaded so far, the page they reach, and the id of
 * the latest first-page request (an answer carrying an older id is dropped).
 */
public class PageListState extends ViewModel {
    public int requestId;
    public int page = 1;
    public final ArrayList<Object> dataList = new ArrayList<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<List<Object>> listData = new MutableLiveData<>();
    public final MutableLiveData<CertifiedTraining.TrainingItemData> detailData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingData = new MutableLiveData<>();
    public final MutableLiveData<String> errorData = new MutableLiveData<>();
    /** True when a page came back empty: there is no more to load. */
    public final MutableLiveData<Boolean> emptyData = new MutableLiveData<>();

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
