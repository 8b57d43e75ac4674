/*
 * Keeps the page index, the loaded items and LiveEvent channels for training lists, loading state
 * and messages, together with a CompositeDisposable whose subscriptions are disposed when the
 * ViewModel is cleared.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class ListViewModel2 extends AndroidViewModel {
    public int pageIndex;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public ArrayList items = new ArrayList();
    public final LiveEvent<List<CertifiedTraining.TrainingItemData>> articlesLiveData = new LiveEvent<>();
    public final LiveEvent<Boolean> booleanLiveData = new LiveEvent<>();
    public final LiveEvent<String> messageLiveData = new LiveEvent<>();

    public ListViewModel2(Application application) {
        super(application);
    }
    @Override
    public final void onCleared() {
        super.onCleared();
        // CompositeDisposable.clear disposes every subscription added so far but leaves the
        // container usable, so requests still running stop delivering to a dead screen.
        this.disposables.clear();
    }
}
