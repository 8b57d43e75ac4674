/*
 * Serves two callback interfaces, and what each does depends on what was bound. As an Rx Consumer
 * it posts a stored string to a profile view model and retries its request. As a pop-up action
 * listener it opens a delete confirmation dialog for a stored item.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;

/**
 * One adapter type for two unrelated callbacks (CameraX's resolver stands in
 * UnreachedDispatchBranches); owner and payload must match the interface being invoked, or the
 * casts fail.
 */
public final class BoundActionHandler implements Consumer, PopActionClickListener {
    public final Object owner;
    public final Object payload;

    public BoundActionHandler(Object owner, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void accept(Object input) {
        // The consumed input is ignored; the bound payload, which must be a String or null, is
        // posted before the retry.
        ProfileUploadViewModel profileVm = (ProfileUploadViewModel) owner;
        profileVm.detailsLiveData.postValue((String) payload);
        profileVm.retryRequest();
    }

    @Override
    public void onActionClick(int position, Object item) {
        WbDetailActivity detailActivity = (WbDetailActivity) owner;
        // position and item are ignored; the bound payload's id is cached on the activity before
        // the dialog opens.
        detailActivity.cachedWbId = ((Item) payload).getId();
        // The dialog is created once per activity and reused, and its title is set after show().
        if (detailActivity.tipDialog == null) {
            ComposeDialog dialog = new ComposeDialog(detailActivity);
            dialog.cancelListener = new DeleteConfirmListener(detailActivity);
            detailActivity.tipDialog = dialog;
        }
        detailActivity.tipDialog.show();
        detailActivity.tipDialog.setTitleAndClearMessage(detailActivity.getString(R.string.delete_dialog_tip));
    }
}
