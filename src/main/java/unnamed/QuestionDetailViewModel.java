/*
 * Holds paging state and one-shot LiveEvent streams for a screen listing OrderEntity items, plus
 * events for refresh, load-more, finish, expert detail, toast text and error codes. Subscriptions
 * added to the shared CompositeDisposable end when the view model is cleared.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.peltavan.android.full.user.mine.entity.OrderEntity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailViewModel extends AndroidViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();
    public int pageIndex;
    public List<OrderEntity> items = new ArrayList<>();

    public final LiveEvent<List<OrderEntity>> pageItems = new LiveEvent<>();
    public final LiveEvent<List<OrderEntity>> searchItems = new LiveEvent<>();
    public final LiveEvent<Void> refreshEvent = new LiveEvent<>();
    public final LiveEvent<Void> loadMoreEvent = new LiveEvent<>();
    public final LiveEvent<Void> finishEvent = new LiveEvent<>();
    public final LiveEvent<ExpertInfo> detailState = new LiveEvent<>();
    public final LiveEvent<String> toastMessage = new LiveEvent<>();
    public final LiveEvent<Integer> errorCode = new LiveEvent<>();

    public QuestionDetailViewModel(Application application) {
        super(application);
        new LiveEvent<>();
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // clear() disposes every subscription added so far but leaves the container able to accept
        // new ones.
        disposables.clear();
    }
}
