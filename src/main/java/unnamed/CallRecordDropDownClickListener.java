/*
 * Click handler that picks its behaviour from actionType. For 0, it treats the held activity as an
 * ExpertCallRecordListActivity and opens the userIdInput drop-down when no record is being edited.
 * Any other value leaves the switch and does nothing.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

/**
 * ActivityClickListener：通用 onClick 适配器，根据 actionType 触发对应页面的行为。
 *
 * 角色：
 * - View.OnClickListener 实现。
 *
 * 功能：
 * 1. actionType 为 0：ExpertCallRecordListActivity 没有 editingRecord 时弹出下拉列表。
 * 2. 其他（UserInfoEditActivity.setEditable(1, true)）：无处创建，见 UnreachedDispatchBranches。
 */
public final class CallRecordDropDownClickListener implements View.OnClickListener {
    public final int actionType;

    public final BaseActivity activity;

    public CallRecordDropDownClickListener(BaseActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int type = this.actionType;
        BaseActivity activity = this.activity;
        switch (type) {
            case 0:
                // This cast throws ClassCastException if a type-0 listener was built with a
                // different BaseActivity subclass.
                ExpertCallRecordListActivity recordActivity = (ExpertCallRecordListActivity) activity;
                if (recordActivity.editingRecord == null) {
                    recordActivity.userIdInput.showDropDown();
                }
                return;
        }
    }
}
