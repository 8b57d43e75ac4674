package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * ExternalPlatListActivity's view model: the page asked for last, the rows loaded so far
 * (dataList, shown through listData), refresh (true asks the page to load again) and loadFinish
 * (true once the last page came back, so no more loads).
 */
public class ExternalPlatListViewModel extends ViewModel {
    public int page;
    public final ArrayList<ConsultationListResponse.Consultation> dataList = new ArrayList<>();
    public final MutableLiveData<List<ConsultationListResponse.Consultation>> listData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refresh = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadFinish = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * One page arrived: its rows are added and the whole list shown; a short page is the last. A
     * first page starts the list again (two refreshes in flight, on return and on resume, would
     * otherwise both add it).
     */
    public void onPage(List<ConsultationListResponse.Consultation> rows) {
        if (page == 1) {
            dataList.clear();
        }
        if (rows != null) {
            dataList.addAll(rows);
        }
        listData.setValue(new ArrayList<>(dataList));
        loadFinish.setValue(rows == null || rows.size() < 20);
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
