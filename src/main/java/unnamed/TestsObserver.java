/*
 * Every posted list, null or empty included, goes unchecked to the list screen's
 * updateListViewData; TestLoadingObserver feeds that method a copy of the adapter's rows.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.home.ui.activity.PsychologicalTestListActivity;
import java.util.List;

/**
 * Shows each page of the list that the view model posts.
 */
public final class TestsObserver implements Observer<List> {
    public final PsychologicalTestListActivity activity;
    public final int type;

    public TestsObserver(PsychologicalTestListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onChanged(List value) {
        activity.updateListViewData(value);
    }
}
