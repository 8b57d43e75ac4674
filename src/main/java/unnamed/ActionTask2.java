/*
 * Runs one of two deferred actions, chosen by kind. Kind 2 tells the proctor-mode activity of a
 * NetworkChangeCallback that the network was lost. Any other kind captures the report list of a
 * SoapReportDetailActivity as a bitmap, saves a copy in the background and then hands everything
 * to that activity's share finish step.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.mine.ui.activity.SoapReportDetailActivity;
import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;

/** Kinds 2 and 3 are built; kinds 0 and 1 stand in UnreachedDispatchBranches.actionTask2Other. */
public final class ActionTask2 implements Runnable {

    public final int kind;
    public final Object target;

    public ActionTask2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target= this.target;
        switch (this.kind) {
            case 2:
                // Kind 2 needs target to be a NetworkChangeCallback; any other type throws
                // ClassCastException here.
                ProctorModeActivity.handleEvent(((NetworkChangeCallback) target).activity, "network_lost");
                return;
            default:
                // Every kind other than 2 lands here and reads target as a
                // SoapReportDetailActivity.
                SoapReportDetailActivity activity = (SoapReportDetailActivity) target;
                final CallbackAdapter callback = new CallbackAdapter(activity, 7);
                RecyclerView recyclerView = activity.recyclerView;

                // With no list view, or when the capture gives null, the callback gets an empty
                // string and nothing is saved.
                if (recyclerView == null) {
                    callback.onResult("");
                    return;
                }
                final Bitmap screenBitmap = BitmapUtils.captureView(recyclerView);
                if (screenBitmap == null) {
                    callback.onResult("");
                    return;
                }

                // Only the copy is saved. The captured bitmap, the copy, the callback and the uri
                // the save reports all go on to finishShare.
                final Bitmap softwareBitmap2 = BitmapUtils.copyBitmap(screenBitmap);
                final String getPhotoUploadParams = UrlConfig.buildPath(UrlConfig.getBaseDirectory());
                MediaFileUtils.saveBitmapAsync(softwareBitmap2, getPhotoUploadParams,
                        uri -> SoapReportDetailActivity.finishShare(activity, screenBitmap, softwareBitmap2, callback, uri));
                return;
        }
    }
}
