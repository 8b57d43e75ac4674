package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordDetailActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertAlbumActivity;
import com.peltavan.android.full.user.publics.base.BaseActivity;

import java.util.List;

/**
 * Delivers a result to the activity picked by kind: 0 call records, any other album data (kind 1,
 * a video's follow state, which nothing builds, is in UnreachedDispatchBranches).
 */
public final class UiUpdateCallback implements Observer<Object> {
    public final int kind;
    public final BaseActivity activity;

    public UiUpdateCallback(final BaseActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (this.kind) {
            case 0: {
                ((ExpertCallRecordDetailActivity) this.activity).updateListViewData((List) o);
                break;
            }
            default: {
                ((OwnExpertAlbumActivity) this.activity).updateListViewData((List) o);
                break;
            }
        }
    }
}
