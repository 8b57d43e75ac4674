package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.home.ui.activity.PsychologicalArticleListActivity;

/**
 * Follows the page that was loaded last.
 */
public final class PageObserver implements Observer<Integer> {
    public final PsychologicalArticleListActivity activity;
    public final int type;

    public PageObserver(PsychologicalArticleListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onChanged(Integer value) {
        // A first page brings the list back to its top.
        if (value != null && value <= 1) {
            activity.onScrollToTop();
        }
    }
}
