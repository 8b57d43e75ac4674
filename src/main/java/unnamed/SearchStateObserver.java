package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.question.ui.activity.SearchQuestionListActivity;

/**
 * Shows the empty view (icon, first and second line) when a search finds nothing.
 */
public final class SearchStateObserver implements Observer<int[]> {
    public final SearchQuestionListActivity activity;
    public final int type;

    public SearchStateObserver(SearchQuestionListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onChanged(int[] value) {
        if (value != null && value.length >= 3) {
            activity.showEmptyView(value[0], value[1], value[2]);
        }
    }
}
