/*
 * Handles the keyboard's search action on the visitor panel's id input. The trimmed text is
 * compared with each visitor's key. The first match is bound; otherwise the raw query is bound
 * with null details and the dropdown is hidden.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final VisitorPanel owner;

    public SearchEditorActionListener(VisitorPanel owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action returns false, so the TextView's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String query = StringExtensions.trim(owner.searchIdInput.getText().toString()).toString();
            if (query.length() != 0) {
                QuestionItem match = null;
                // Only the first item whose key equals the query is used; later duplicates are
                // skipped.
                for (Object obj : (Iterable<?>) owner.visitorList) {
                    if (ObjectsUtil.equal(((QuestionItem) obj).getKey(), query)) {
                        match = (QuestionItem) obj;
                        break;
                    }
                }
                if (match != null) {
                    owner.bindVisitor(match);
                } else {
                    owner.bindVisitorInfo(query, null, null);
                    owner.dropdownLayout.setVisibility(View.GONE);
                }
                return true;
            }
            // An empty or all-blank query still consumes the search action, but does nothing.
            return true;
        }
        return false;
    }
}
