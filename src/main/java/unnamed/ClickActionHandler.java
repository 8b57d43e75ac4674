package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;

/**
 * Click handler chosen by kind: 0 opens ExpertCallRecordListActivity's visitor-name drop-down; the kind
 * that nothing builds (an ActionPopup's) is in UnreachedDispatchBranches.
 */
public final class ClickActionHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ExpertCallRecordListActivity expertCallRecordListActivity = (ExpertCallRecordListActivity) this.target;
                // The dropdown opens only when no record is being edited.
                if (expertCallRecordListActivity.editingRecord == null) {
                    expertCallRecordListActivity.userNameInput.showDropDown();
                    return;
                }
                return;
        }
    }
}
