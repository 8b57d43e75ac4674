package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData for one-off events (a toast, a navigation) that a view model posts to its screen.
 */
public class LiveEvent<T> extends MutableLiveData<T> {
}
