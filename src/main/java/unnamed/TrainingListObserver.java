package unnamed;

import com.peltavan.android.full.user.publics.ui.activity.CertifiedTrainingListActivity;

import java.util.List;

/**
 * Pushes each emitted list into the training list activity.
 */
public final class TrainingListObserver implements DataObserver {
    public final CertifiedTrainingListActivity activity;

    public TrainingListObserver(CertifiedTrainingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        int marker = CertifiedTrainingListActivity.initMarker;
        this.activity.updateListViewData(list);
    }
}
