package unnamed;

import android.view.View;

import com.peltavan.android.full.user.consultation.ui.activity.SearchExpertListActivity;

/**
 * A tap on a search history tag: its keyword goes into the search field and is searched again,
 * which moves it to the front of the history.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final SearchExpertListActivity activity;
    public final String keyword;

    public HistoryClickListener(SearchExpertListActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public final void onClick(View view) {
        activity.mEditText.setText(keyword);
        activity.performSearch(true);
    }
}
