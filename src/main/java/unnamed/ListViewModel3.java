package unnamed;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class ListViewModel3 extends BaseViewModel4 {
  public static final int INITIAL_STATE = 0;
  public final CompositeDisposable2 disposables;
  public final ArrayList items;
  public final LiveEvent<List<ListItem>> repository;
  public final LiveEvent<String> errorMessage;

  public ListViewModel3(Application application) {
      super(application);
      this.disposables = new CompositeDisposable2();
      this.items = new ArrayList();
      this.repository = new LiveEvent<>();
      this.errorMessage = new LiveEvent<>();
  }

  @Override 
  public final void onCleared() {
      super.onCleared();
      disposables.clear();
  }
}
