package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the loaded id/name items and the events the screen observes for items, loading, errors and
 * messages.
 */
public class ListViewModel extends BaseViewModel {

    public int selectedIndex;
    /**
     * Disposed in onCleared so its work ends with the view model.
     */
    public final DisposableContainer disposables = new DisposableContainer();

    public ArrayList items = new ArrayList<>();
    public final ArrayList<IdNamePair> resultItems;

    public final LiveEvent<List<IdNamePair>> itemsLiveData;
    public final LiveEvent<Boolean> loadingLiveData;
    public final LiveEvent<Boolean> errorLiveData;
    public final LiveEvent<String> messageLiveData;

    public ListViewModel(Application application) {
        super(application);
        resultItems = new ArrayList<>();
        itemsLiveData = new LiveEvent<>();
        loadingLiveData = new LiveEvent<>();
        errorLiveData = new LiveEvent<>();
        messageLiveData = new LiveEvent<>();
    }

    /**
     * Appends each option as an id/name pair; earlier results are kept, so repeated calls
     * accumulate.
     */
    public final void addItems(List<OptionListResponse.Option> datas) {
        if (!datas.isEmpty()) {
            for (OptionListResponse.Option data : datas) {
                IdNamePair item = new IdNamePair(data.getId(), data.getName());
                resultItems.add(item);
            }
        }
    }

    @Override 
    public final void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
