package unnamed;

import android.view.View;

import com.peltavan.android.full.user.consultation.ui.activity.SearchExpertListActivity;

/**
 * The clear button of the search history: the stored keywords are dropped and the history
 * section hides.
 */
public final class ClearHistoryClickListener implements View.OnClickListener {
    public final SearchExpertListActivity activity;
    /** The lambda's index in the activity, as the activity passes it. */
    public final int index;

    public ClearHistoryClickListener(SearchExpertListActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        PrefsCache.getInstance().prefs.edit().remove("SearchHistory").apply();
        activity.refreshHistory();
    }
}
