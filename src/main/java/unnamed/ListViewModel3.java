/*
 * Holds the state for one screen's list: a pooled set of subscriptions, an item list, and two
 * LiveEvent streams, one for expert product lists and one for error messages. Everything is
 * created in the constructor, and onCleared releases the subscriptions.
 */
package unnamed;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;

public class ListViewModel3 extends AndroidViewModel {
  public static final int INITIAL_STATE = 0;
  public final CompositeDisposable disposables;
  public final ArrayList items;
  public final LiveEvent<List<ExpertProductEntity>> repository;
  public final LiveEvent<String> errorMessage;

  public ListViewModel3(Application application) {
      super(application);
      this.disposables = new CompositeDisposable();
      this.items = new ArrayList();
      this.repository = new LiveEvent<>();
      this.errorMessage = new LiveEvent<>();
  }

  @Override 
  public final void onCleared() {
      super.onCleared();
      // clear disposes every subscription added so far but keeps the container usable.
      disposables.clear();
  }
}
