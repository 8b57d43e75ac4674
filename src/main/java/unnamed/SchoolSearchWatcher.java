/*
 * Text watcher for the school search screen. It refreshes the confirm button after every edit, and
 * its other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltavan.android.full.user.mine.ui.activity.SearchSchoolActivity;

public final class SchoolSearchWatcher implements TextWatcher {

    public final SearchSchoolActivity activity;

    public SchoolSearchWatcher(SearchSchoolActivity searchSchoolActivity) {
        this.activity = searchSchoolActivity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String str = SearchSchoolActivity.SCHOOL_ENTITY_EXTRA_KEY;
        // Runs after the edit is applied, so the activity sees the final text when it updates the
        // button.
        this.activity.updateConfirmButton();
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
