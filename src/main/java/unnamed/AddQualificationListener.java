package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.ListenerUserInfoEditActivity;

/**
 * The qualification grid's add cell (kind 3): a photo is taken or picked for a new image, up to
 * the grid's limit.
 */
public final class AddQualificationListener implements View.OnClickListener {
    public final ListenerUserInfoEditActivity activity;
    public final int kind;

    public AddQualificationListener(ListenerUserInfoEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (activity.imageUrls.size() >= activity.qualificationAdapter.maxCount) {
            return;
        }
        activity.pickSource = 3;
        activity.showProgressDialog();
    }
}
