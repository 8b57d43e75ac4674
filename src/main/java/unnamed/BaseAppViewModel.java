/*
 * Base view model that gives subclasses one CompositeDisposable and four LiveEvent channels for
 * loading, empty, refreshing and message state.
 */
package unnamed;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import io.reactivex.disposables.CompositeDisposable;

public class BaseAppViewModel extends AndroidViewModel {
    public final CompositeDisposable disposables;

    public final LiveEvent<Boolean> isLoading;
    public final LiveEvent<Boolean> isEmpty;
    public final LiveEvent<Boolean> isRefreshing;
    public final LiveEvent<String> message;

    public BaseAppViewModel(Application application) {
        super(application);
        this.disposables = new CompositeDisposable();
        this.isLoading = new LiveEvent<>();
        this.isEmpty = new LiveEvent<>();
        this.isRefreshing = new LiveEvent<>();
        this.message = new LiveEvent<>();
    }

    @Override
    public final void onCleared() {
        // The superclass cleanup runs first, then every subscription added to disposables is
        // disposed, so none outlives the view model; clear() leaves the composite usable.
        super.onCleared();
        this.disposables.clear();
    }
}
