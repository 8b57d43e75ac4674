/*
 * Click handler that deletes the stored question search history and then refreshes the activity's
 * history display.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.question.ui.activity.SearchQuestionListActivity;

public final class SearchHistoryClearListener implements View.OnClickListener {
    public final SearchQuestionListActivity activity;

    public SearchHistoryClearListener(SearchQuestionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // apply updates the in-memory preferences at once and writes to disk later, so the refresh
        // below already sees the key gone.
        PrefsCache.getInstance().prefs.edit().remove("QuestionSearchHistory").apply();
        activity.refreshHistory();
    }
}
