package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.peltavan.android.full.user.mine.entity.BaseFriendEntity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * MyFriendListActivity's pages of friends. Each first-page load bumps requestVersion; an answer
 * carrying an older version is dropped.
 */
public class FriendListViewModel extends AndroidViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public int page = 1;
    public int requestVersion;
    public final List<BaseFriendEntity> dataList = new ArrayList<>();

    /** The friends loaded so far. */
    public final LiveEvent<List<BaseFriendEntity>> dataLiveData = new LiveEvent<>();
    /** A next page brought nothing (or failed): no more data. */
    public final LiveEvent<Boolean> emptyLiveData = new LiveEvent<>();
    /** The first page failed: the message to show with the load error. */
    public final LiveEvent<String> loadingLiveData = new LiveEvent<>();

    public FriendListViewModel(Application application) {
        super(application);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
