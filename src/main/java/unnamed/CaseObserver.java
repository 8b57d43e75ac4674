package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.article.ui.activity.ExpertPublishArticleOneActivity;

/**
 * Shows a fetched article in the first publishing step: it becomes the record being edited and
 * fills the views.
 */
public final class CaseObserver implements Observer<CaseRecord> {
    public final ExpertPublishArticleOneActivity activity;
    /** The lambda's index in the activity, as the activity passes it. */
    public final int index;

    public CaseObserver(ExpertPublishArticleOneActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onChanged(CaseRecord record) {
        if (record == null) {
            return;
        }
        activity.article = record;
        activity.updateView();
    }
}
