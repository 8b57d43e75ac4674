/*
 * Observer that hands each UserInfo to the qualification image activity, storing it as the target
 * even when null, then refreshing the list with its images.
 */
package unnamed;

import androidx.lifecycle.Observer;


import com.peltavan.android.full.user.mine.ui.activity.MyQualificationImageActivity;

public final class QualificationInfoCallback implements Observer<UserInfo> {
    public final MyQualificationImageActivity activity;

    public QualificationInfoCallback(MyQualificationImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(UserInfo info) {
        MyQualificationImageActivity activity = this.activity;
        activity.qualificationTarget = info;
        // With a null info or no adapter yet, the list is refreshed with null.
        if (info == null || activity.adapter == null) {
            activity.updateListViewData(null);
            return;
        }
        activity.updateListViewData(info.getImgs());

    }
}
