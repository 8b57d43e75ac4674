package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds paging, selection and request state for a record list.
 */
public class RecordViewModel extends AndroidViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final LiveEvent<List<BaseFriendEntity>> recordsLiveData = new LiveEvent<>();
    public final LiveEvent<Boolean> loadingLiveData = new LiveEvent<>();
    public final LiveEvent<ExpertInfo> stateLiveData = new LiveEvent<>();
    public final LiveEvent<String> errorLiveData = new LiveEvent<>();

    public int pageNumber;
    public ArrayList items = new ArrayList();

    /**
     * -1 means nothing is selected.
     */
    public int selectedIndex = -1;
    public long lastRequestTime = 0;

    public int totalCount = 0;

    public RecordViewModel(Application application) {
        super(application);
        new LiveEvent<>();
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Disposes pending subscriptions so they stop delivering after the model is gone.
        disposables.clear();
    }
}
