package unnamed;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.SettingActivity;

/**
 * The log file's upload (OSS stand-in) ended: the loading ends and the result is shown, on the
 * main thread.
 */
public final class UploadLogCallback implements GeiliApi.UploadListener {
    public final SettingActivity activity;

    public UploadLogCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUploadSuccess(String objectName, String filePath) {
        activity.runOnUiThread(() -> {
            activity.dismissLoading();
            activity.showMsg(R.string.commit_success);
        });
    }

    @Override
    public final void onUploadFailure(String objectName) {
        activity.runOnUiThread(() -> {
            activity.dismissLoading();
            activity.showMsg(R.string.fail_upload);
        });
    }

    @Override
    public final void onProgress(long currentSize, long totalSize) {
    }
}
