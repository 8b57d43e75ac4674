package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.ui.activity.SearchExpertListActivity;
import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyStatusActivity;
import com.peltavan.android.full.user.publics.base.BaseRecyclerAdapter;

import android.view.View;

/**
 * One class serves several callbacks; kind picks what target and argument are cast to.
 */
public final class ActivityCallback4
        implements tf1, BaseRecyclerAdapter.OnItemClickListener {
    public final int kind;

    public final Object target;

    public ActivityCallback4(Object target, int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public void accept(Object object) {
        int n = this.kind;
        Object object2 = this.target;
        switch (n) {
            // Any kind other than 0 or 1 treats target as PresenterState and posts the ready flag
            // before the report data.
            default: {
                PresenterState presenterState = (PresenterState)object2;
                HarassReport harassReport = (HarassReport)object;
                presenterState.reportReady.postValue(true);
                presenterState.reportData.postValue(harassReport);
                break;
            }
            case 1: {
                UploadViewModel uploadViewModel = (UploadViewModel)object2;
                ApiResponse2 apiResponse = (ApiResponse2)object;
                // The response is not used; a null result is posted.
                uploadViewModel.resultData.postValue(null);
                break;
            }
            // After a delete the loading view is closed, a message shown and the status refreshed.
            case 0: {
                CounselorApplyStatusActivity counselorApplyStatusActivity = (CounselorApplyStatusActivity)object2;
                ApiResponse2 apiResponse = (ApiResponse2)object;
                int status = CounselorApplyStatusActivity.DEFAULT_STATUS;
                counselorApplyStatusActivity.dismissLoading();
                counselorApplyStatusActivity.showMsg(counselorApplyStatusActivity.getString(R.string.counselor_status_del_ok));
                counselorApplyStatusActivity.refreshStatus();
            }
        }
    }

    @Override
    public void onItemClick(View view, int n) {
        // Only valid when target is a SearchExpertListActivity, whatever kind is.
        SearchExpertListActivity searchExpertListActivity = (SearchExpertListActivity)this.target;
        ListItem2 item = (ListItem2) searchExpertListActivity.menuAdapter.getItem(n);
        // Positions without an item are ignored.
        if (item == null) {
            return;
        }
        searchExpertListActivity.searchEditText.setText(item.getKeyword());
        // The keyword is put into the search box first, so the search runs on that text.
        searchExpertListActivity.performSearch(true);
    }
}
