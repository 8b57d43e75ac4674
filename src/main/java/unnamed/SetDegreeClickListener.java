/*
 * Handles the buttons of the degree-picking dialog on behalf of SetDegreeActivity.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;

/**
 * 编辑学历的弹窗中的点击事件
 */
public final class SetDegreeClickListener implements ComposeDialog.DialogClickListener {
    public final SetDegreeActivity activity;

    public SetDegreeClickListener(SetDegreeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onBtCancelClick(View dialogView) {

    }

    @Override
    public void onBtOkClick(View dialogView) {

        // If either the adapter or its selected item is null, nothing changes. Otherwise the
        // selection is stored, its name is shown if the view exists, and the submit state is
        // rechecked.
        SelectAdapter adapter = activity.gradeAdapter;
        if (adapter != null) {
            IdNamePair item = adapter.selectedItem;
            if (item != null) {
                activity.selectedGrade = item;
                TextView gradeView = activity.gradeView;
                if (gradeView != null) {
                    gradeView.setText(item.getName());
                }
                activity.updateSubmitEnabled();
            }
        }
    }
}
