package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.AddCertifiedTrainingActivity;
import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordDetailActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertAlbumActivity;
import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;
import com.peltavan.android.full.user.wb.ui.activity.WbAllListActivity;
import java.util.ArrayList;
import java.util.List;

/**
 * The type picks the activity: 0 is the call record detail, 1 the shot video detail, and anything
 * else the album. A type that does not match the activity fails with ClassCastException.
 * As a ResultListener it routes a result to one of three activities, chosen by the same type: 0
 * the certified training, 1 the degree, any other value the weibo list.
 */
public final class ActivityResultDispatcher implements ValueObserver, ResultListener {
    public final int type;
    public final BaseActivity activity;

    public ActivityResultDispatcher(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onValue(Object obj) {
        switch (this.type) {
            case 0: {
                BaseActivity detailActivity = (ExpertCallRecordDetailActivity) this.activity;
                String message = (String) obj;
                // A null message is skipped here, while type 1 passes it on unchecked.
                if (message != null) {
                    detailActivity.showMsg(message);
                }
                return;
            }
            case 1:
                ((ExpertShotVideoDetailActivity) this.activity).showMsg((String) obj);
                return;
            default: {
                // For this type the value is not used; it only shows the uploading tip.
                OwnExpertAlbumActivity albumActivity = (OwnExpertAlbumActivity) this.activity;
                albumActivity.showLoading(albumActivity.getString(R.string.uploading_page_tip));
                return;
            }
        }
    }

    @Override
    public final void onResult(Object it) {
        // The activity cast in each case must match type, or a ClassCastException follows.
        switch (type) {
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
