package unnamed;

import android.app.Application;

import java.util.List;

public class RoomViewModel extends BaseViewModel4 {

    public final CompositeDisposable2 disposables = new CompositeDisposable2();

    public final LiveEvent<List<ExpertInfo>> lineUsers = new LiveEvent<>();

    public RoomViewModel(Application application) {
        super(application);
        new LiveEvent<>();
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
