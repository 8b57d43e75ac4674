/*
 * Reports a failed photo upload on the apply screen. It hides the loading indicator, shows a toast
 * asking the user to retry, and passes an empty string to setBackIdImage.
 */
package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;

public final class UploadFailedRunnable implements Runnable {

    public final ApplyStatusListener owner;

    public UploadFailedRunnable(ApplyStatusListener applyStatusListener) {
        this.owner = applyStatusListener;
    }

    @Override
    public final void run() {
        ListenerApplyActivity listenerApplyActivity = this.owner.activity;
        listenerApplyActivity.dismissLoading();
        ToastUtils.show("照片上传失败，请重试");
        listenerApplyActivity.setBackIdImage("");
    }
}
