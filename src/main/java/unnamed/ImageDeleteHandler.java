/*
 * Item-child click listener for the certificate list: a click on a row's delete button removes
 * that row from the adapter and has SetDegreeActivity recheck whether submit is enabled.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.SetDegreeActivity;

/**
 * A certificate's delete button: the row goes and the form checks again whether it can submit.
 */
public final class ImageDeleteHandler implements OnItemChildClickListener {
    public final SetDegreeActivity activity;
    public final int kind;

    public ImageDeleteHandler(SetDegreeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bounds check ignores stale positions, such as -1 or one past the last row, so
        // removeAt only gets an index inside the data.
        if (view.getId() == R.id.mBtDelete && position >= 0 && position < adapter.getData().size()) {
            adapter.removeAt(position);
            activity.updateSubmitEnabled();
        }
    }
}
