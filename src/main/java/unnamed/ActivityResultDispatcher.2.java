package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.AddCertifiedTrainingActivity;
import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbAllListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes a result to one of three activities, chosen by kind: 0, 1, or any other value.
 */
public final class ActivityResultDispatcher implements ResultListener {
    public final int kind;
    public final BaseActivity activity;

    public ActivityResultDispatcher(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(Object it) {
        // The activity cast in each case must match kind, or a ClassCastException follows.
        switch (kind) {
            case 0: {
                AddCertifiedTrainingActivity certifiedActivity = (AddCertifiedTrainingActivity) activity;
                Object[] objects = (Object[]) it;
                int ignored = AddCertifiedTrainingActivity.DEFAULT_FLAG;
                if (objects != null) {
                    // objects[0] feeds the review list and objects[1] the display list; the
                    // crossed names are how the code assigns them.
                    List path1 = (List) objects[0];
                    List path2 = (List) objects[1];
                    ArrayList list1 = certifiedActivity.displayImagePaths;
                    ArrayList list2 = certifiedActivity.reviewImagePaths;
                    // A null or empty list leaves the current images unchanged instead of clearing
                    // them.
                    if (path1 != null && !path1.isEmpty()) {
                        list2.clear();
                        list2.addAll(path1);
                        certifiedActivity.updateReviewImages();
                    }

                    if (path2 != null && !path2.isEmpty()) {
                        list1.clear();
                        list1.addAll(path2);
                        certifiedActivity.updateDisplayImages();
                    }
                }
            }
            break;
            case 1: {
                SetDegreeActivity degreeActivity = (SetDegreeActivity) activity;
                int ignored = SetDegreeActivity.DEFAULT_FLAG;
                degreeActivity.dismissLoading();
            }
            break;
            default:
                {
                WbAllListActivity listActivity = (WbAllListActivity) activity;
                Integer id = (Integer) it;
                int ignored = WbAllListActivity.DEFAULT_POSITION;
                // A negative position means the id is not in the adapter, so nothing is updated.
                int position = listActivity.findPositionById(id);
                if (position >= 0) {
                    WeiboPost post = (WeiboPost) listActivity.simpleAdapter.items.get(position);
                    // Sets the follow flag to 0 before notifying, so the rebound row shows the new
                    // value.
                    post.setIsGuanzhu(0);
                    PostListAdapter adapter = listActivity.simpleAdapter;
                    // shift by one when the adapter shows a header row
                    adapter.notifyItemChanged(
                            position + (listActivity.simpleAdapter.hasHeaderView() ? (byte) 1 : (byte) 0));
                }
            }
        }
    }
}
