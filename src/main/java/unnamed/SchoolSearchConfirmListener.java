/*
 * Dialog listener that, on OK, validates the school name and short name typed into the activity.
 * If both pass, it returns them as a SchoolEntity.Item result and finishes the activity; Cancel
 * does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.SearchSchoolActivity;

public final class SchoolSearchConfirmListener implements ComposeDialog.DialogClickListener {
    public final SearchSchoolActivity activity;

    public SchoolSearchConfirmListener(SearchSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtCancelClick(View v) {

    }

    @Override
    public void onBtOkClick(View v) {
        SearchSchoolActivity activity = this.activity;
        String schoolName = activity.schoolNameEt.getText().toString();
        String schoolShortName = activity.schoolShortNameEt.getText().toString();

        // The blank check uses trimmed text, so whitespace-only input counts as empty and shows
        // the not-empty warning.
        if (TextUtils.isEmpty(schoolName.trim()) || TextUtils.isEmpty(schoolShortName.trim())) {
            activity.showMsg(R.string.live_warning_not_empty);
            return;
        }

        // Each trimmed value needs at least two characters: "A" fails and "AB" passes.
        if ((schoolName.trim().length() < 2) || (schoolShortName.trim().length() < 2)) {
            activity.showMsg(R.string.search_school_toast_1);
            return;
        }

        // The untrimmed strings are stored, so any surrounding spaces reach the result.
        SchoolEntity.Item schoolEntity = new SchoolEntity.Item(schoolName, schoolShortName);

        Intent intent = new Intent();
        intent.putExtra(SearchSchoolActivity.SCHOOL_ENTITY_EXTRA_KEY, schoolEntity);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
