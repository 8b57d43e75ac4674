/*
 * Lifecycle Observer that casts each emitted value to a List and passes it to the activity's
 * updateListViewData; a value that is not a List fails with ClassCastException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.publics.ui.activity.CertifiedTrainingListActivity;

import java.util.List;

public final class TrainingListObserver implements Observer {
    public final CertifiedTrainingListActivity activity;

    public TrainingListObserver(CertifiedTrainingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        this.activity.updateListViewData(list);
    }
}
