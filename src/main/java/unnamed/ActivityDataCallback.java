/*
 * Passes LiveData emissions to one of two list screens, chosen by an integer fixed at
 * construction. Each branch casts both the held activity and the emitted value to the types it
 * expects.
 */
package unnamed;

import com.peltavan.android.full.user.home.ui.activity.PsychologicalArticleListActivity;
import com.peltavan.android.full.user.publics.base.BaseWithListViewActivity;
import com.peltavan.android.full.user.publics.ui.activity.CertifiedTrainingListActivity;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ActivityDataCallback implements Observer<Object> {
    public final int type;
    public final BaseWithListViewActivity activity;

    public ActivityDataCallback(BaseWithListViewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    //根据type的不同,获取到的t这个对象的类型是可以不一样的
    @Override
    public final void onChanged(Object t) {
        // Type 0 expects a CertifiedTrainingListActivity and a String message. Every other type
        // falls into the article-list branch, so a mismatched activity or value fails there with
        // ClassCastException.
        switch (type) {
            case 0: {
                CertifiedTrainingListActivity activity = (CertifiedTrainingListActivity) this.activity;
                String message = (String) t;
                activity.showMsg(message);
                break;
            }
            default: {
                PsychologicalArticleListActivity activity = (PsychologicalArticleListActivity) this.activity;
                List articleList = (List) t;
                String tag = PsychologicalArticleListActivity.EXTRA_EXPERT_ID;
                // A null or empty list leaves the list view as it is rather than clearing it.
                if (null != articleList && !articleList.isEmpty()) {
                    activity.updateListViewData(articleList);
                }
                break;
            }
        }
    }
}
