package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyActivity;

/** A material row's delete: the material at that position leaves the list, which is redrawn. */
public final class DeleteMaterialClickListener implements View.OnClickListener {
    public final CounselorApplyActivity activity;
    public final int position;

    public DeleteMaterialClickListener(CounselorApplyActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position >= 0 && position < activity.materials.size()) {
            activity.materials.remove(position);
            activity.refreshMaterialList();
        }
    }
}
