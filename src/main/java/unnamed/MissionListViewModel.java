package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.peltavan.android.full.user.mine.entity.MissionEntity;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * MyMissionListActivity's view model: the missions of the last load (null after a failure),
 * whether more can load (never: the list has no pages) and the page shown.
 */
public class MissionListViewModel extends ViewModel {
    public final MutableLiveData<List<MissionEntity>> records = new MutableLiveData<>();
    public final MutableLiveData<Boolean> canLoadMore = new MutableLiveData<>();
    public final MutableLiveData<Integer> currentPage = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
