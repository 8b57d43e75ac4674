package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.home.ui.activity.PsychologicalArticleListActivity;
import java.util.List;

/**
 * Shows each page of the list that the view model posts.
 */
public final class ArticlesObserver implements Observer<List> {
    public final PsychologicalArticleListActivity activity;
    public final int type;

    public ArticlesObserver(PsychologicalArticleListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onChanged(List value) {
        activity.updateListViewData(value);
    }
}
