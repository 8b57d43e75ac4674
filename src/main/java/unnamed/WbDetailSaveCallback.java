/*
 * Runs when a media file path is produced: it frees both bitmaps, stores the path on the activity,
 * copies the file to the gallery when the path is non-empty, and then always runs the done action.
 */
package unnamed;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.peltavan.android.full.user.wb.ui.activity.WbDetailActivity;

import java.io.File;

public final class WbDetailSaveCallback implements MediaFileUtils.PathCallback {

    public final WbDetailActivity activity;
    public final Bitmap sourceBitmap;
    public final Bitmap croppedBitmap;
    public final SaveDoneAction onDone;

    public WbDetailSaveCallback(WbDetailActivity wbDetailActivity, Bitmap bitmap, Bitmap bitmap2, SaveDoneAction doneAction) {
        this.activity = wbDetailActivity;
        this.sourceBitmap = bitmap;
        this.croppedBitmap = bitmap2;
        this.onDone = doneAction;
    }

    @Override
    public final void onResult(String str) {
        WbDetailActivity wbDetailActivity = activity;
        int i = WbDetailActivity.DEFAULT_FLAG;
        Bitmap bitmap = sourceBitmap;
        // Null or already recycled bitmaps are skipped, so a bitmap passed in both slots is
        // recycled only once.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        Bitmap bitmap2 = croppedBitmap;
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            bitmap2.recycle();
        }
        wbDetailActivity.cachedReplyId = str;
        if (!TextUtils.isEmpty(wbDetailActivity.cachedReplyId)) {
            MediaFileUtils.saveImageToGallery(wbDetailActivity, new File(wbDetailActivity.cachedReplyId));
        }
        // The done action runs even when no path was returned.
        onDone.run();
    }
}
