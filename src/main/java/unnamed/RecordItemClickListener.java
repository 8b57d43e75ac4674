/*
 * Fills the call record screen from a tapped suggestion: the item at the tapped position in the
 * activity's userIdAdapter is passed to the activity's fillFromSuggestion.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;

public final class RecordItemClickListener implements AdapterView.OnItemClickListener {
    public final ExpertCallRecordListActivity activity;

    public RecordItemClickListener(ExpertCallRecordListActivity activity) {
        this.activity = activity;
    }

    @Override  // android.widget.AdapterView$OnItemClickListener
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ExpertCallRecordListActivity activity = this.activity;
        activity.fillFromSuggestion(activity.userIdAdapter.getItem(position));
    }
}
