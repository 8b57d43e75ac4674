package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordDetailActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertAlbumActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

/**
 * The type picks the activity: 0 is the call record detail, 1 the shot video detail, and anything
 * else the album. A type that does not match the activity fails with ClassCastException.
 */
public final class ActivityResultDispatcher implements ValueObserver {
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
}
