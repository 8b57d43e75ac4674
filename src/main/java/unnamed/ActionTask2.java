package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.mine.ui.activity.SoapReportDetailActivity;
import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;

public final class ActionTask2 implements Runnable {

    public final int kind;
    public final Object target;

    public ActionTask2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target= this.target;
        // Kind picks both the target type and the action; a wrong pairing causes a
        // ClassCastException.
        switch (kind) {
            case 0:
                ((ApiClient) target).httpClient.pendingAction.perform();
                return;
            case 1:
                final ChatFragment this_ = ((ChatFragment) target);
                View typingIndicator = this_.typingIndicator;
                Handler mainHandler = this_.mainHandler;
                if (typingIndicator != null) {
                    typingIndicator.setVisibility(View.VISIBLE);
                }
                // Dims the action buttons while the typing indicator is shown.
                this_.setActionButtonsAlpha(0.4f);
                if (this_.aiDialogHelper != null) {
                    // Cancels the pending helper so that only one delayed task is ever queued.
                    mainHandler.removeCallbacks(this_.aiDialogHelper);
                }
                this_.aiDialogHelper = new ChatFragmentTask(this_, 0);
                // The new helper runs 4 seconds later on the main handler.
                mainHandler.postDelayed(this_.aiDialogHelper, 4000);
                return;
            case 2:
                ProctorModeActivity.handleEvent(((NetworkChangeCallback) target).activity, "network_lost");
                return;
            default:
                SoapReportDetailActivity activity = (SoapReportDetailActivity) target;
                int i = SoapReportDetailActivity.DEFAULT_VALUE;
                final CallbackAdapter callback = new CallbackAdapter(activity, 7);
                RecyclerView recyclerView = activity.recyclerView;

                // If there is no view or no capture, the callback gets an empty string instead of
                // a uri.
                if (recyclerView == null) {
                    callback.onResult("");
                    return;
                }
                final Bitmap screenBitmap = BitmapUtils.captureView(recyclerView);
                if (screenBitmap == null) {
                    callback.onResult("");
                    return;
                }

                // A software copy is made before saving; both bitmaps are passed on to
                // finishShare.
                final Bitmap softwareBitmap2 = BitmapUtils.toSoftwareBitmap(screenBitmap);
                final String getPhotoUploadParams = UrlConfig.resolve(UrlConfig.current());
                MediaFileUtils.saveBitmapAsync(softwareBitmap2, getPhotoUploadParams,
                        uri -> SoapReportDetailActivity.finishShare(activity, screenBitmap, softwareBitmap2, callback, uri));
                return;
        }
    }
}
