package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * MineServiceActivity's view model: the counsellor's service data, its updates and the page
 * state, which the activity observes for its lifecycle.
 */
public class MineServiceViewModel extends ViewModel {
    public final MutableLiveData<Object> serviceData = new MutableLiveData<>();
    public final MutableLiveData<Object> updateData = new MutableLiveData<>();
    public final MutableLiveData<Object> stateData = new MutableLiveData<>();
}
