package unnamed;

import android.app.Activity;
import android.view.View;

import com.peltavan.android.full.user.question.ui.activity.SearchQuestionListActivity;

/**
 * A single listener class serving two screens; type picks the branch and sets what activity and
 * payload must be.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final int type;  //dispatch tag
    public final Activity activity;  //host activity
    public final Object payload;  //secondary argument


    public ActionClickListener(Activity activity, Object payload, int type) {
        this.type = type;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // Every type expects the search screen with a String query, otherwise the casts throw.
        // Type 0 (TUICore's PermissionActivity with a Dialog payload) is built by nothing in the
        // tree: it stands in UnreachedDispatchBranches.
        switch (type) {
            default:
                SearchQuestionListActivity searchActivity = (SearchQuestionListActivity) activity;
                String query = (String) payload;
                searchActivity.searchInput.setText(query);
                // The search runs after the query is written, so it sees the new input text.
                searchActivity.performSearch(true);
                return;
        }
    }
}
