/*
 * View model that holds a disposable container and an event stream of line users, and clears the
 * container's subscriptions when the view model is cleared.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class RoomViewModel extends AndroidViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final LiveEvent<List<ExpertInfo>> lineUsers = new LiveEvent<>();

    public RoomViewModel(Application application) {
        super(application);
        new LiveEvent<>();
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // clear disposes every subscription added so far but leaves the container usable.
        disposables.clear();
    }
}
