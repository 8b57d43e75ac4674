/*
 * Moves upload callbacks from GeiliApi onto the UI thread of a ListenerApplyActivity. Success and
 * failure each go into their own runnable, and progress reports are ignored.
 */
package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.ListenerApplyActivity;

public final class ApplyStatusListener implements GeiliApi.UploadListener {
    public final ListenerApplyActivity activity;

    public ApplyStatusListener(ListenerApplyActivity listenerApplyActivity) {
        this.activity = listenerApplyActivity;
    }

    @Override
    public final void onUploadSuccess(String str, String str2) {
        // Only the first string reaches the success runnable; the second is dropped.
        this.activity.runOnUiThread(new UploadSuccessRunnable(this, str));
    }

    @Override
    public final void onUploadFailure(String str) {
        this.activity.runOnUiThread(new UploadFailedRunnable(this));
    }

    @Override
    public final void onProgress(long j, long j2) {
    }
}
