package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyStatusActivity;

import io.reactivex.functions.Consumer;

/**
 * One class serves several callbacks; kind picks what target and argument are cast to. Kind 0 is
 * CounselorApplyStatusActivity's deleted materials. Kind 1, the default (a PresenterState's harass
 * report) and the item click, which nothing builds with their targets, are in
 * UnreachedDispatchBranches.
 */
public final class ActivityCallback4
        implements Consumer<Object>, androidx.lifecycle.Observer<Object> {
    public final int kind;

    public final Object target;

    public ActivityCallback4(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object object) {
        accept(object);
    }

    @Override
    public void accept(Object object) {
        switch (this.kind) {
            // After a delete the loading view is closed, a message shown and the status refreshed.
            case 0: {
                CounselorApplyStatusActivity counselorApplyStatusActivity = (CounselorApplyStatusActivity)this.target;
                ApiResponse2 apiResponse = (ApiResponse2)object;
                counselorApplyStatusActivity.dismissLoading();
                counselorApplyStatusActivity.showMsg(counselorApplyStatusActivity.getString(R.string.counselor_status_del_ok));
                counselorApplyStatusActivity.loadApplyStatus();
            }
        }
    }

}
