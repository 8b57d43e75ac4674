package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.home.ui.activity.PsychologicalTestListActivity;
import java.util.ArrayList;

/**
 * Ends the refresh or load-more state when a load brings no new rows.
 */
public final class TestLoadingObserver implements Observer<Boolean> {
    public final PsychologicalTestListActivity activity;
    public final int type;

    public TestLoadingObserver(PsychologicalTestListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onChanged(Boolean value) {
        // TRUE ends a load that brought nothing new: the rows stay and the refresh spinner stops.
        if (Boolean.TRUE.equals(value) && activity.adapter != null) {
            activity.updateListViewData(new ArrayList(activity.adapter.getDataList()));
        }
    }
}
