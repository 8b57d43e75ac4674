package unnamed;

import com.peltavan.android.full.user.question.ui.activity.SearchQuestionListActivity;

/**
 * The search that typing schedules: it runs once the text has rested, without adding the keyword
 * to the history.
 */
public final class SearchRunnable implements Runnable {
    public final SearchQuestionListActivity activity;
    public final int type;

    public SearchRunnable(SearchQuestionListActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run() {
        activity.runnable = null;
        activity.performSearch(false);
    }
}
