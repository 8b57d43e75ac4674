package unnamed;

import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity;
import com.peltavan.android.full.user.publics.ui.activity.PreviewActivity$DownloadCallback;
import com.tencent.liteav.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.track.service.BeaconTrackService;

import java.util.Objects;

/**
 * Each type casts target to a different class: 0, 1, 2, or any other value. A mismatched pair
 * throws ClassCastException only when run.
 */
public final class ImageSuccessTask
        implements Runnable {
    public final int type;
    public final Object target;

    /**
     * The uri is not kept. This constructor always selects the download-success branch.
     */
    public ImageSuccessTask(PreviewActivity$DownloadCallback callback, Uri uri) {
        type = 1;
        this.target = callback;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                BeaconTrackService.b((BeaconTrackService) target);
                return;
            case 1:
                {
                    PreviewActivity activity = ((PreviewActivity$DownloadCallback) target).this$0;
                    activity.loading = false;
                    activity.dismissLoading();
                    // Throws if downloader is null, after loading has already been cleared and the
                    // dialog dismissed.
                    Objects.requireNonNull(activity.downloader);
                    // From API 29 the toast shows only the DCIM directory name. Older versions
                    // show the absolute public DCIM path.
                    ToastUtils.show("\u4e0b\u8f7d\u6210\u529f!\u56fe\u7247\u5df2\u4fdd\u5b58\u5230:" + (Build.VERSION.SDK_INT
                            >= 29 ? Environment.DIRECTORY_DCIM
                            : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                            .getAbsolutePath()));
                    return;
                }
            case 2:
                {
                    HeaderOffsetHelper helper = (HeaderOffsetHelper) target;
                    // Fills the parent, with a top margin equal to the header's current height,
                    // which is 0 if the header has not been laid out yet.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                    View header = helper.header;
                    params.topMargin = header.getHeight();
                    View content = helper.content;
                    if (content != null) {
                        content.setLayoutParams(params);
                    }
                    return;
                }
            // Covers every type other than 0, 1 and 2.
            default:
                TRTCVideoCallActivity.c0((TRTCVideoCallActivity) target);
                return;
        }
    }

    public ImageSuccessTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
