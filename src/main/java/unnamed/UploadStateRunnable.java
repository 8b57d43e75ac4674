/*
 * Runnable that sets the attachment's uploadState to 3 and then asks the callback's
 * CounselorApplyActivity to refresh its material list, so the list redraws with the new state.
 */
package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.CounselorApplyActivity;

/**
 * 进度回调
 */
public final class UploadStateRunnable implements Runnable {
    public final UploadProgressCallback callback;
    public final UploadAttachment uploadModel;

    public UploadStateRunnable(UploadProgressCallback ref, UploadAttachment model) {
        callback = ref; uploadModel = model;
    }

    @Override
    public final void run() {

        // 刷新进度
        this.uploadModel.uploadState = 3;
        CounselorApplyActivity presenter = this.callback.activity;
        presenter.refreshMaterialList();
    }
}
