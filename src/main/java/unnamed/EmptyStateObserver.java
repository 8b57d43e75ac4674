package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.home.ui.activity.PsychologicalArticleListActivity;

/**
 * Shows the empty view that the view model chose.
 */
public final class EmptyStateObserver implements Observer<int[]> {
    public final PsychologicalArticleListActivity activity;
    public final int type;

    public EmptyStateObserver(PsychologicalArticleListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onChanged(int[] value) {
        // Icon, first and second line of the empty view.
        if (value != null && value.length >= 3) {
            activity.showEmptyView(value[0], value[1], value[2]);
        }
    }
}
