/*
 * Click listener whose action is picked by kind. Only kind 1 does anything: it toggles select-all
 * on an ExpertCallRecordListActivity, and every other kind ignores the click.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;
import com.peltavan.android.full.user.proctor.ui.IdCardUploadActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                ExpertCallRecordListActivity expertCallRecordListActivity = (ExpertCallRecordListActivity) this.target;
                // The flag is flipped first, so the icon update, record selection and state
                // refresh below all see the new value.
                expertCallRecordListActivity.selectAllChecked = !expertCallRecordListActivity.selectAllChecked;
                expertCallRecordListActivity.updateSelectAllIcon();
                expertCallRecordListActivity.selectAllRecords(expertCallRecordListActivity.selectAllChecked);
                expertCallRecordListActivity.refreshSelectAllState();
                return;
        }
    }
}
