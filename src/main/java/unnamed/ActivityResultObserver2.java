/*
 * Routes a LiveData change to one of three host screens, chosen by the type fixed at construction.
 * The host is cast to the activity class that matches the type, so a mismatched host and type fail
 * with a ClassCastException on the first change. Type 0 ignores the value. Type 1 and every other
 * type expect a String.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.home.ui.activity.PsychologicalArticleListActivity;
import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.activity.CertifiedTrainingListActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class ActivityResultObserver2 implements Observer {
    /**
     * Selects the branch in onChanged: 0 for the certified training list, 1 for the listener
     * application, and any other value for the psychological article list.
     */
    public final int type;
    public final BaseActivity host;

    public ActivityResultObserver2(BaseActivity baseActivity, int type) {
        this.type = type;
        this.host = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseActivity baseActivity = this.host;
        switch (this.type) {
            case 0:
                // The observed value is not read in this branch. Pull-to-refresh is turned back on
                // only when the layout exists, and the no-more-data message is shown either way.
                CertifiedTrainingListActivity trainingActivity = (CertifiedTrainingListActivity) baseActivity;
                RefreshLayout smartRefreshApi = trainingActivity.refreshLayout;
                if (smartRefreshApi != null) {
                    smartRefreshApi.setEnableRefresh(true);
                }
                trainingActivity.showMsg(R.string.common_none_more_data);
                return;
            case 1:
                ListenerApplyActivity applyActivity = (ListenerApplyActivity) baseActivity;
                String message = (String) obj;
                // A null message is dropped without showing anything.
                if (message != null) {
                    applyActivity.showMsg(message);
                    return;
                }
                return;
            default:
                // Unlike type 1, this branch makes no null check, so the text goes straight to
                // showMsg.
                PsychologicalArticleListActivity articleActivity = (PsychologicalArticleListActivity) baseActivity;
                String text = (String) obj;
                String str3 = PsychologicalArticleListActivity.EXTRA_EXPERT_ID;
                articleActivity.showMsg(text);
                return;
        }
    }
}
