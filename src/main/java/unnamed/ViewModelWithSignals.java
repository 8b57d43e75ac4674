/*
 * Android view model base holding an Rx disposable container and three LiveEvent signals: finish,
 * refresh and message text.
 */
package unnamed;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import io.reactivex.disposables.CompositeDisposable;

public class ViewModelWithSignals extends AndroidViewModel {
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final LiveEvent<Void> finishEvent = new LiveEvent<>();
    public final LiveEvent<Void> refreshEvent = new LiveEvent<>();
    public final LiveEvent<String> messageEvent = new LiveEvent<>();

    public ViewModelWithSignals(Application application) {
        super(application);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // clear disposes every collected subscription but, unlike dispose, keeps the container
        // usable for later additions.
        compositeDisposable.clear();
    }
}
