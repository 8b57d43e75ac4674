package unnamed;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

/**
 * The share sheet of a post finished: it is let go, so the next share builds a new one.
 */
public final class RecordErrorHandler implements ShareDialog.Callback {
    public final WbDetailActivity activity;

    public RecordErrorHandler(WbDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        activity.dismissDialogs();
    }
}
