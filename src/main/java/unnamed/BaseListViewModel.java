package unnamed;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class BaseListViewModel extends BaseViewModel {
    public int currentPage;
    public final ArrayList items;
    public final CompositeDisposable2 compositeDisposable;
    public int selectedIndex;
    public final MutableLiveData<List<VideoCourse>> resultsLiveData;
    public final LiveEvent<Boolean> loadingLiveData;
    public final LiveEvent<String> errorLiveData;
    public final LiveEvent<Integer> countLiveData;

    public BaseListViewModel(Application application) {
        super(application);
        this.currentPage = 1;
        this.items = new ArrayList<>();
        this.compositeDisposable = new CompositeDisposable2();
        this.selectedIndex = 0;
        this.resultsLiveData = new MutableLiveData<>();
        this.loadingLiveData = new LiveEvent<>();
        this.errorLiveData = new LiveEvent<>();
        this.countLiveData = new LiveEvent<>();
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.compositeDisposable.clear();
    }
}
