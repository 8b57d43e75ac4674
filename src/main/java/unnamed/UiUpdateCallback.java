package unnamed;


import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordDetailActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertAlbumActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.shotvideo.ui.activity.ExpertShotVideoDetailActivity;

import java.util.List;

/**
 * Delivers a result to the activity picked by kind: 0 call records, 1 follow state, any other
 * album data.
 */
public final class UiUpdateCallback implements Consumer {
    public final int kind;
    public final BaseActivity activity;

    public UiUpdateCallback(final BaseActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                ((ExpertCallRecordDetailActivity) this.activity).updateListViewData((List) o);
                break;
            }
            case 1: {
                final ExpertShotVideoDetailActivity expertShotVideoDetailActivity = (ExpertShotVideoDetailActivity) this.activity;
                final Boolean b = (Boolean) o;
                // Unboxing throws if the result is null.
                final boolean followed = b;
                final VideoCourse currentVideo = expertShotVideoDetailActivity.currentVideo;
                // With no current video the follow result is dropped and the view is not
                // refreshed.
                if (currentVideo != null) {
                    if (followed) {
                        currentVideo.setFollowStatus(1);
                    } else {
                        currentVideo.setFollowStatus(0);
                    }
                    expertShotVideoDetailActivity.updateFollowState();
                    break;
                }
                break;
            }
            default: {
                ((OwnExpertAlbumActivity) this.activity).updateListViewData((List) o);
                break;
            }
        }
    }
}
