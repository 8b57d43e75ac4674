package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class CallRecordViewModel extends BaseViewModel4 {

    public final CompositeDisposable2 disposables = new CompositeDisposable2();
    public String name;

    public final ArrayList items = new ArrayList<>();
    public final LiveEvent<List<ChatRecord>> itemsLiveData = new LiveEvent<>();


    public CallRecordViewModel(Application application) {
        super(application);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
